/*
 * Connects a record row's pointer input to the selection logic. When the pointer-input coroutine
 * runs, it detects taps and long presses and routes them to TapRecordAction and
 * LongPressSelectAction. Both actions share the same selection list and selection-mode flag, so a
 * long press that starts selection changes what a later tap does.
 */
package net.prileto.elberia.ui.overview

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import net.prileto.elberia.data.Record

/**
 * Attaches record tap and long-press gestures.
 */
internal class RecordPointerInputHandler(
    private val selectedRecords: SnapshotStateList<String>,
    private val record: Record,
    private val isSelectionMode: MutableState<Boolean>,
    private val onSelectionChanged: (List<String>) -> Unit,
    private val onSelectRecord: (String) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps suspending while it watches for gestures, so both action objects
        // are built once each time this block starts or restarts.
        detectTapGestures(
            onLongPress = LongPressSelectAction(selectedRecords, record, isSelectionMode, onSelectionChanged),
            onTap = TapRecordAction(selectedRecords, record, onSelectRecord, isSelectionMode, onSelectionChanged),
        )
    }
}
