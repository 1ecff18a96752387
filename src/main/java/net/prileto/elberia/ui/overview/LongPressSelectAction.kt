/*
 * Handles a long press on a record row by turning on selection mode, adding the record's
 * identifier to the shared selection list, and reporting the whole list.
 */
package net.prileto.elberia.ui.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import net.prileto.elberia.data.Record

/**
 * Long-press starts selection mode and selects the long-pressed record.
 */
internal class LongPressSelectAction(
    private val selectedRecords: SnapshotStateList<String>,
    private val record: Record,
    private val isSelectionMode: MutableState<Boolean>,
    private val onSelectionChanged: (List<String>) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        isSelectionMode.value = true
        // The contains check keeps a record that is already selected from being listed twice when
        // it is long-pressed again.
        if (!selectedRecords.contains(record.recordId)) selectedRecords.add(record.recordId)
        onSelectionChanged(selectedRecords)
    }
}
