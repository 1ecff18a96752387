package net.prileto.elberia.ui.record.widgets.core

/**
 * Widget display states
 */
enum class WidgetDisplayState {
    Normal,
    /**
     * Pairs with WidgetEvent.RequestMaximize and RequestMinimize.
     */
    Maximized
}
