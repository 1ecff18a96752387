package net.prileto.elberia.ui.overview

/**
 * Long-press starts selection mode and selects the long-pressed record.
 */
internal class LongPressSelectAction(
    private val selectedRecords: androidx.compose.runtime.snapshots.SnapshotStateList<String>,
    private val record: net.prileto.elberia.data.Record,
    private val isSelectionMode: androidx.compose.runtime.MutableState<Boolean>,
    private val onSelectionChanged: (List<String>) -> kotlin.Unit,
) : kotlin.Function1<androidx.compose.ui.geometry.Offset, kotlin.Unit> {
    override fun invoke(offset: androidx.compose.ui.geometry.Offset) {
        isSelectionMode.value = true
        // The contains check keeps ids unique, so long-pressing an already selected record leaves
        // the list unchanged.
        if (!selectedRecords.contains(record.recordId)) selectedRecords.add(record.recordId)
        onSelectionChanged(selectedRecords)
    }
}
