/*
 * Fetches a widget's extra data from the view model into the shared map.
 */
package net.prileto.elberia.ui.record

import androidx.compose.runtime.snapshots.SnapshotStateMap

import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.Variable

internal suspend fun loadExtraData(
    viewModel: RecordViewModel,
    variable: Variable,
    entry: Entry,
    extraDataMap: SnapshotStateMap<Int, String>
) {
    val data = viewModel.getExtraDataForWidget(variable, entry)
    // Keyed by variable id; a null result keeps any earlier entry unchanged.
    if (data != null) extraDataMap[variable.variableId] = data
}
