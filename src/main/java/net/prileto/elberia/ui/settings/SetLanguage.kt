/*
 * Saves a chosen language on invoke, storing only the pair's first string; the second is not
 * stored.
 */
package net.prileto.elberia.ui.settings

import kotlinx.coroutines.CoroutineScope
import net.prileto.elberia.data.AppSettings

class SetLanguage(private val pair: Pair<String, String>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppSettings.appLanguage.set(pair.first)
    }
}
