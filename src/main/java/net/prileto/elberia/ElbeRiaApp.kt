package net.prileto.elberia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.rememberNavController
import net.prileto.elberia.data.AppContainer
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.ui.navigation.ElbeRiaNavHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_back
import elberia.shared.generated.resources.appbar_settings
import org.jetbrains.compose.resources.stringResource

/**
 * The app's root: the chosen language for everything below, and the navigation graph.
 */
@Composable
fun ElbeRiaApp(appContainer: AppContainer, activeAppVersion: String) {
    val navController = rememberNavController()
    val language by AppSettings.appLanguage.flow.collectAsState()
    CompositionLocalProvider(LocalAppLocale provides language) {
        ElbeRiaNavHost(navController, appContainer, appVersion = activeAppVersion)
    }
}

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
