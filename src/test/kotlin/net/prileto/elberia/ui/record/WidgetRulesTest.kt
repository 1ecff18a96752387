/*
 * Calls WidgetFactory.validate directly on a Variable built from a type, JSON args and a required
 * flag. Each assertion maps a list of inputs to whether each one is Valid.
 */
package net.prileto.elberia.ui.record

import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableType
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.WidgetFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** The validation rules that block or allow a record's save. */
class WidgetRulesTest {
    private fun variable(type: VariableType, args: String = "", required: Boolean = false) =
        Variable(sectionId = 1, variableName = "V", variableType = type, defaultValue = "", isRequired = required, args = args)

    private fun valid(type: VariableType, value: String, args: String = "", required: Boolean = false) =
        WidgetFactory.validate(value, variable(type, args, required)) is ValidationResult.Valid

    @Test
    fun rulesPerFieldType() {
        // Fractional integer bounds round inwards: 1.9..9.5 takes 2..9.
        val bounds = """{"minValue":1.9,"maxValue":9.5}"""
        assertEquals(listOf(false, true, true, false, false), listOf("1", "2", "9", "10", "x").map { valid(VariableType.Int, it, bounds) })
        // Float bounds are inclusive, so 40.5 passes while 40.6 and -0.1 fail.
        assertEquals(listOf(false, true, false), listOf("-0.1", "40.5", "40.6").map { valid(VariableType.Float, it, """{"minValue":0,"maxValue":40.5}""") })
        // A date-time needs both parts; empty passes unless required.
        assertEquals(listOf(false, true, true, false), listOf("2026-01-02", "2026-01-02 08:30", "", "").mapIndexed { i, v -> valid(VariableType.DateTime, v, required = i == 3) })
        assertEquals(listOf(false, true), listOf("25:00", "23:59").map { valid(VariableType.Time, it) })
        // Photos: an explicit minimum wins over required.
        assertEquals(listOf(false, true, true), listOf("a", "a,b").map { valid(VariableType.Photo, it, """{"minValue":2}""") } + valid(VariableType.Photo, "", """{"minValue":0}""", required = true))
    }
}
