/*
 * Defines the closed set of events a widget reports to its parent: value and validation changes,
 * maximize or minimize requests, and custom actions.
 */
package net.prileto.elberia.ui.record.widgets.core

/**
 * Widget events for communication with parent
 */
sealed class WidgetEvent {
    data class ValueChanged(val value: String) : WidgetEvent()
    data class ValidationChanged(val error: ValidationResult.Invalid? = null) : WidgetEvent()
    object RequestMaximize : WidgetEvent()
    object RequestMinimize : WidgetEvent()
    data class CustomAction(val action: String, val data: Any? = null) : WidgetEvent()
}
