/*
 * Provides shared icon lambdas for plus and minus steppers and for add, remove and edit actions.
 * Each val is built once with the object and reused, so every composable that receives it gets the
 * same instance. All five icons take their content description from string resources, so screen
 * readers announce the action. Four of them are tinted with the theme's primary colour.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.option_edit
import elberia.shared.generated.resources.optioncount_add
import elberia.shared.generated.resources.optioncount_decrease
import elberia.shared.generated.resources.optioncount_increase
import elberia.shared.generated.resources.optioncount_remove
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsOptionCountWidgetKt {
    /**
     * Sized to 20.dp, which is below the 24.dp Material3 Icon default, as are the minus and remove
     * icons. The add and edit icons keep the default size.
     */
    internal val increaseIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(size = 20.dp),
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(resource = Res.string.optioncount_increase),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Icons.Default is an alias of Icons.Filled, so this draws the same plus glyph as
     * increaseIcon, but at the default size and with its own description.
     */
    internal val addOptionIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = stringResource(resource = Res.string.optioncount_add),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * No tint is passed, so the icon takes the current LocalContentColor instead of the primary
     * colour used by the other four.
     */
    internal val removeOptionIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(size = 20.dp),
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(resource = Res.string.optioncount_remove),
        )
    }

    internal val decreaseIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(size = 20.dp),
            imageVector = Icons.Filled.Remove,
            contentDescription = stringResource(resource = Res.string.optioncount_decrease),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * It has the same icon, description and tint as editOptionsIcon in
     * ComposableSingletonsOptionWidgetKt. The two are separate values, so editing one does not
     * change the other.
     */
    internal val editOptionsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = stringResource(resource = Res.string.option_edit),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
