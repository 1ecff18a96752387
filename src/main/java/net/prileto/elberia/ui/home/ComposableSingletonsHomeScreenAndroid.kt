/*
 * Holds two shared button-content lambdas, a grant label and a cancel label, each with a RowScope
 * receiver so they fit row-shaped button slots, and each looking up its string only when composed.
 */
package net.prileto.elberia.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.permission_grant

import org.jetbrains.compose.resources.stringResource

/**
 * action_cancel here is the same resource used by the cancel labels in
 * ComposableSingletonsHomeScreenKt.
 */
internal object ComposableSingletonsHomeScreen_androidKt {
  internal val grantText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.permission_grant))
  }

  internal val cancelText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_cancel))
  }
}
