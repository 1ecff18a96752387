package net.prileto.elberia.ui.record

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.gps_autonow_captured

import net.prileto.elberia.formatDecimals
import net.prileto.elberia.ui.map.GeoSample

import org.jetbrains.compose.resources.getString

private suspend fun updateRecordAndShowCaptured(
    viewModel: RecordViewModel,
    writes: Map<Int, String>,
    sample: GeoSample,
    snackbarHostState: SnackbarHostState,
    currentRecordIdDelegate: MutableState<String?>
) {
    // Save before showing the snackbar, since showSnackbar suspends until dismissed; the record id
    // is read now and may be null.
    viewModel.updateRecordEntries(currentRecordIdDelegate.value, writes)
    // A null accuracy gives an empty suffix, leaving only the captured message.
    val accuracyLabel = sample.accuracyMeters?.let { " (±${it.formatDecimals(0)} m)" } ?: ""
    snackbarHostState.showSnackbar(getString(Res.string.gps_autonow_captured) + accuracyLabel)
}
