/*
 * Outcome of checking a widget value: the shared Valid object, or an Invalid that carries its
 * message resource.
 */
package net.prileto.elberia.ui.record.widgets.core

import org.jetbrains.compose.resources.StringResource

sealed class ValidationResult {
    object Valid : ValidationResult()

    /**
     * args fill the resource's format placeholders and stay empty when there are none.
     */
    data class Invalid(val resource: StringResource, val args: List<Any> = emptyList()) : ValidationResult()
}
