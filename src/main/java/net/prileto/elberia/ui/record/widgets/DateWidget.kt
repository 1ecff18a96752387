/*
 * Shows a date variable as read-only text, or in edit mode as a date picker whose picks go through
 * emitValue with the config and event callback. validateValue works only on the raw string and the
 * variable, so it can run without composing anything.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.runtime.Composable
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.validation_invalid_date
import elberia.shared.generated.resources.validation_required
import kotlinx.datetime.LocalDate
import net.prileto.elberia.data.Variable
import net.prileto.elberia.ui.record.widgets.core.ReadOnlyField
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

object DateWidget : VariableWidget {

    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit,
    ) {
        // Outside edit mode, the stored string is shown unchanged, even if it is not a valid date.
        if (!config.isEditMode) {
            ReadOnlyField(state.value)
            return
        }
        DatePickerField(state.value) { newValue ->
            emitValue(newValue, config, onEvent)
        }
    }

    override fun validateValue(value: String, variable: Variable): ValidationResult {
        // An empty value is rejected only when the variable is required, and it never reaches the
        // parser.
        if (value.isEmpty()) {
            return if (variable.isRequired) ValidationResult.Invalid(Res.string.validation_required)
            else ValidationResult.Valid
        }
        // Any parse exception, such as month 13 or a day without its leading zero, gives the
        // invalid-date message; the parsed date is discarded.
        return try {
            LocalDate.parse(value)
            ValidationResult.Valid
        } catch (e: Exception) {
            ValidationResult.Invalid(Res.string.validation_invalid_date)
        }
    }
}
