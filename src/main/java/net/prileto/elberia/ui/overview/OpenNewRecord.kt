package net.prileto.elberia.ui.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Handles opening a new record.
 * If currently in map mode, it triggers the map's record creation flow.
 * If in table mode, it adds a new record and navigates to it.
 */
internal suspend fun openNewRecord(
    currentViewMode: OverviewMode,
    viewModel: OverviewViewModel,
    sectionId: Short,
    onNavigateToRecord: (Short, String) -> Unit,
    triggerMapCreation: MutableState<Boolean>,
    uiState: State<TableUiState>,
) {
    if (currentViewMode == OverviewMode.MAP) {
        // No record is created here; the map creation flow creates it once a location is chosen.
        triggerMapCreation.value = true
    } else {
        // Table mode creates the record immediately under the parent record from the table state.
        val newRecordId =
            viewModel.addNewRecord(
                activeSectionId = sectionId,
                activeParentRecordId = uiState.value.parentRecordId,
            )
        onNavigateToRecord(sectionId, newRecordId)
    }
}
