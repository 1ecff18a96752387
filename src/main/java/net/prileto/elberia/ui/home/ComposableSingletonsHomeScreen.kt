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

/**
 * Holds content slots that capture no local state. Each is built once, when the object is first
 * used, and the same instance is passed on every call, so nothing per-call may be read from
 * outside. Strings are looked up inside the slot, so they follow the locale at composition time.
 */
internal object ComposableSingletonsHomeScreenKt {
  /**
   * A non-null description from a string resource gives the icon an accessibility label.
   */
  internal val `lambda$_710976416`: @Composable () -> Unit = {
    Icon(Icons.Default.Close, stringResource(Res.string.action_cancel))
  }

  internal val `lambda$_1064089435`: @Composable () -> Unit = {
    Icon(Icons.Default.Sync, stringResource(Res.string.home_check_update))
  }

  internal val `lambda$2079160649`: @Composable () -> Unit = {
    Icon(Icons.Default.Download, stringResource(Res.string.home_export_local))
  }

  internal val `lambda$1736276840`: @Composable () -> Unit = {
    Icon(Icons.Default.Delete, stringResource(Res.string.action_delete))
  }

  // Empty content slot
  internal val `lambda$882960900`: @Composable () -> Unit = {
  }

  internal val `lambda$1450931976`: @Composable () -> Unit = {
    Text(stringResource(Res.string.home_exporting))
  }

  internal val `lambda$960983367`: @Composable () -> Unit = {
    Text(stringResource(Res.string.home_import_enter_url))
  }

  internal val `lambda$_1823184887`: @Composable () -> Unit = {
    Icon(Icons.Default.CameraAlt, stringResource(Res.string.home_scan_qr))
  }

  internal val `lambda$_821571245`: @Composable () -> Unit = {
    Icon(Icons.Default.Add, stringResource(Res.string.home_add_project))
  }

  /**
   * RowScope receivers mean these can only be passed where row content is expected, such as button
   * bodies, not as plain slots.
   */
  internal val `lambda$_839526921`: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.home_import_from_url))
  }

  internal val `lambda$14477312`: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.home_select_file))
  }

  internal val `lambda$442479291`: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_delete))
  }

  internal val `lambda$_505572675`: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_cancel))
  }

  /**
   * A plain () -> Unit with no RowScope receiver, so it fits a title-style slot rather than button
   * content.
   */
  internal val `lambda$_1331771349`: @Composable () -> Unit = {
    Text(stringResource(Res.string.home_export_options))
  }

  internal val `lambda$384744722`: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.home_export))
  }

  /**
   * Reads the same action_cancel string as the slot at lambda$_505572675, so editing that string
   * changes both cancel labels.
   */
  internal val `lambda$1331782608`: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_cancel))
  }

  /**
   * The tint is read from the theme during composition, so it follows changes to the colour
   * scheme.
   */
  internal val `lambda$_1452869449`: @Composable () -> Unit = {
    Icon(
      Icons.Outlined.Info,
      stringResource(Res.string.home_full_description),
      tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
  }
}
