/*
 * Removes one option row. A non-empty original goes into removedOptions before the pair at index
 * leaves editablePairs, so new rows leave no record.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class OptionRemove(
    private val original: String,
    private val removedOptions: SnapshotStateList<String>,
    private val editablePairs: SnapshotStateList<Pair<String, String>>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        if (original.isNotEmpty()) removedOptions.add(original)
        editablePairs.removeAt(index)
    }
}
