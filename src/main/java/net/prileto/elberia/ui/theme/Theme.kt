package net.prileto.elberia.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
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
    // Containers (the add button, a selected card) take the theme's other shade, with text in
    // black or white on it.
    val scheme = if (dark) {
        darkColorScheme(
            primary = colors.dark, secondary = colors.dark, tertiary = colors.dark,
            primaryContainer = colors.light, secondaryContainer = colors.light, tertiaryContainer = colors.light,
            onPrimaryContainer = Color.White, onSecondaryContainer = Color.White, onTertiaryContainer = Color.White,
        )
    } else {
        lightColorScheme(
            primary = colors.light, secondary = colors.light, tertiary = colors.light,
            primaryContainer = colors.dark, secondaryContainer = colors.dark, tertiaryContainer = colors.dark,
            onPrimaryContainer = Color.Black, onSecondaryContainer = Color.Black, onTertiaryContainer = Color.Black,
        )
    }
    MaterialTheme(colorScheme = scheme, content = content)
}
