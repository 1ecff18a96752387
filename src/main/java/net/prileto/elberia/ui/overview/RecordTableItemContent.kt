/*
 * Renders one row of the record overview table for the item at the given index: an optional
 * selection checkbox, the creation timestamp, one fixed-width cell per overview variable, and a
 * forward button for non-leaf records. Touches go to a RecordPointerInputHandler, which receives
 * the caller's selected-ID list and selection-mode flag. Those same state objects drive the
 * checkbox here. The cell row scrolls horizontally with a caller-supplied ScrollState, so rows
 * given the same state scroll together. A divider follows each row.
 */
package net.prileto.elberia.ui.overview

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.common_na
import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.Record
import net.prileto.elberia.data.Variable
import net.prileto.elberia.formatTimestamp
import org.jetbrains.compose.resources.stringResource

/**
 * index must be within items. Each record comes paired with its variables, and a null Entry is
 * shown as N/A.
 */
@Composable
internal fun LazyItemScope.RecordTableItemContent(
    items: List<Pair<Record, List<Pair<Variable, Entry?>>>>,
    onSelectionChanged: (Record) -> Unit,
    onSelectRecord: (Record) -> Unit,
    selectedRecords: SnapshotStateList<String>,
    isSelectionMode: MutableState<Boolean>,
    scrollState: ScrollState,
    isLeaf: Boolean,
    onEnterChildRecord: (Record) -> Unit,
    overviewVariables: List<Variable>,
    index: Int
) {
    val item = items[index]
    val (record, entries) = item
    // Rebuilt only when the record or a callback changes. The shared selection state objects are
    // passed in but are not keys.
    val pointerHandler = remember(record, onSelectionChanged, onSelectRecord) {
        RecordPointerInputHandler(
            selectedRecords,
            record,
            isSelectionMode,
            { onSelectionChanged(record) },
            { onSelectRecord(record) }
        )
    }
    // Pointer input sits before padding, so touches on the padded edge still reach the handler. It
    // is keyed on the handler, so a rebuilt handler restarts it.
    val pointerInput: Modifier = Modifier
        .fillMaxWidth()
        .pointerInput(pointerHandler, pointerHandler)
        .padding(8.dp)
    Row(
        modifier = pointerInput,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .horizontalScroll(scrollState),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox has no change callback, so taps are handled only by the row's pointer
            // handler. It is checked when the record's ID is in selectedRecords.
            if (isSelectionMode.value) {
                Checkbox(
                    checked = selectedRecords.contains(record.recordId),
                    onCheckedChange = null,
                    modifier = Modifier.width(40.dp)
                )
            }

            // The newline in the pattern splits the date and the time onto two lines within the 80
            // dp column.
            Text(
                text = formatTimestamp(
                    record.createdAt,
                    "yyyy-MM-dd\nHH:mm"
                ),
                modifier = Modifier
                    .width(80.dp)
                    .padding(4.dp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )


            // Cells follow the order of overviewVariables, not the order of entries. If several
            // entries match a variable, find takes the first.
            overviewVariables.forEach { variableToList ->
                val entryFromList = entries.find { it.first == variableToList }?.second?.value
                // Falls back to the N/A label when there is no entry or no formatted value
                val displayText =
                    entryFromList?.let { formatValueForOverview(variableToList.variableType, it) }
                        ?: stringResource(
                            Res.string.common_na
                        )

                // A fixed width and a single ellipsized line keep the columns aligned across rows.
                Text(
                    text = displayText,
                    modifier = Modifier
                        .padding(4.dp)
                        .width(100.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // Leaf records get no enter button, so the weighted scroll area fills the width.
        if (!isLeaf) {
            IconButton(
                onClick = { onEnterChildRecord(record) },
                content = {
                    Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = "Enter")
                }
            )
        }
    }

    // Placed after the Row in the item scope, so it draws below the row.
    HorizontalDivider()
}
