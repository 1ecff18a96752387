package net.prileto.elberia.ui.settings

import net.prileto.elberia.data.AppSettings

/**
 * Stores the flag as passed, unlike toggleExportIncludePhotos, which inverts the shown value.
 */
suspend fun setExportIncludePhotos(include: Boolean) {
    AppSettings.exportIncludePhotos.set(include)
}
