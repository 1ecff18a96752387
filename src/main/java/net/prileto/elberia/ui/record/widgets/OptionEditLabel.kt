/*
 * Picks the label for an option's text field. An empty original marks a newly added option and
 * gets the new-option string; any other original gets the existing-option string with the original
 * text put in.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.option_edit_existing
import elberia.shared.generated.resources.option_new_option
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun OptionEditLabel(original: String) {
    val label = if (original.isEmpty()) {
        stringResource(Res.string.option_new_option)
    } else {
        stringResource(
            Res.string.option_edit_existing,
            original
        )
    }
    Text(label)
}
