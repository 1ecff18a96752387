/*
 * Renders a boolean variable whose value is held as a string. In read-only mode it shows localized
 * yes/no text, and in edit mode a bordered row pairs that text with a switch. Toggling the switch
 * passes "true" or "false" to emitValue along with the config and event callback. Validation
 * checks only that a required variable is not empty.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.common_no
import elberia.shared.generated.resources.common_yes
import elberia.shared.generated.resources.validation_required_named
import net.prileto.elberia.data.Variable
import net.prileto.elberia.ui.record.widgets.core.ReadOnlyField
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState
import org.jetbrains.compose.resources.stringResource

/**
 * Boolean widget for true/false switches.
 */
object BooleanWidget : VariableWidget {

    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // Only the exact string "true" counts as checked, so "false", "TRUE" and an empty value
        // all show the switch off.
        val isChecked = state.value == "true"
        
        if (!config.isEditMode) {
            // Read-only display
            val readOnlyText = if (isChecked) {
                stringResource(Res.string.common_yes)
            } else if (state.value.isNotEmpty()) {
                // Any non-empty value other than "true" reads as no, and only an empty value gives
                // a blank field, so an unset variable looks different from false.
                stringResource(Res.string.common_no)
            } else {
                ""
            }
            ReadOnlyField(readOnlyText)
            // Returning here skips all of the edit-mode layout below.
            return
        }
        
        // Border and label color both follow showValidationError, which is evaluated separately
        // for each.
        val borderColor = if (config.showValidationError(state)) {
            MaterialTheme.colorScheme.error
        } else {
            MaterialTheme.colorScheme.outline
        }
        
        // Keyed on config and onEvent, so the same lambda instance is kept across recompositions
        // until either of them changes.
        val onCheckedChange = remember(config, onEvent) {
            { checked: Boolean ->
                emitValue(checked.toString(), config, onEvent)
            }
        }
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .border(1.dp, borderColor, RoundedCornerShape(4.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike read-only mode, an empty value is labelled no here, which matches the switch
            // shown off.
            Text(
                text = stringResource(if (isChecked) Res.string.common_yes else Res.string.common_no),
                style = MaterialTheme.typography.bodyMedium,
                color = if (config.showValidationError(state)) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
            )
            
            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange
            )
        }
    }

    override fun validateValue(value: String, variable: Variable): ValidationResult {
        return when {
            // An empty value fails only when the variable is required, and any non-empty string
            // passes, even one other than "true" or "false". For example, a required variable with
            // "" gives Invalid, with the variable's name as the message argument.
            variable.isRequired && value.isEmpty() ->
                ValidationResult.Invalid(
                    Res.string.validation_required_named,
                    listOf(variable.variableName)
                )
            else -> ValidationResult.Valid
        }
    }
}
