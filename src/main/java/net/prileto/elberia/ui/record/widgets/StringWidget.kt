/*
 * Shows a string variable either as a read-only field or, in edit mode, as a single-line outlined
 * text field. The field edits a local copy of the hoisted value, and each keystroke is pushed out
 * at once through emitValue. Validation rejects a blank value only when the variable is required.
 * Emitting values and popup actions use the VariableWidget defaults unchanged.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.validation_required_named

import net.prileto.elberia.data.Variable
import net.prileto.elberia.ui.record.widgets.core.ReadOnlyField
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

/**
 * String Widget - Text input for string variables
 */
object StringWidget : VariableWidget {
    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // Outside edit mode it returns early, so no text field or local state is created.
        if (!config.isEditMode) {
            ReadOnlyField(state.value)
            return
        }

        // Keyed on state.value, the local copy resets whenever the outside value changes. Between
        // changes it shows each typed character at once.
        var localValue by remember(state.value) { mutableStateOf(state.value) }

        // The error outline comes from config.showValidationError(state), not from this widget's
        // own validation. ImeAction.Next moves focus on rather than submitting.
        OutlinedTextField(
            value = localValue,
            onValueChange = {
                localValue = it
                // Hoisted state: push value out through onEvent
                emitValue(it, config, onEvent)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            shape = RoundedCornerShape(4.dp),
            isError = config.showValidationError(state)
        )
    }

    /**
     * Delegates without change to the VariableWidget default.
     */
    override fun emitValue(
        value: String,
        config: WidgetConfig,
        onEvent: (WidgetEvent) -> Unit
    ) {
        super.emitValue(value, config, onEvent)
    }

    /**
     * isBlank counts whitespace-only input such as "   " as missing. A variable that is not
     * required accepts any text, blank included.
     */
    override fun validateValue(value: String, variable: Variable): ValidationResult {
        // Required check
        if (variable.isRequired && value.isBlank()) {
            // The variable name is passed as the argument for the named required-field message.
            return ValidationResult.Invalid(
                Res.string.validation_required_named,
                listOf(variable.variableName)
            )
        }

        return ValidationResult.Valid
    }

    @Composable
    override fun RenderPopupActions(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // Uses the default popup actions unchanged.
        super.RenderPopupActions(config, state, onEvent)
    }
}
