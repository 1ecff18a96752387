/*
 * Provides shared composable lambdas for option controls: save, cancel and add-option labels, edit
 * text and an edit icon, a delete icon and two dropdown arrows. The labels with a RowScope
 * receiver fit button content slots. editOptionsText and the icons take no receiver and fit plain
 * composable slots. The delete and edit icons take their descriptions from string resources
 * resolved during composition. Each val is created once with the object and reused.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_delete
import elberia.shared.generated.resources.action_save
import elberia.shared.generated.resources.option_add_option
import elberia.shared.generated.resources.option_edit
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsOptionWidgetKt {
    /**
     * Described by the action_delete string at the default size, unlike the remove icon in
     * ComposableSingletonsOptionCountWidgetKt, which uses optioncount_remove and 20.dp.
     */
    internal val removeOptionIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(resource = Res.string.action_delete),
        )
    }

    internal val saveText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_save),
        )
    }

    /**
     * Identical to multipleDropdownArrowIcon; as two separate values, either arrow can be changed
     * without touching the other.
     */
    internal val dropdownArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "",
        )
    }

    /**
     * Tinted with the theme's primary colour, read at composition time, so it follows a theme
     * switch.
     */
    internal val editOptionsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = stringResource(resource = Res.string.option_edit),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * The same option_edit string serves here as visible text and as the edit icon's description.
     */
    internal val editOptionsText: @Composable () -> Unit = {
        Text(
            text = stringResource(resource = Res.string.option_edit),
        )
    }

    /**
     * The RowScope receiver lets it be passed straight in as button content, as saveText and
     * cancelText are.
     */
    internal val addOptionText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.option_add_option),
        )
    }

    internal val multipleDropdownArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "",
        )
    }

    internal val cancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_cancel),
        )
    }
}
