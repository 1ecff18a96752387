package net.prileto.elberia.ui.home

/**
 * Bundles the project import/export file-picker launchers.
 */
data class ProjectIoController(
    val pickImportFile: () -> Unit,
    val pickExportDir: () -> Unit,
)
