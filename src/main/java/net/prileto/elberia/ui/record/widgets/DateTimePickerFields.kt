/*
 * Two form fields show a date or time string and open a Material 3 picker dialog when clicked.
 * Each keeps a remembered showDialog flag, which the click on ClickableField sets. While the flag
 * is set, the current value is parsed into the picker's starting state and the dialog is drawn. OK
 * turns the picker state back into an ISO string for the callback and closes the dialog. Cancel or
 * dismiss only closes it.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.widget_date_label
import elberia.shared.generated.resources.widget_time_label
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import net.prileto.elberia.ui.record.widgets.core.ClickableField
import org.jetbrains.compose.resources.stringResource

/**
 * Supplies the text content of the OK and cancel buttons in both dialogs.
 */
private val dialogButtons = ComposableSingletonsDateTimeWidgetKt

/**
 * Shows [value] (yyyy-MM-dd) and opens a date picker; OK hands the picked date to [onDateChanged].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerField(value: String, modifier: Modifier = Modifier, onDateChanged: (String) -> Unit) {
    var showDialog by remember { mutableStateOf(false) }
    ClickableField(value, stringResource(Res.string.widget_date_label), { showDialog = true }, modifier) {
        Icon(Icons.Filled.CalendarToday, contentDescription = null)
    }
    // The picker state below is remembered only while the dialog shows, so each opening starts
    // fresh from the current value rather than from an earlier, unconfirmed choice.
    if (!showDialog) return
    // The picker works in UTC midnights; an empty or unparsable value starts with no selection.
    val initial = runCatching { LocalDate.parse(value).atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() }.getOrNull()
    val state = rememberDatePickerState(initialSelectedDateMillis = initial)
    DatePickerDialog(
        onDismissRequest = { showDialog = false },
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let {
                    // Selected millis are UTC midnights, so converting in UTC gives back the same
                    // calendar day; the device zone could give the previous day west of UTC.
                    // LocalDate.toString yields yyyy-MM-dd.
                    onDateChanged(Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date.toString())
                }
                showDialog = false
            }, content = dialogButtons.dateOkText)
        },
        dismissButton = { TextButton(onClick = { showDialog = false }, content = dialogButtons.dateCancelText) }
    ) {
        DatePicker(state)
    }
}

/**
 * Shows [value] (HH:mm) and opens a 24-hour time picker, starting from the value or the current
 * time; OK hands the picked time to [onTimeChanged].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerField(value: String, modifier: Modifier = Modifier, onTimeChanged: (String) -> Unit) {
    var showDialog by remember { mutableStateOf(false) }
    ClickableField(value, stringResource(Res.string.widget_time_label), { showDialog = true }, modifier) {
        Icon(Icons.Filled.Schedule, contentDescription = null)
    }
    // As with the date field, the time picker state is rebuilt on each opening.
    if (!showDialog) return
    val initial = runCatching { LocalTime.parse(value) }.getOrNull()
        ?: Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
    // Only hour and minute reach the picker; any seconds in the value are dropped.
    val state = rememberTimePickerState(initial.hour, initial.minute, is24Hour = true)
    // OK builds a LocalTime from hour and minute alone, so its string is HH:mm, for example 14:05
    // with seconds omitted.
    AlertDialog(
        onDismissRequest = { showDialog = false },
        confirmButton = {
            TextButton(onClick = {
                onTimeChanged(LocalTime(state.hour, state.minute).toString())
                showDialog = false
            }, content = dialogButtons.timeOkText)
        },
        dismissButton = { TextButton(onClick = { showDialog = false }, content = dialogButtons.timeCancelText) },
        text = { TimePicker(state) }
    )
}
