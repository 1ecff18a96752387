/*
 * Holds shared composable lambdas for the project update dialog: three RowScope labels for its
 * buttons and five blocks typed as LazyItemScope extensions, the content type of a lazy list item.
 * Each warning item passes a theme color and a localized message to WarningBanner and then adds 8
 * dp of space below. The name-change note uses small, muted text with 4 dp below.
 */
package net.prileto.elberia.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.update_apply
import elberia.shared.generated.resources.update_export_first
import elberia.shared.generated.resources.update_no_changes
import elberia.shared.generated.resources.update_name_changed
import elberia.shared.generated.resources.update_warn_args
import elberia.shared.generated.resources.update_warn_removed
import elberia.shared.generated.resources.update_warn_type

import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsProjectUpdateDialogKt {
  internal val exportFirstText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.update_export_first))
  }

  internal val applyText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.update_apply))
  }

  internal val cancelText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_cancel))
  }

  /**
   * The Spacer sits inside the same item, so the 4 dp gap moves with the note instead of being a
   * separate list entry.
   */
  internal val nameChangedItem: @Composable LazyItemScope.() -> Unit = {
    Text(
      stringResource(Res.string.update_name_changed),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodySmall
    )
    Spacer(Modifier.height(4.dp))
  }

  /**
   * Only this warning uses the error color, while the type and argument warnings share tertiary.
   */
  internal val removedWarningItem: @Composable LazyItemScope.() -> Unit = {
    WarningBanner(MaterialTheme.colorScheme.error, stringResource(Res.string.update_warn_removed))
    Spacer(Modifier.height(8.dp))
  }

  internal val typeWarningItem: @Composable LazyItemScope.() -> Unit = {
    WarningBanner(MaterialTheme.colorScheme.tertiary, stringResource(Res.string.update_warn_type))
    Spacer(Modifier.height(8.dp))
  }

  internal val argsWarningItem: @Composable LazyItemScope.() -> Unit = {
    WarningBanner(MaterialTheme.colorScheme.tertiary, stringResource(Res.string.update_warn_args))
    Spacer(Modifier.height(8.dp))
  }

  /**
   * Unlike the other items, it adds no trailing spacer and keeps the default text style.
   */
  internal val noChangesItem: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(Res.string.update_no_changes))
  }
}
