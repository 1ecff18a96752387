package net.prileto.elberia.ui.record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Discards the current new record and navigates back to its parent section and record
 * via [onNavigateBack].
 */
suspend fun discardAndNavigateBack(
    viewModel: RecordViewModel,
    onNavigateBack: (sectionId: Short?, id: String?) -> Unit,
    currentRecordIdState: MutableState<String>,
    uiState: State<RecordUiState>
) {
    // The new record is discarded first; the parent ids are then read from the current UI state.
    viewModel.discardNewRecord(currentRecordIdState.value)
    onNavigateBack(uiState.value.parentSectionId, uiState.value.parentRecordId)
}
