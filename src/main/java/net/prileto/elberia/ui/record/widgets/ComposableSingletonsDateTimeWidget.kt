/*
 * Holds ready-made composable lambdas for the Cancel and OK labels of the date and time pickers,
 * plus one lambda that draws nothing. Each is a val on a singleton object, so the same lambda
 * instance is reused on every use rather than built anew. Each label takes a RowScope receiver to
 * match Material3 button content slots, and reads its text through stringResource during
 * composition.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_ok
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsDateTimeWidgetKt {
    internal val dateCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_cancel),
        )
    }

    internal val dateOkText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_ok),
        )
    }

    /**
     * It has no receiver and an empty body, so composing it adds nothing to the tree.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }

    internal val timeOkText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_ok),
        )
    }

    internal val timeCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_cancel),
        )
    }
}
