/*
 * Saves the chosen photo delete mode on invoke by storing the mode's name string in AppSettings.
 */
package net.prileto.elberia.ui.settings

import kotlinx.coroutines.CoroutineScope
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.PhotoDeleteMode

class SetPhotoDeleteMode(private val mode: PhotoDeleteMode) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppSettings.photoDeleteMode.set(mode.name)
    }
}
