/*
 * Builds a Material 3 top bar from three slots: a title column, a navigation slot and an actions
 * row. The back and settings icons come from getBackIcon and getSettingsIcon, so their
 * descriptions follow the current locale. The caller owns all state and passes it in.
 */
package net.prileto.elberia

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.appbar_filter_records

import org.jetbrains.compose.resources.stringResource

/**
 * The app's top bar: title with the parent record's label below it, an optional back button, and
 * the filter and settings actions. The filter button shows as checked while a filter is active.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ElbeRiaTopAppBar(
    title: String,
    parentRecordLabel: String? = null,
    showBack: Boolean = false,
    onBackClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onFilterClick: (() -> Unit)? = null,
    hasActiveFilter: Boolean = false,
) {
    TopAppBar(
        title = {
            Column {
                // One line with an ellipsis, so a long title cannot make the bar taller.
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Only null skips the second line; an empty string still composes a Text.
                if (parentRecordLabel != null) {
                    Text(parentRecordLabel, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                }
            }
        },
        navigationIcon = {
            if (showBack) IconButton(onClick = onBackClick, content = getBackIcon())
        },
        actions = {
            if (onFilterClick != null) {
                // The new checked value is ignored, so the button looks checked only after the
                // caller flips hasActiveFilter.
                IconToggleButton(checked = hasActiveFilter, onCheckedChange = { onFilterClick() }) {
                    // Leaving onFilterClick null hides this button.
                    Icon(Icons.Default.FilterList, stringResource(Res.string.appbar_filter_records))
                }
            }
            IconButton(onClick = onSettingsClick, content = getSettingsIcon())
        },
    )
}
