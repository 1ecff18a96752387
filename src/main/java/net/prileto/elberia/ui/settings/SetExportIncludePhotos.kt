package net.prileto.elberia.ui.settings

import net.prileto.elberia.data.AppSettings

/**
 * Stores the flag as passed, unlike the State overload, which inverts it.
 */
suspend fun setExportIncludePhotos(include: Boolean) {
    AppSettings.exportIncludePhotos.set(include)
}
