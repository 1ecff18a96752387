package net.prileto.elberia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.permission_open_settings

import org.jetbrains.compose.resources.stringResource

object UtilsKt {
    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so these lambdas can
     * be passed directly as button content.
     */
    fun getPermissionConfirmButton(): @Composable RowScope.() -> Unit {
        return { Text(stringResource(Res.string.permission_open_settings)) }
    }

    fun getPermissionDismissButton(): @Composable RowScope.() -> Unit {
        return { Text(stringResource(Res.string.action_cancel)) }
    }
}
