package net.prileto.elberia.ui.record.widgets

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Handles text changes for one row by replacing the pair at index with the same original and the
 * new value.
 */
internal class OptionValueChange(
    private val editablePairs: SnapshotStateList<Pair<String, String>>,
    private val index: Int,
    private val original: String
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        editablePairs[index] = original to newValue
    }
}
