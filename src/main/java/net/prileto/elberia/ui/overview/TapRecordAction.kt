/*
 * Handles a tap on a record row. In selection mode it toggles the record's identifier in the
 * shared selection list and reports the list. Outside selection mode it opens the record by its
 * identifier.
 */
package net.prileto.elberia.ui.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import net.prileto.elberia.data.Record

/**
 * Tap toggles membership while selecting and opens a record outside selection mode.
 */
internal class TapRecordAction(
    private val selectedRecords: SnapshotStateList<String>,
    private val record: Record,
    private val onSelectRecord: (String) -> Unit,
    private val isSelectionMode: MutableState<Boolean>,
    private val onSelectionChanged: (List<String>) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (isSelectionMode.value) {
            if (selectedRecords.contains(record.recordId)) {
                selectedRecords.remove(record.recordId)
            } else {
                selectedRecords.add(record.recordId)
            }
            // Deselecting the last record ends selection mode, so the next tap opens a record
            // instead of selecting it.
            if (selectedRecords.isEmpty()) isSelectionMode.value = false
            // The listener receives the live SnapshotStateList object, which is passed here
            // without copying.
            onSelectionChanged(selectedRecords)
        } else {
            onSelectRecord(record.recordId)
        }
    }
}
