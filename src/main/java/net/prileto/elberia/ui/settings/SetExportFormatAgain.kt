/*
 * Stores the export format by enum constant name in AppSettings.exportFormat, exactly as
 * setExportFormat does.
 */
package net.prileto.elberia.ui.settings

import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.ExportFormat

suspend fun setExportFormatAgain(format: ExportFormat) {
    AppSettings.exportFormat.set(format.name)
}
