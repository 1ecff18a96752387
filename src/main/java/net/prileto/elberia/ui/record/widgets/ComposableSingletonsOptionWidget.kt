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

/**
 * Shared icon and label lambdas for the option widget. Labels with a RowScope receiver go in
 * Row-based slots. The others fit any composable slot.
 */
object ComposableSingletonsOptionWidgetKt {
    internal val `lambda$401412478`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(resource = Res.string.action_delete),
        )
    }

    internal val `lambda$556673883`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_save),
        )
    }

    /**
     * One of two identical dropdown-arrow lambdas. They are separate instances, so editing one
     * leaves the other unchanged.
     */
    internal val `lambda$753217734`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "",
        )
    }

    internal val `lambda$926200045`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = stringResource(resource = Res.string.option_edit),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * The same option_edit string serves here as visible text and at 189 as the edit icon's
     * description.
     */
    internal val `lambda$987518644`: @Composable () -> Unit = {
        Text(
            text = stringResource(resource = Res.string.option_edit),
        )
    }

    /**
     * RowScope receiver, so this add-option label can only be placed in a Row-based slot.
     */
    internal val `lambda$_405916096`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.option_add_option),
        )
    }

    internal val `lambda$_670704289`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "",
        )
    }

    internal val `lambda$_1579209319`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_cancel),
        )
    }
}
