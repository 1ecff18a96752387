package net.prileto.elberia.ui.overview

/**
 * Tap toggles membership while selecting and opens a record outside selection mode.
 */
internal class TapRecordAction(
    private val selectedRecords: androidx.compose.runtime.snapshots.SnapshotStateList<String>,
    private val record: net.prileto.elberia.data.Record,
    private val onSelectRecord: (String) -> kotlin.Unit,
    private val isSelectionMode: androidx.compose.runtime.MutableState<Boolean>,
    private val onSelectionChanged: (List<String>) -> kotlin.Unit,
) : kotlin.Function1<androidx.compose.ui.geometry.Offset, kotlin.Unit> {
    override fun invoke(offset: androidx.compose.ui.geometry.Offset) {
        // In selection mode a tap never opens the record.
        if (isSelectionMode.value) {
            if (selectedRecords.contains(record.recordId)) {
                selectedRecords.remove(record.recordId)
            } else {
                selectedRecords.add(record.recordId)
            }
            // Deselecting the last record ends selection mode, so the next tap opens a record
            // instead of selecting it.
            if (selectedRecords.isEmpty()) isSelectionMode.value = false
            onSelectionChanged(selectedRecords)
        } else {
            onSelectRecord(record.recordId)
        }
    }
}
