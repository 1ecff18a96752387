/*
 * Fallback widget for a variable type that has no converted input: it shows an error-coloured
 * message naming that type and offers no way to enter a value. Its validateValue still feeds the
 * interface's emitValue like any other widget's, and only enforces the required flag.
 */
package net.prileto.elberia.ui.record.widgets.core

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.widget_not_converted
import elberia.shared.generated.resources.validation_required_named

import net.prileto.elberia.data.Variable

import org.jetbrains.compose.resources.stringResource

object PlaceholderWidget : VariableWidget {
    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // The variable's type is the format argument, so the message names the unsupported type;
        // state and onEvent are never read.
        val notConverted = stringResource(Res.string.widget_not_converted, config.variable.variableType)
        Text(text = notConverted, color = MaterialTheme.colorScheme.error)
    }

    override fun validateValue(value: String, variable: Variable): ValidationResult {
        // Only an empty string fails, and only when the variable is required. For example, a
        // required variable with "" gives Invalid with its name as the argument.
        if (variable.isRequired && value.isEmpty()) {
            return ValidationResult.Invalid(Res.string.validation_required_named, listOf(variable.variableName))
        }
        return ValidationResult.Valid
    }
}
