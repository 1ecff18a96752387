/*
 * Draws one editable option row: a text field that takes the row's spare width, plus a remove
 * button. Each pair in editablePairs holds the option's original text and its edited value. Typing
 * replaces that pair through OptionValueChange. Removing goes through OptionRemove, which drops
 * the pair and records a non-empty original in removedOptions.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

/** One row of the option edit dialog: the option's text field and its remove button. */
@Composable
internal fun LazyItemScope.OptionEditItem(
    index: Int,
    editablePairs: SnapshotStateList<Pair<String, String>>,
    newOptionFocusRequester: FocusRequester,
    removedOptions: SnapshotStateList<String>
) {
    // Reads the pair at index. The index must lie inside editablePairs, or the list access throws.
    val (original, value) = editablePairs[index]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the last row gets the focus requester, so a newly appended row can take focus.
        val isLast = index == editablePairs.lastIndex
        val tfMod = (if (isLast) {
            Modifier
                .weight(1f)
                .focusRequester(newOptionFocusRequester)
        } else {
            Modifier.weight(1f)
        })
        // Keyed on index and original, so the handler is rebuilt when the row shifts position or
        // holds a different option. This keeps its writes aimed at the right slot.
        val onChange = remember(index, original) {
            OptionValueChange(editablePairs, index, original)
        }
        TextField(
            value = value,
            onValueChange = onChange,
            modifier = tfMod,
            label = { OptionEditLabel(original) }
        )
        val onRemove = remember(original, index) {
            OptionRemove(original, removedOptions, editablePairs, index)
        }
        IconButton(onClick = onRemove) {
            OptionRemoveIcon()
        }
    }
}

@Composable
internal fun OptionRemoveIcon() = ComposableSingletonsOptionWidgetKt.removeOptionIcon()
