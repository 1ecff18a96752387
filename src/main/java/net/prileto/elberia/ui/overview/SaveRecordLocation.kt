package net.prileto.elberia.ui.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import net.prileto.elberia.data.Section

/**
 * Adds a new record for the active section from the map creation flow. If a [locationValue]
 * is given and the section has an on-map variable, the location is stored in that variable.
 * Then navigates to the new record and resets the creation flag.
 */
internal suspend fun saveRecordLocation(
    viewModel: OverviewViewModel,
    locationValue: String?,
    section: Section,
    onNavigateToRecord: (Short, String) -> Unit,
    uiState: State<TableUiState>,
    triggerMapCreation: MutableState<Boolean>,
) {
    val newRecordId = viewModel.addNewRecord(
        activeSectionId = section.sectionId,
        activeParentRecordId = uiState.value.parentRecordId,
    )
    // A missing location still yields a new, empty record before navigating.
    if (locationValue == null) {
        onNavigateToRecord(section.sectionId, newRecordId)
        triggerMapCreation.value = false
        return
    }

    val onMapVariable = viewModel.getOnMapVariable(section)
    // Without an on-map variable the location is dropped and the record stays empty.
    if (onMapVariable != null) {
        viewModel.updateRecordEntry(
            recordId = newRecordId,
            variableId = onMapVariable.variableId,
            value = locationValue,
        )
    }
    onNavigateToRecord(section.sectionId, newRecordId)
    // Reset after navigating; if an earlier call throws, the flag stays set.
    triggerMapCreation.value = false
}
