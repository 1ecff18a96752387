package net.prileto.elberia.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import net.prileto.elberia.data.AppSettings

/**
 * Material theme from the theme mode and colour theme settings; a change applies at once.
 */
@Composable
fun ElbeRiaTheme(content: @Composable () -> Unit) {
    val modeName by AppSettings.themeMode.flow.collectAsState()
    val colorName by AppSettings.colorTheme.flow.collectAsState()
    val mode = ThemeMode.entries.firstOrNull { it.name == modeName } ?: ThemeMode.System
    val colors = ColorTheme.entries.firstOrNull { it.name == colorName } ?: ColorTheme.Ocean
    val dark = when (mode) {
        ThemeMode.System -> isSystemInDarkTheme()
        ThemeMode.Light -> false
        ThemeMode.Dark -> true
    }
    val scheme = if (dark) {
        darkColorScheme(primary = colors.dark, secondary = colors.dark, tertiary = colors.dark)
    } else {
        lightColorScheme(primary = colors.light, secondary = colors.light, tertiary = colors.light)
    }
    MaterialTheme(colorScheme = scheme, content = content)
}
