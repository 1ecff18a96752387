/*
 * Spreadsheet export choices, each with a display label, a MIME type and a file extension without
 * a leading dot.
 */
package net.prileto.elberia.data

enum class ExportFormat(val displayName: String, val mimeType: String, val extension: String) {
    XLSX("Excel (XLSX)", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"),
    ODS("OpenDocument (ODS)", "application/vnd.oasis.opendocument.spreadsheet", "ods")
}
