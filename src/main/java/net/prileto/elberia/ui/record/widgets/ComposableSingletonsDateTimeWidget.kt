package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_ok
import org.jetbrains.compose.resources.stringResource

/**
 * Fixed composable lambdas for the date and time widgets. Each is built once when the object
 * loads. None captures state; the strings are resolved from resources on each composition, so a
 * locale change shows without rebuilding them.
 */
object `ComposableSingletons$DateTimeWidgetKt` {
    internal val `lambda$1592448802`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_cancel),
        )
    }

    /**
     * The OK and Cancel labels take a RowScope receiver, so they fit only Row-based content slots
     * such as button bodies.
     */
    internal val `lambda$_933046880`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_ok),
        )
    }

    /**
     * Renders nothing, so any slot given this lambda stays empty.
     */
    internal val `lambda$_1043755772`: @Composable () -> Unit = {
    }

    internal val `lambda$_1815036544`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_ok),
        )
    }

    internal val `lambda$_1943748283`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_cancel),
        )
    }
}
