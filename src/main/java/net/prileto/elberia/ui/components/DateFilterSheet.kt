/*
 * Builds the date filter controls: a list of radio rows for the preset filters plus a custom-range
 * row, and a dialog that turns a picked date range into a DateFilter.Custom. The picker works in
 * UTC midnights, while Custom stores epoch milliseconds bounding whole local days, so the dialog
 * converts in both directions: it preselects a stored range via toUtcMidnight and converts
 * confirmed picks back to local bounds. DateFilterSaver flattens a filter to a string so a
 * remembered selection can survive state saving.
 */
package net.prileto.elberia.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.datefilter_all
import elberia.shared.generated.resources.datefilter_custom
import elberia.shared.generated.resources.datefilter_last30
import elberia.shared.generated.resources.datefilter_last7
import elberia.shared.generated.resources.datefilter_range
import elberia.shared.generated.resources.datefilter_range_full
import elberia.shared.generated.resources.datefilter_select_start
import elberia.shared.generated.resources.datefilter_start_open
import elberia.shared.generated.resources.datefilter_today
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant
import net.prileto.elberia.data.DateFilter
import net.prileto.elberia.formatTimestamp
import org.jetbrains.compose.resources.stringResource

/**
 * Each filter maps to a fixed string, with Custom carrying both bounds, e.g. Custom(1000, 2000)
 * saves as "Custom:1000:2000" and restores by splitting on ":" into ["Custom", "1000", "2000"].
 */
val DateFilterSaver = Saver<DateFilter, String>(
    save = { filter ->
        when (filter) {
            DateFilter.All -> "All"
            DateFilter.Today -> "Today"
            DateFilter.Last7Days -> "Last7Days"
            DateFilter.Last30Days -> "Last30Days"
            is DateFilter.Custom -> "Custom:${filter.from}:${filter.to}"
        }
    },
    restore = { saved ->
        when {
            saved == "Today" -> DateFilter.Today
            saved == "Last7Days" -> DateFilter.Last7Days
            saved == "Last30Days" -> DateFilter.Last30Days
            // "All" has no branch of its own: it falls through to else, as does any unrecognised
            // string.
            saved.startsWith("Custom:") -> {
                val parts = saved.split(":")
                DateFilter.Custom(parts[1].toLong(), parts[2].toLong())
            }
            else -> DateFilter.All
        }
    }
)

/**
 * Renders the four presets, then the custom row; the caller owns the current filter and decides
 * what each click does.
 */
@Composable
fun DateFilterOptions(
    current: DateFilter,
    onSelect: (DateFilter) -> Unit,
    onCustomClick: () -> Unit,
) {
    val options = listOf(
        stringResource(Res.string.datefilter_all) to DateFilter.All,
        stringResource(Res.string.datefilter_today) to DateFilter.Today,
        stringResource(Res.string.datefilter_last7) to DateFilter.Last7Days,
        stringResource(Res.string.datefilter_last30) to DateFilter.Last30Days,
    )

    // A Custom filter never equals a preset, so while one is active no preset row shows as
    // selected.
    options.forEach { (label, option) ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelect(option) }
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onClick is null so the radio button is display-only and the whole row's clickable
            // handles the tap.
            RadioButton(selected = current == option, onClick = null)
            Spacer(Modifier.width(12.dp))
            Text(label)
        }
    }

    val isCustomSelected = current is DateFilter.Custom
    // This row calls onCustomClick instead of onSelect, since a custom range must first be chosen,
    // typically in DateRangePickerDialog.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCustomClick() }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = isCustomSelected, onClick = null)
        Spacer(Modifier.width(12.dp))
        // When a range is active the label shows its stored bounds as yyyy-MM-dd rather than the
        // generic custom text.
        val customLabel = if (isCustomSelected) {
            val start = formatTimestamp(current.from, "yyyy-MM-dd")
            val end = formatTimestamp(current.to, "yyyy-MM-dd")
            stringResource(Res.string.datefilter_range, start, end)
        } else {
            stringResource(Res.string.datefilter_custom)
        }
        Text(customLabel)
    }
}

/**
 * Shows a range picker seeded from the current Custom filter, if any, and reports the chosen range
 * as whole local days.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRangePickerDialog(
    current: DateFilter,
    onDismiss: () -> Unit,
    onConfirm: (DateFilter.Custom) -> Unit,
) {
    // Any non-Custom filter leaves both initial selections null, so the picker opens empty.
    val custom = current as? DateFilter.Custom
    val state = rememberDateRangePickerState(
        initialSelectedStartDateMillis = custom?.from?.toUtcMidnight(),
        initialSelectedEndDateMillis = custom?.to?.toUtcMidnight(),
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                val startDateMillis = state.selectedStartDateMillis
                val endDateMillis = state.selectedEndDateMillis
                if (startDateMillis != null && endDateMillis != null) {
                    // The picker reports UTC midnights; map them to whole local days
                    val timeZone = TimeZone.currentSystemDefault()
                    // Only the calendar day is kept from the UTC reading and re-anchored at local
                    // midnight; in a UTC+2 zone, picker value 0 (epoch day 0) gives from =
                    // -7_200_000.
                    val fromInstant = Instant.fromEpochMilliseconds(startDateMillis);
                    val fromLocalDateTime = fromInstant.toLocalDateTime(TimeZone.UTC)
                    val fromLocalDate = fromLocalDateTime.date
                    val fromStartOfDayInstant = fromLocalDate.atStartOfDayIn(timeZone)
                    val from = fromStartOfDayInstant.toEpochMilliseconds()

                    val toInstant = Instant.fromEpochMilliseconds(endDateMillis);
                    val toLocalDateTime = toInstant.toLocalDateTime(TimeZone.UTC)
                    val toLocalDate = toLocalDateTime.date
                    // The end bound is the next day's local midnight, so the selected last day is
                    // included in full.
                    val toNextDayStartOfDayInstant = toLocalDate.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)
                    // Subtracting 1 ms makes to the last millisecond of the end day; for end value
                    // 0 in UTC+2 that is 79_200_000 - 1 = 79_199_999.
                    val to = toNextDayStartOfDayInstant.toEpochMilliseconds() - 1

                    // Only reached when both ends are picked; with just a start date, OK still
                    // closes the dialog without confirming anything.
                    onConfirm(DateFilter.Custom(from, to))
                }
                onDismiss()
            }, content = dateFilterOkText)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = dateFilterCancelText)
        },
    ) {
        // The mode toggle is hidden, so the range can only be picked from the calendar, not typed
        // in.
        DateRangePicker(
            state = state,
            modifier = Modifier.weight(1f),
            showModeToggle = false,
            headline = {
                val msStart = state.selectedStartDateMillis
                val msEnd = state.selectedEndDateMillis
                val text = if (msStart == null) {
                    // Three headline states follow the selection: nothing picked, only a start
                    // picked, or both ends picked.
                    stringResource(Res.string.datefilter_select_start)
                } else if (msEnd == null) {
                    // Picker values are UTC midnights, so they are read back in UTC to show the
                    // same day the user tapped.
                    val start = msStart.utcDate()
                    stringResource(Res.string.datefilter_start_open, start)
                } else {
                    val start = msStart.utcDate()
                    val end = msEnd.utcDate()
                    stringResource(Res.string.datefilter_range_full, start, end)
                }
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge,
                    overflow = TextOverflow.Ellipsis,
                )
            },
        )
    }
}

/** The picker's dates are UTC midnights: the local day of [this] as such a value. */
private fun Long.toUtcMidnight(): Long =
    Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault()).date
        .atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()

/** The calendar day (yyyy-MM-dd) of a picker value, read in UTC as the picker means it. */
private fun Long.utcDate(): String = Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.UTC).date.toString()
