/*
 * Shows a time variable either as a read-only field or, in edit mode, as a TimePickerField. The
 * picker reads state.value directly, with no local copy, and each chosen time goes straight to
 * emitValue. An empty value fails validation only when the variable is required. Any other value
 * must parse with kotlinx-datetime LocalTime.parse.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.runtime.Composable

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.validation_invalid_time
import elberia.shared.generated.resources.validation_required

import kotlinx.datetime.LocalTime

import net.prileto.elberia.data.Variable
import net.prileto.elberia.ui.record.widgets.core.ReadOnlyField
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

object TimeWidget : VariableWidget {
    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        if (!config.isEditMode) {
            ReadOnlyField(state.value)
            return
        }

        // Unlike the string widget, no local state is kept, so the picker shows only what the
        // hoisted state holds.
        TimePickerField(
            value = state.value,
            onTimeChanged = { newValue ->
                emitValue(newValue, config, onEvent)
            }
        )
    }

    override fun emitValue(
        value: String,
        config: WidgetConfig,
        onEvent: (WidgetEvent) -> Unit
    ) {
        super.emitValue(value, config, onEvent)
    }

    override fun validateValue(value: String, variable: Variable): ValidationResult {
        // isEmpty, not isBlank, so "  " skips the required check and then fails to parse as an
        // invalid time.
        if (value.isEmpty()) {
            return if (variable.isRequired) {
                ValidationResult.Invalid(Res.string.validation_required)
            } else {
                ValidationResult.Valid
            }
        }

        // Validate time format
        return try {
            // ISO text parses, so "14:30" is valid, while "2:30 PM" or "25:00" throws.
            LocalTime.parse(value)
            ValidationResult.Valid
        } catch (e: Exception) {
            ValidationResult.Invalid(Res.string.validation_invalid_time)
        }
    }

    @Composable
    override fun RenderPopupActions(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        super.RenderPopupActions(config, state, onEvent)
    }
}
