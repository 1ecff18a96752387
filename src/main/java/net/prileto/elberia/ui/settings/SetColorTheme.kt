/*
 * Saves the chosen color theme on invoke by storing its name string, not the theme object.
 */
package net.prileto.elberia.ui.settings

import kotlinx.coroutines.CoroutineScope
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.ui.theme.ColorTheme

class SetColorTheme(private val theme: ColorTheme) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppSettings.colorTheme.set(theme.name)
    }
}
