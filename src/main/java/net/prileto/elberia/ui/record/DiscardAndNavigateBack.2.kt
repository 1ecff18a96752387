package net.prileto.elberia.ui.record

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

fun discardAndNavigateBack(
    viewModel: RecordViewModel,
    onNavigateBack: (Short?, String?) -> Unit,
    currentRecordId: MutableState<String>,
    uiState: State<RecordUiState>
) {
    // The current record is discarded first, then navigation returns to its parent section and
    // record, either of which may be null.
    viewModel.discardNewRecord(currentRecordId.value)
    onNavigateBack(
        uiState.value.parentSectionId,
        uiState.value.parentRecordId,
    )
}
