package net.prileto.elberia.ui.record.widgets.core

import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.Section
import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableArgs
import net.prileto.elberia.data.VariableType

/**
 * Configuration for a widget instance
 * Groups all parameters needed to display/configure a widget
 */
data class WidgetConfig(
    val section: Section,
    val variable: Variable,
    val entry: Entry,
    val isEditMode: Boolean,
    val displayState: WidgetDisplayState,
    val args: VariableArgs = VariableArgs.fromJson(variable.args),
    val extraData: String? = null,
    val showValidationErrors: Boolean = false,
    val isLast: Boolean = false
) {
    /**
     * Whether this widget can be maximized
     */
    val isMaximizable: Boolean
        get() = variable.variableType in maximizableVariableTypes

    /**
     * Whether to show validation error for given state
     */
    fun showValidationError(state: WidgetState): Boolean {
        // Errors appear only in edit mode. A required field that is still empty stays quiet until
        // showValidationErrors is set, so an untouched form isn't flagged; optional or filled-in
        // fields show errors at once.
        return isEditMode && !state.isValid && (
            showValidationErrors ||
            !variable.isRequired ||
            state.value.isNotEmpty()
        )
    }

    companion object {
        /**
         * Only Markdown reports isMaximizable; add a type here to let its widget maximize.
         */
        private val maximizableVariableTypes = setOf(VariableType.Markdown)
    }
}
