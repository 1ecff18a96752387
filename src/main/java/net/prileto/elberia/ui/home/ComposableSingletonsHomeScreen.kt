/*
 * Keeps fixed Compose content lambdas for the home screen in one object, so each is created once
 * and the same instance is passed on every recomposition. Each lambda draws either an Icon, whose
 * localized string serves as its accessibility description rather than visible text, or a Text
 * label. Strings are looked up through stringResource only when a lambda is composed. Lambdas with
 * a RowScope receiver fit button content slots, and the rest fit plain no-argument slots.
 */
package net.prileto.elberia.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_delete
import elberia.shared.generated.resources.home_add_project
import elberia.shared.generated.resources.home_check_update
import elberia.shared.generated.resources.home_export
import elberia.shared.generated.resources.home_export_local
import elberia.shared.generated.resources.home_export_options
import elberia.shared.generated.resources.home_exporting
import elberia.shared.generated.resources.home_full_description
import elberia.shared.generated.resources.home_import_enter_url
import elberia.shared.generated.resources.home_import_from_url
import elberia.shared.generated.resources.home_scan_qr
import elberia.shared.generated.resources.home_select_file

import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsHomeScreenKt {
  /**
   * The Close icon is described with action_cancel rather than a close-specific string, so it
   * shares its wording with the cancel button labels.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, stringResource(Res.string.action_cancel))
  }

  /**
   * The update-check string is used only as the Sync icon's content description, so nothing is
   * shown as text.
   */
  internal val checkUpdateIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Sync, stringResource(Res.string.home_check_update))
  }

  internal val exportIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Download, stringResource(Res.string.home_export_local))
  }

  internal val deleteIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Delete, stringResource(Res.string.action_delete))
  }

  // Empty content slot
  internal val emptySlot: @Composable () -> Unit = {
  }

  /**
   * It has no receiver, so it fits any plain composable slot such as a dialog title, and it shows
   * only the exporting string.
   */
  internal val exportingTitle: @Composable () -> Unit = {
    Text(stringResource(Res.string.home_exporting))
  }

  internal val importUrlLabel: @Composable () -> Unit = {
    Text(stringResource(Res.string.home_import_enter_url))
  }

  internal val scanQrIcon: @Composable () -> Unit = {
    Icon(Icons.Default.CameraAlt, stringResource(Res.string.home_scan_qr))
  }

  internal val addProjectIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Add, stringResource(Res.string.home_add_project))
  }

  /**
   * The RowScope receiver lets this lambda be passed directly as button content, which Material3
   * buttons supply inside a row.
   */
  internal val importFromUrlText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.home_import_from_url))
  }

  internal val selectFileText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.home_select_file))
  }

  internal val deleteText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_delete))
  }

  /**
   * This action_cancel label is also the close icon's description, so changing it changes three
   * places.
   */
  internal val cancelDeleteText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_cancel))
  }

  internal val exportOptionsTitle: @Composable () -> Unit = {
    Text(stringResource(Res.string.home_export_options))
  }

  internal val exportText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.home_export))
  }

  /**
   * Reads the same action_cancel string as cancelDeleteText, so editing that string
   * changes both cancel labels.
   */
  internal val cancelExportText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_cancel))
  }

  /**
   * The tint is set explicitly from the theme's onSurfaceVariant instead of the Icon default,
   * which follows the surrounding content color.
   */
  internal val descriptionIcon: @Composable () -> Unit = {
    Icon(
      Icons.Outlined.Info,
      stringResource(Res.string.home_full_description),
      tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
  }
}
