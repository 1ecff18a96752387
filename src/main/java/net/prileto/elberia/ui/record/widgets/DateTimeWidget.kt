/*
 * Shows, edits and validates a combined date-and-time value stored as one string, with the date
 * and the time separated by a space. In edit mode the string is split, each half goes to its own
 * picker, and a change in either picker rebuilds the string from the new half and the other
 * current half before it is passed to emitValue. validateValue rejects a value unless both halves
 * parse with kotlinx-datetime, except that an empty value is accepted when the variable is not
 * required.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.validation_invalid_date
import elberia.shared.generated.resources.validation_required

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

import net.prileto.elberia.data.Variable
import net.prileto.elberia.ui.record.widgets.core.ReadOnlyField
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

object DateTimeWidget : VariableWidget {

    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // Outside edit mode the stored string is shown as is, without splitting or checking.
        if (!config.isEditMode) {
            ReadOnlyField(state.value)
            return
        }

        // The value is stored as "<date> <time>"
        // We split it back into components for the pickers
        val parts = state.value.split(" ")
        // getOrElse keeps a value without a space usable: a date-only value yields one part, so
        // timePart becomes empty, and an empty value yields a single empty part, so both halves
        // are empty.
        val datePart = parts.getOrElse(0) { "" }
        val timePart = parts.getOrElse(1) { "" }

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Date Picker takes half the width
            DatePickerField(
                value = datePart,
                modifier = Modifier.weight(1f),
                onDateChanged = { newDate ->
                    val newValue = if (timePart.isNotEmpty()) "$newDate $timePart" else newDate
                    emitValue(newValue, config, onEvent)
                }
            )

            // Time Picker takes half the width
            TimePickerField(
                value = timePart,
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                onTimeChanged = { newTime ->
                    val newValue = if (datePart.isNotEmpty()) "$datePart $newTime" else newTime
                    emitValue(newValue, config, onEvent)
                },
            )
        }
    }

    override fun validateValue(value: String, variable: Variable): ValidationResult {
        // Empty input is settled here, so the parsing below only sees non-empty strings.
        if (value.isEmpty()) return if (variable.isRequired) {
            ValidationResult.Invalid(Res.string.validation_required)
        } else {
            ValidationResult.Valid
        }

        return try {
            val parts = value.split(" ")
            val date = parts[0]
            // A value without a space has one part, so this index throws, and the catch below
            // reports validation_invalid_date. Parts after the second are ignored.
            val time = parts[1]

            LocalDate.parse(date)
            LocalTime.parse(time)

            ValidationResult.Valid
        } catch (e: Exception) {
            ValidationResult.Invalid(Res.string.validation_invalid_date)
        }
    }
}
