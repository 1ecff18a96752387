package net.prileto.elberia.ui.overview

import androidx.compose.foundation.gestures.detectTapGestures

/**
 * Attaches record tap and long-press gestures.
 */
internal class RecordPointerInputHandler(
    private val selectedRecords: androidx.compose.runtime.snapshots.SnapshotStateList<String>,
    private val record: net.prileto.elberia.data.Record,
    private val isSelectionMode: androidx.compose.runtime.MutableState<Boolean>,
    private val onSelectionChanged: (List<String>) -> kotlin.Unit,
    private val onSelectRecord: (String) -> kotlin.Unit,
) : androidx.compose.ui.input.pointer.PointerInputEventHandler {
    override suspend fun androidx.compose.ui.input.pointer.PointerInputScope.invoke() {
        // Both actions share one selection list and mode state, so a long-press changes later taps
        // from opening to toggling.
        detectTapGestures(
            onLongPress = net.prileto.elberia.ui.overview.LongPressSelectAction(selectedRecords, record, isSelectionMode, onSelectionChanged),
            onTap = net.prileto.elberia.ui.overview.TapRecordAction(selectedRecords, record, onSelectRecord, isSelectionMode, onSelectionChanged),
        )
    }
}
