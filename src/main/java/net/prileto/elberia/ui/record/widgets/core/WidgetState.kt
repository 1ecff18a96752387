package net.prileto.elberia.ui.record.widgets.core

/**
 * Generic widget state
 * Contains common fields that all widgets share
 */
data class WidgetState(
    val value: String = "",
    val validationError: ValidationResult.Invalid? = null,
    val isLoading: Boolean = false
) {
    /**
     * Validity tracks only validationError, so an empty value counts as valid until an error is
     * set.
     */
    val isValid: Boolean
        get() = validationError == null

    companion object {
        fun default(initialValue: String = "") = WidgetState(value = initialValue)
    }
}
