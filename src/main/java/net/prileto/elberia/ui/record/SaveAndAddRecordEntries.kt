/*
 * Saves the values shown on screen into the current record, then creates a sibling record under
 * the same parent, pre-fills it from the auto-fill lists and makes it the current record.
 */
package net.prileto.elberia.ui.record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlinx.collections.immutable.toImmutableMap

suspend fun saveAndAddRecordEntries(
    viewModel: RecordViewModel,
    displayedValues: SnapshotStateMap<Int, String>,
    sectionId: Short,
    autoFillVars: SnapshotStateList<Int>,
    autoFillIncVars: SnapshotStateMap<Int, Float>,
    currentRecordId: MutableState<String>,
    uiState: State<RecordUiState>
) {
    // This save must run before currentRecordId is switched at the end, because the displayed
    // values belong to the old record.
    viewModel.updateRecordEntries(currentRecordId.value, displayedValues)
    val entryMap = mutableMapOf<Int, String>()
    val nextId = viewModel.addNewRecord(sectionId, uiState.value.parentRecordId)
    // Copy auto-fill values into the new record
    autoFillVars.forEach {
        // A variable with no displayed value is copied as an empty string.
        entryMap[it] = displayedValues[it] ?: ""
    }
    // Auto-increment values are advanced by their step; whole numbers are written without a decimal part
    autoFillIncVars.forEach {
        // A missing or non-numeric value becomes empty; for example, "3" with step 1.0 gives "4",
        // and "2.5" with step 0.25 gives "2.75"; a key in both lists takes this value because this
        // loop runs second.
        displayedValues[it.key]?.toFloatOrNull()?.plus(it.value)?.let { newValue ->
            entryMap[it.key] = if (newValue % 1.0f == 0.0f) {
                newValue.toLong().toString()
            } else {
                newValue.toString()
            }
        } ?: run { entryMap[it.key] = "" }
    }
    viewModel.updateRecordEntries(nextId, entryMap.toImmutableMap())
    // Later saves go to the new record.
    currentRecordId.value = nextId
}
