package net.prileto.elberia.ui.record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Saves the displayed values of the current record, makes them the new original values
 * and leaves edit mode.
 */
suspend fun saveRecordEdits(
    viewModel: RecordViewModel,
    displayedValues: SnapshotStateMap<Int, String>,
    originalValues: SnapshotStateMap<Int, String>,
    currentRecordIdState: MutableState<String>,
    hasSavedState: MutableState<Boolean>,
    isEditModeState: MutableState<Boolean>
) {
    // The displayed values are persisted before they replace the originals.
    viewModel.updateRecordEntries(currentRecordIdState.value, displayedValues)
    // Clearing before copying means keys that are missing from the displayed values do not survive
    // as originals.
    originalValues.clear()
    originalValues.putAll(displayedValues)
    hasSavedState.value = true
    isEditModeState.value = false
}
