package net.prileto.elberia.ui.theme

import androidx.compose.ui.graphics.Color
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.color_theme_amber
import elberia.shared.generated.resources.color_theme_forest
import elberia.shared.generated.resources.color_theme_ocean
import elberia.shared.generated.resources.color_theme_purple
import elberia.shared.generated.resources.color_theme_teal
import org.jetbrains.compose.resources.StringResource

/** The app's accent colours; stored by name in AppSettings.colorTheme. */
enum class ColorTheme(val label: StringResource, val light: Color, val dark: Color) {
    Ocean(Res.string.color_theme_ocean, Color(0xFF1565C0), Color(0xFF90CAF9)),
    Teal(Res.string.color_theme_teal, Color(0xFF00796B), Color(0xFF80CBC4)),
    Forest(Res.string.color_theme_forest, Color(0xFF2E7D32), Color(0xFFA5D6A7)),
    Amber(Res.string.color_theme_amber, Color(0xFF8D6E00), Color(0xFFFFD54F)),
    Purple(Res.string.color_theme_purple, Color(0xFF6A1B9A), Color(0xFFCE93D8)),
}
