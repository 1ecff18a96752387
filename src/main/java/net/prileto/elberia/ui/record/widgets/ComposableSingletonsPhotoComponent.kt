/*
 * Provides shared composable lambdas for photo dialogs and a viewer. These cover a titled source
 * dialog with gallery and camera choices, labels for deleting from the device and moving to
 * unused, separate cancel labels, and a close icon. Each val is created once with the object and
 * reused. The button contents take a RowScope receiver, so each icon-plus-text entry lays out side
 * by side within a button row. The title, the close icon and the two confirm-button lambdas take
 * no receiver.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.photo_add_title
import elberia.shared.generated.resources.photo_choose_gallery
import elberia.shared.generated.resources.photo_delete_device
import elberia.shared.generated.resources.photo_move_unused
import elberia.shared.generated.resources.photo_take
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsPhotoComponentKt {
    /**
     * Composing it emits nothing; removeDialogConfirmButton below behaves the same way.
     */
    internal val sourceDialogConfirmButton: @Composable () -> Unit = {
    }

    internal val removeDialogConfirmButton: @Composable () -> Unit = {
    }

    internal val sourceDialogCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_cancel),
        )
    }

    /**
     * It shows the same text as sourceDialogCancelText but is kept as its own value, so each
     * dialog's label can change alone.
     */
    internal val removeDialogCancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.action_cancel),
        )
    }

    internal val deleteFromDeviceText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.photo_delete_device),
        )
    }

    /**
     * A null description marks the icon as decorative, which leaves the Text beside it as the
     * spoken label. The 8.dp start padding separates that text from the 20.dp icon in the row.
     */
    internal val chooseGalleryContent: @Composable RowScope.() -> Unit = {
        Icon(
            modifier = Modifier.size(size = 20.dp),
            imageVector = Icons.Default.Image,
            contentDescription = null,
        )
        Text(
            modifier = Modifier.padding(
                start = 8.dp
            ),
            text = stringResource(resource = Res.string.photo_choose_gallery),
        )
    }

    /**
     * Same layout as chooseGalleryContent, with the camera icon and the photo_take string.
     */
    internal val takePhotoContent: @Composable RowScope.() -> Unit = {
        Icon(
            modifier = Modifier.size(size = 20.dp),
            imageVector = Icons.Default.CameraAlt,
            contentDescription = null,
        )
        Text(
            modifier = Modifier.padding(
                start = 8.dp
            ),
            text = stringResource(resource = Res.string.photo_take),
        )
    }

    internal val moveToUnusedText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(resource = Res.string.photo_move_unused),
        )
    }

    /**
     * It takes no receiver, so it fits a dialog title slot rather than button content.
     */
    internal val sourceDialogTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(resource = Res.string.photo_add_title),
        )
    }

    /**
     * Its description is the literal "close", not a string resource, so it stays the same in every
     * locale.
     */
    internal val closeViewerIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "close",
        )
    }
}
