/*
 * Shows the localized mapwidget_autonow_failed message in a snackbar.
 */
package net.prileto.elberia.ui.record

import androidx.compose.material3.SnackbarHostState

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.mapwidget_autonow_failed

import org.jetbrains.compose.resources.getString

internal suspend fun showMapWidgetFailedSnackbar(snackbarHostState: SnackbarHostState) {
    // The string is resolved first; showSnackbar then suspends the caller until the snackbar is
    // dismissed.
    snackbarHostState.showSnackbar(getString(Res.string.mapwidget_autonow_failed))
}
