package net.prileto.elberia

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_back
import elberia.shared.generated.resources.appbar_settings

import org.jetbrains.compose.resources.stringResource

object ElbeRiaAppKt {

    /** Icon content for the back navigation action. */
    fun getBackIcon(): @Composable () -> Unit {
        // stringResource is composable, so the lookup stays inside the returned lambda and runs
        // when the icon is composed, following the current locale.
        return {
            // The auto-mirrored arrow flips in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(Res.string.action_back)
            )
        }
    }

    fun getSettingsIcon() : @Composable (() -> Unit) {
        return {
            Icon(
                imageVector = Icons.Default.Settings,
                contentDescription = stringResource(Res.string.appbar_settings)
            )
        }
    }
}
