/*
 * Holds one spreadsheet cell's typed value as a closed set of variants, and from picks the variant
 * at runtime for the values given to addDataRow.
 */
package net.prileto.elberia.data

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

sealed class SpreadsheetCell {
    data class Text(val value: String) : SpreadsheetCell()
    data class Num(val value: Double) : SpreadsheetCell()
    data class Bool(val value: Boolean) : SpreadsheetCell()
    data class DateVal(val value: LocalDate) : SpreadsheetCell()
    data class TimeVal(val value: LocalTime) : SpreadsheetCell()
    data class DateTimeVal(val value: LocalDateTime) : SpreadsheetCell()

    companion object {
        /**
         * Int, Long, Float and Double all become Num as a Double, so a Long past 2^53 loses
         * precision, for example 9007199254740993 becomes 9007199254740992.0. Byte, Short and
         * every other type fall through to Text through toString.
         */
        fun from(value: Any): SpreadsheetCell = when (value) {
            is Boolean -> Bool(value)
            is Int -> Num(value.toDouble())
            is Long -> Num(value.toDouble())
            is Float -> Num(value.toDouble())
            is Double -> Num(value)
            is LocalDate -> DateVal(value)
            is LocalTime -> TimeVal(value)
            is LocalDateTime -> DateTimeVal(value)
            else -> Text(value.toString())
        }
    }
}
