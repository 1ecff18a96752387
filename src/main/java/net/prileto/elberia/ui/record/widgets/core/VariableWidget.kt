package net.prileto.elberia.ui.record.widgets.core

import androidx.compose.runtime.Composable

import net.prileto.elberia.data.Variable

/**
 * Contract for a variable's input widget.
 * It draws from WidgetState and fires WidgetEvent upward.
 */
interface VariableWidget {

    /**
     * Renders the interactive input surface.
     */
    @Composable
    fun RenderWidget(config: WidgetConfig, state: WidgetState, onEvent: (WidgetEvent) -> Unit)

    /**
     * Optional extra actions for the widget's popup; renders nothing by default.
     */
    @Composable
    fun RenderPopupActions(config: WidgetConfig, state: WidgetState, onEvent: (WidgetEvent) -> Unit) {}

    /**
     * Checks a raw value against the variable's rules.
     */
    fun validateValue(value: String, variable: Variable): ValidationResult

    /**
     * Validates the value, then reports the new value and its validation result.
     */
    fun emitValue(value: String, config: WidgetConfig, onEvent: (WidgetEvent) -> Unit) {
        // Validate first, but emit the value even if it is invalid.
        val result = validateValue(value, config.variable)
        onEvent(WidgetEvent.ValueChanged(value))
        // Valid is sent as null, so the event only ever carries failures. It always follows
        // ValueChanged.
        onEvent(WidgetEvent.ValidationChanged(result as? ValidationResult.Invalid))
    }
}
