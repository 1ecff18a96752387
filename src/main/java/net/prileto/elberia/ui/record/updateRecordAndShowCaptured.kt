package net.prileto.elberia.ui.record

import androidx.compose.material3.SnackbarHostState

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.gps_autonow_captured

import net.prileto.elberia.formatDecimals
import net.prileto.elberia.ui.map.GeoSample

import org.jetbrains.compose.resources.getString

internal suspend fun updateRecordAndShowCaptured(
    viewModel: RecordViewModel,
    writes: Map<Int, String>,
    sample: GeoSample,
    snackbarHostState: SnackbarHostState,
    recordId: String
) {
    // Save before showing the snackbar, since showSnackbar suspends until dismissed; the record id
    // is the one the fix was requested for.
    viewModel.updateRecordEntries(recordId, writes)
    // A null accuracy gives an empty suffix, leaving only the captured message.
    val accuracyLabel = sample.accuracyMeters?.let { " (±${it.formatDecimals(0)} m)" } ?: ""
    snackbarHostState.showSnackbar(getString(Res.string.gps_autonow_captured) + accuracyLabel)
}
