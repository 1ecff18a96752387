@file:JvmName("ElbeRiaAppMain")

package net.prileto.elberia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.rememberNavController
import net.prileto.elberia.data.AppContainer
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.ui.navigation.ElbeRiaNavHost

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
