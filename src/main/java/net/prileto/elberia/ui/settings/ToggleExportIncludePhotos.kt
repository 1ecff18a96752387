package net.prileto.elberia.ui.settings

import androidx.compose.runtime.State
import net.prileto.elberia.data.AppSettings

/**
 * Reads the state once, at call time; a later change is not picked up.
 */
suspend fun toggleExportIncludePhotos(includePhotos: State<Boolean>) {
    // Stores the opposite of the currently shown value (toggle).
    AppSettings.exportIncludePhotos.set(!includePhotos.value)
}
