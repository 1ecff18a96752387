/*
 * Builds one sheet per section and reports progress counted from 1, for example 1 of 3 up to 3 of
 * 3. It then serializes the sheets to XLSX or ODS, writes the file and optionally exports the
 * photos as a zip.
 */
package net.prileto.elberia.data

suspend fun exportProjectBody(
    sections: List<Section>,
    format: ExportFormat,
    outputDir: String,
    fileName: String,
    includePhotos: Boolean,
    repository: ProjectsRepository,
    project: Project,
    acceptableIds: Set<String>?,
    onProgress: (String, Int, Int) -> Unit,
) {
    val doc = SpreadsheetDoc()
    sections.forEachIndexed { index, section ->
        onProgress("Building spreadsheet...", index + 1, sections.size)
        // Sheet names are cut to the 31-character XLSX limit, so a 40-character name keeps its
        // first 31.
        val sheetName = section.sectionName.take(31)
        repository.exportSectionToSheet(section, sheetName, doc, acceptableIds)
    }

    val bytes = when (format) {
        ExportFormat.XLSX -> doc.toXlsxBytes()
        ExportFormat.ODS  -> doc.toOdsBytes()
    }
    platformWriteFile(outputDir, fileName, format.mimeType, bytes)

    if (includePhotos) {
        repository.exportPhotosAsZip(project, outputDir, acceptableIds, onProgress)
    }
}
