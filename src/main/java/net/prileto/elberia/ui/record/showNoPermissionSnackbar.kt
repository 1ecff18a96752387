/*
 * Shows the localized gps_autonow_no_permission message in a snackbar.
 */
package net.prileto.elberia.ui.record

import androidx.compose.material3.SnackbarHostState

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.gps_autonow_no_permission

import org.jetbrains.compose.resources.getString

internal suspend fun showNoPermissionSnackbar(snackbarHostState: SnackbarHostState) {
    // The caller stays suspended here until the snackbar is dismissed.
    snackbarHostState.showSnackbar(getString(Res.string.gps_autonow_no_permission))
}
