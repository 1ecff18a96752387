/*
 * Turns a list of sheets into the bytes of an .ods package. build() collects four archive entries
 * in a fixed order (mimetype, manifest, styles and content) and hands them to zipEntries. The
 * content XML declares its own automatic styles first, then walks sheets, rows and cells. Each
 * cell variant becomes an ODF cell whose value type and style name refer back to those
 * declarations. The object holds no state besides the media type constant, so calls are
 * independent.
 */
package net.prileto.elberia.data

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format

/**
 * Builds a minimal OpenDocument Spreadsheet (.ods) file from a list of [SpreadsheetSheet]s.
 *
 * Style coverage:
 *  - `Text`                               → string cell, bold when the row is bold.
 *  - `Num`                                → float cell, bold when the row is bold.
 *  - `Bool`                               → boolean cell.
 *  - `DateVal`/`TimeVal`/`DateTimeVal`    → date/time cells with matching number formats.
 */
internal object OdsWriter {

    /**
     * This is both the body of the mimetype entry and the root media type in the manifest, so the
     * two always agree.
     */
    private const val MIMETYPE = "application/vnd.oasis.opendocument.spreadsheet"

    /**
     * The returned array is the whole archive. An empty sheet list still yields a valid
     * spreadsheet body that contains no tables.
     */
    fun build(sheets: List<SpreadsheetSheet>): ByteArray {
        val entries = buildList {
            // ODF spec: first entry MUST be stored (uncompressed) and named "mimetype".
            add(ZipEntryData("mimetype", MIMETYPE.encodeToByteArray(), true))
            // content.xml and styles.xml are the two files the manifest declares besides the root,
            // so renaming an entry here means changing manifest() too.
            add(ZipEntryData("META-INF/manifest.xml", manifest().encodeToByteArray()))
            add(ZipEntryData("styles.xml", odsStyles().encodeToByteArray()))
            add(ZipEntryData("content.xml", content(sheets).encodeToByteArray()))
        }
        return zipEntries(entries)
    }

    // =========================================================================
    // META-INF/manifest.xml
    // =========================================================================

    private fun manifest() = buildString {
        append("""<?xml version="1.0" encoding="UTF-8"?>""")
        append("""<manifest:manifest xmlns:manifest="urn:oasis:names:tc:opendocument:xmlns:manifest:1.0" manifest:version="1.2">""")
        // The entry for path "/" declares the package's own media type, which repeats MIMETYPE.
        append("""<manifest:file-entry manifest:full-path="/" manifest:media-type="$MIMETYPE"/>""")
        append("""<manifest:file-entry manifest:full-path="content.xml" manifest:media-type="text/xml"/>""")
        append("""<manifest:file-entry manifest:full-path="styles.xml" manifest:media-type="text/xml"/>""")
        append("</manifest:manifest>")
    }

    // =========================================================================
    // styles.xml
    // =========================================================================

    private fun odsStyles() = buildString {
        append("""<?xml version="1.0" encoding="UTF-8"?>""")
        append("""<office:document-styles xmlns:office="urn:oasis:names:tc:opendocument:xmlns:office:1.0" """)
        append("""xmlns:style="urn:oasis:names:tc:opendocument:xmlns:style:1.0" office:version="1.2">""")
        append("<office:styles>")
        // Only this shared Default style lives here. Every style that cells reference is an
        // automatic style declared inside content.xml.
        append("""<style:style style:name="Default" style:family="table-cell"/>""")
        append("</office:styles>")
        append("</office:document-styles>")
    }

    // =========================================================================
    // content.xml
    // =========================================================================

    private fun content(sheets: List<SpreadsheetSheet>) = buildString {
        // Styles are emitted before the body because the cells below refer to them by name: bold,
        // dateCell, timeCell, dateTimeCell, boolCell and the column style coWide.
        append("""<?xml version="1.0" encoding="UTF-8"?>""")
        append("""<office:document-content """)
        append("""xmlns:office="urn:oasis:names:tc:opendocument:xmlns:office:1.0" """)
        append("""xmlns:table="urn:oasis:names:tc:opendocument:xmlns:table:1.0" """)
        append("""xmlns:text="urn:oasis:names:tc:opendocument:xmlns:text:1.0" """)
        append("""xmlns:style="urn:oasis:names:tc:opendocument:xmlns:style:1.0" """)
        append("""xmlns:fo="urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0" """)
        append("""xmlns:number="urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0" """)
        append("""office:version="1.2">""")

        // --- Automatic styles ---
        append("<office:automatic-styles>")
        // Bold rows.
        append(
            """<style:style style:name="bold" style:family="table-cell">""" +
                """<style:text-properties fo:font-weight="bold"/>""" +
                "</style:style>"
        )
        // Date/time number formats.
        append(
            """<number:date-style style:name="NDate">""" +
                """<number:year number:style="long"/><number:text>-</number:text>""" +
                """<number:month number:style="long"/><number:text>-</number:text>""" +
                """<number:day number:style="long"/>""" +
                "</number:date-style>"
        )
        // Hours and minutes only, no seconds, which matches the display text written for TimeVal
        // cells.
        append(
            """<number:time-style style:name="NTime">""" +
                """<number:hours number:style="long"/><number:text>:</number:text>""" +
                """<number:minutes number:style="long"/>""" +
                "</number:time-style>"
        )
        // This is declared as a date style because date-time cells use the date value type. Unlike
        // NTime, it includes seconds.
        append(
            """<number:date-style style:name="NDateTime">""" +
                """<number:year number:style="long"/><number:text>-</number:text>""" +
                """<number:month number:style="long"/><number:text>-</number:text>""" +
                """<number:day number:style="long"/><number:text> </number:text>""" +
                """<number:hours number:style="long"/><number:text>:</number:text>""" +
                """<number:minutes number:style="long"/><number:text>:</number:text>""" +
                """<number:seconds number:style="long"/>""" +
                "</number:date-style>"
        )
        // Boolean format.
        append("""<number:boolean-style style:name="NBool"><number:boolean/></number:boolean-style>""")
        // Cell styles combining type + format.
        append(
            """<style:style style:name="dateCell" style:family="table-cell" """ +
                """style:data-style-name="NDate"/>"""
        )
        // Each of these cell styles only links a number format to a cell. Bold is never combined
        // with them.
        append(
            """<style:style style:name="timeCell" style:family="table-cell" """ +
                """style:data-style-name="NTime"/>"""
        )
        append(
            """<style:style style:name="dateTimeCell" style:family="table-cell" """ +
                """style:data-style-name="NDateTime"/>"""
        )
        append(
            """<style:style style:name="boolCell" style:family="table-cell" """ +
                """style:data-style-name="NBool"/>"""
        )
        // Column width (4 cm ≈ 113 points).
        append("""<style:style style:name="coWide" style:family="table-column">""")
        // Every declared column gets this width through the repeat count set per sheet.
        append("""<style:table-column-properties style:column-width="4cm"/>""")
        append("</style:style>")
        append("</office:automatic-styles>")

        // --- Sheets ---
        append("<office:body><office:spreadsheet>")
        // Each sheet becomes one table, in list order, named after the sheet.
        for (sheet in sheets) {
            append("""<table:table table:name="${sheet.name.xmlEsc()}">""")
            // The column count is the widest row's cell count. For rows of 2, 5 and 3 cells it is
            // 5. A sheet with no rows falls back to 1. Shorter rows are not padded.
            val maxCols = sheet.rows.maxOfOrNull { it.cells.size } ?: 1
            append("""<table:table-column table:style-name="coWide" table:number-columns-repeated="$maxCols"/>""")
            for (row in sheet.rows) {
                append("<table:table-row>")
                // The value starts with a space so it can be spliced straight into the tag, or add
                // nothing when the row is not bold. Only Text and Num cells use it; the other
                // kinds always carry their own format style, so a bold row does not make them
                // bold.
                val rowStyleAttr = if (row.isBold) """ table:style-name="bold"""" else ""
                for (cell in row.cells) {
                    when (cell) {
                        is SpreadsheetCell.Text -> {
                            // The text goes through xmlEsc, as the sheet name does, before being
                            // placed in the paragraph.
                            append("""<table:table-cell$rowStyleAttr office:value-type="string">""")
                            append("<text:p>${cell.value.xmlEsc()}</text:p>")
                            append("</table:table-cell>")
                        }
                        is SpreadsheetCell.Num -> {
                            // The same numStr string is used for both the stored value and the
                            // shown text, so the two never differ.
                            val v = numStr(cell.value)
                            append("""<table:table-cell$rowStyleAttr office:value-type="float" office:value="$v">""")
                            append("<text:p>$v</text:p>")
                            append("</table:table-cell>")
                        }
                        is SpreadsheetCell.Bool -> {
                            // The stored attribute uses lowercase true or false, while the shown
                            // text is TRUE or FALSE.
                            val bv = if (cell.value) "true" else "false"
                            append("""<table:table-cell table:style-name="boolCell" office:value-type="boolean" office:boolean-value="$bv">""")
                            append("<text:p>${if (cell.value) "TRUE" else "FALSE"}</text:p>")
                            append("</table:table-cell>")
                        }
                        is SpreadsheetCell.DateVal -> {
                            // The value's string form is written both as the date-value attribute
                            // and as the shown text.
                            append("""<table:table-cell table:style-name="dateCell" office:value-type="date" office:date-value="${cell.value}">""")
                            append("<text:p>${cell.value}</text:p>")
                            append("</table:table-cell>")
                        }
                        is SpreadsheetCell.TimeVal -> {
                            // ISO 8601 duration: PT8H30M0S
                            val t = cell.value
                            // The duration fields are not zero-padded, but the shown text is. For
                            // 8:05:07 the stored value is PT8H5M7S and the shown text is 08:05, so
                            // seconds stay in the value but not in the shown text.
                            val duration = "PT${t.hour}H${t.minute}M${t.second}S"
                            val displayTime = "${t.hour.toString().padStart(2, '0')}:${t.minute.toString().padStart(2, '0')}"
                            append("""<table:table-cell table:style-name="timeCell" office:value-type="time" office:time-value="$duration">""")
                            append("<text:p>$displayTime</text:p>")
                            append("</table:table-cell>")
                        }
                        is SpreadsheetCell.DateTimeVal -> {
                            // The stored value is ISO 8601 with seconds always written, unescaped;
                            // the display text joins date and time with a space.
                            val odsVal = cell.value.format(LocalDateTime.Formats.ISO)
                            append("""<table:table-cell table:style-name="dateTimeCell" office:value-type="date" office:date-value="$odsVal">""")
                            // The shown text joins the string forms of the date and time parts
                            // with a space, independently of the formatted attribute value above.
                            val date = cell.value.date
                            val time = cell.value.time
                            append("<text:p>$date $time</text:p>")
                            append("</table:table-cell>")
                        }
                    }
                }
                // Each row is closed after its cells, and each table after its rows. Rows are
                // never merged or skipped, and an empty row still produces an empty table-row
                // element.
                append("</table:table-row>")
            }
            append("</table:table>")
        }
        // The body is closed once, after every sheet has been written.
        append("</office:spreadsheet></office:body>")
        append("</office:document-content>")
    }
}
