/*
 * Saves the chosen export format as its enum constant name in AppSettings.exportFormat.
 */
package net.prileto.elberia.ui.settings

import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.ExportFormat

suspend fun setExportFormat(format: ExportFormat) {
    AppSettings.exportFormat.set(format.name)
}
