package net.prileto.elberia.ui.theme

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.theme_mode_dark
import elberia.shared.generated.resources.theme_mode_light
import elberia.shared.generated.resources.theme_mode_system
import org.jetbrains.compose.resources.StringResource

/** Light or dark; stored by name in AppSettings.themeMode. */
enum class ThemeMode(val label: StringResource) {
    System(Res.string.theme_mode_system),
    Light(Res.string.theme_mode_light),
    Dark(Res.string.theme_mode_dark),
}
