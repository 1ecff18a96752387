/*
 * Keeps one named sheet's rows in the order they were added. Header rows are bold Text cells, and
 * data rows get their types from SpreadsheetCell.from.
 */
package net.prileto.elberia.data

class SpreadsheetSheet(val name: String) {
    private val rowList = mutableListOf<SpreadsheetRow>()

    val rows: List<SpreadsheetRow> get() = rowList

    fun addHeaderRow(values: List<String>) {
        rowList += SpreadsheetRow(values.map { SpreadsheetCell.Text(it) }, isBold = true)
    }

    fun addDataRow(values: List<Any>) {
        rowList += SpreadsheetRow(values.map { SpreadsheetCell.from(it) }, false)
    }
}
