/*
 * Provides two shared lambdas for photo selection: a close icon for cancelling the selection and a
 * RowScope label from the photo_remove string. Each is built once with the object and reused.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.photo_remove
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsPhotoWidgetKt {
    /**
     * Its description is a fixed literal, while the removal label beside it resolves through
     * stringResource.
     */
    internal val cancelSelectionIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "cancel selection",
        )
    }

    internal val removeSelectedText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.photo_remove),
        )
    }
}
