/*
 * Renders one photo grid cell from its index: it looks up the photo ref and builds the long-press
 * and tap actions. It then draws the thumbnail, and while selection mode is on it adds a badge in
 * the top-end corner. The grid's selection state and callbacks come in through the constructor.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Item content for the photo grid; the per-cell long-press and tap actions are remembered by their inputs.
internal class PhotoGridItemContent(
    private val items: List<String>,
    private val selected: Set<String>,
    private val editable: Boolean,
    private val onLongPress: (String) -> Unit,
    private val selectionMode: Boolean,
    private val onToggleSelect: (String) -> Unit,
    private val onOpen: (String) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * The opt-in is needed for combinedClickable.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The lazy grid supplies the index, which must lie within items or the list lookup throws.
        val ref = items[index]
        // Membership is by string equality, so duplicate refs in items show the same selected
        // state.
        val isSel = ref in selected
        // Because ref is a key, a recycled cell showing a different photo gets a fresh action
        // instead of one bound to the old ref.
        val longPress = remember(editable, onLongPress, ref) {
            PhotoGridLongPressAction(editable, onLongPress, ref)
        }
        val tap = remember(selectionMode, onToggleSelect, ref, onOpen) {
            PhotoGridTapAction(
                selectionMode,
                onToggleSelect,
                ref,
                onOpen
            )
        }
        // Long press and tap go through the remembered cell actions.
        Box(
            Modifier.combinedClickable(onLongClick = longPress, onClick = tap)
        ) {
            Thumbnail(ref)
            // Only selection mode shows the badge: a filled check when selected, an empty circle
            // otherwise, with no accessibility label.
            if (selectionMode) Icon(
                if (isSel) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(4.dp),
            )
        }
    }
}
