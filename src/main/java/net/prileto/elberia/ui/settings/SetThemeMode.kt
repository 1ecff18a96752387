/*
 * Saves the chosen theme mode on invoke by storing the mode's name string in AppSettings.
 */
package net.prileto.elberia.ui.settings

import kotlinx.coroutines.CoroutineScope
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.ui.theme.ThemeMode

class SetThemeMode(private val mode: ThemeMode) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppSettings.themeMode.set(mode.name)
    }
}
