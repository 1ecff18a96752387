/*
 * Maps each VariableType to one shared widget and routes validation through it, so a caller needs
 * only the value and its Variable to check the value. createWidget hands back the referenced
 * widget rather than constructing one. validate looks up that widget and delegates to its
 * validateValue.
 */
package net.prileto.elberia.ui.record.widgets.core

import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableType
import net.prileto.elberia.ui.record.widgets.BooleanWidget
import net.prileto.elberia.ui.record.widgets.DateTimeWidget
import net.prileto.elberia.ui.record.widgets.DateWidget
import net.prileto.elberia.ui.record.widgets.FloatWidget
import net.prileto.elberia.ui.record.widgets.IntWidget
import net.prileto.elberia.ui.record.widgets.MapWidget
import net.prileto.elberia.ui.record.widgets.MarkdownWidget
import net.prileto.elberia.ui.record.widgets.OptionCountWidget
import net.prileto.elberia.ui.record.widgets.OptionWidget
import net.prileto.elberia.ui.record.widgets.PhotoWidget
import net.prileto.elberia.ui.record.widgets.StringWidget
import net.prileto.elberia.ui.record.widgets.TimeWidget

/**
 * Factory for creating widgets based on variable type
 */
object WidgetFactory {

    /**
     * Create appropriate widget for given variable type
     */
    fun createWidget(variableType: VariableType): VariableWidget {
        // Any VariableType without its own branch here still compiles and gets PlaceholderWidget.
        return when (variableType) {
            VariableType.String -> StringWidget
            VariableType.Boolean -> BooleanWidget
            VariableType.Int -> IntWidget
            VariableType.Float -> FloatWidget
            VariableType.Date -> DateWidget
            VariableType.Time -> TimeWidget
            VariableType.DateTime -> DateTimeWidget
            VariableType.Markdown -> MarkdownWidget
            VariableType.Option -> OptionWidget
            VariableType.OptionCount -> OptionCountWidget
            // LocationMap, PathMap and PolygonMap all resolve to MapWidget.
            VariableType.LocationMap -> MapWidget
            VariableType.PathMap -> MapWidget
            VariableType.PolygonMap -> MapWidget
            VariableType.Photo -> PhotoWidget
            // Types without a dedicated widget fall back to a placeholder
            else -> PlaceholderWidget
        }
    }

    /**
     * Validate value for given variable using appropriate widget
     */
    fun validate(value: String, variable: Variable): ValidationResult {
        // Example: a Markdown variable resolves to MarkdownWidget, and its validateValue alone
        // decides the result.
        val widget = createWidget(variable.variableType)
        return widget.validateValue(value, variable)
    }
}
