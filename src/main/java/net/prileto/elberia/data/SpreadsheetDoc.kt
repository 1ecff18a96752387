package net.prileto.elberia.data

/** Top-level builder. Call [addSheet] for each sheet, then [toXlsxBytes] or [toOdsBytes]. */
class SpreadsheetDoc {
    private val sheetList = mutableListOf<SpreadsheetSheet>()

    /**
     * Read-only view of the live list, not a copy.
     */
    val sheets: List<SpreadsheetSheet> get() = sheetList

    /**
     * Sheet order follows call order. Rows added to the returned sheet after this call are still
     * exported.
     */
    fun addSheet(name: String): SpreadsheetSheet =
        SpreadsheetSheet(name).also { sheetList.add(it) }

    fun toXlsxBytes(): ByteArray = XlsxWriter.build(sheets)
    fun toOdsBytes(): ByteArray = OdsWriter.build(sheets)
}
