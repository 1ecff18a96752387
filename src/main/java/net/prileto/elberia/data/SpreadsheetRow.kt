/*
 * One row of typed cells, with a flag set for header rows.
 */
package net.prileto.elberia.data

data class SpreadsheetRow(val cells: List<SpreadsheetCell>, val isBold: Boolean)
