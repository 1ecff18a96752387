/*
 * Composable widgets for a record's photos: a three-column grid of cropped thumbnails with
 * optional selection checkboxes and an add tile, a full-screen horizontal pager whose pages
 * support pinch zoom, pan and double-tap zoom, and two alert dialogs, one for picking a photo
 * source and one for removing a counted set of photos. Grid tiles and pager pages both get their
 * bitmaps through rememberPhoto. rememberPhoto starts empty and fills in once loadPhoto returns
 * for the given reference. Apart from zoom values, the widgets keep no state of their own: callers
 * pass refs, the selected set and mode flags, and receive every action through callbacks.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.photo_pager
import elberia.shared.generated.resources.photo_remove_desc
import elberia.shared.generated.resources.photo_remove_title

import net.prileto.elberia.data.loadPhoto

@Composable
private fun rememberPhoto(ref: String, thumbnail: Boolean): ImageBitmap? {
    // State is keyed on ref, so a new reference starts again at null instead of showing the
    // previous bitmap; thumbnail is not part of the key, so changing only that flag keeps the same
    // state.
    val photo = remember(ref) { mutableStateOf<ImageBitmap?>(null) }
    // The effect reruns only when ref changes; until loadPhoto returns, callers see null, and if
    // it returns null the value stays null.
    LaunchedEffect(ref) { photo.value = loadPhoto(ref, thumbnail) }
    return photo.value
}

@Composable
internal fun Thumbnail(ref: String) {
    val image = rememberPhoto(ref, true)
    Box(
        modifier = Modifier
            .aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        // Null covers both a load still in progress and a failed load, so the broken-image icon
        // also shows while a thumbnail is loading.
        if (image == null) {
            Icon(Icons.Default.BrokenImage, contentDescription = "missing", modifier = Modifier.size(40.dp))
        } else {
            Image(
                image, contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun PhotoGrid(
    refs: List<String>,
    editable: Boolean,
    canAdd: Boolean,
    selectionMode: Boolean,
    selected: Set<String>,
    onOpen: () -> Unit,
    onAdd: () -> Unit,
    onToggleSelect: (String) -> Unit,
    onLongPress: (String) -> Unit,
) {
    // A bounded max height keeps the lazy grid measurable inside a vertically scrolling parent,
    // which would otherwise give it unbounded height; rows beyond 360 dp scroll inside the grid
    // itself.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 360.dp),
    ) {
        // Each ref is its own item key, so refs must be unique, since duplicate keys make the lazy
        // grid throw; the keys also keep a tile's remembered photo with its ref when the list is
        // reordered or shrinks.
        items(refs.size, key = { refs[it] }) { index ->
            val ref = refs[index]
            val checked = ref in selected
            // A tap toggles selection only when selectionMode and editable are both true,
            // otherwise it calls onOpen, which takes no ref, so the caller decides which photo to
            // show; a long press does nothing when not editable.
            Box(
                modifier = Modifier
                    .aspectRatio(1f)
                    .padding(2.dp)
                    .combinedClickable(
                        onClick = { if (selectionMode && editable) onToggleSelect(ref) else onOpen() },
                        onLongClick = { if (editable) onLongPress(ref) },
                    ),
            ) {
                Thumbnail(ref)
                if (selectionMode && editable) {
                    // The checkbox routes through the same onToggleSelect as a tile tap and
                    // ignores the new checked value, so what it shows always mirrors the caller's
                    // selected set.
                    Checkbox(
                        checked = checked,
                        onCheckedChange = { onToggleSelect(ref) },
                        modifier = Modifier.align(Alignment.BottomEnd),
                    )
                }
            }
        }
        // The add tile is a separate trailing item with no key, placed after every photo, so with
        // refs empty it is the only cell.
        if (canAdd) {
            item {
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable { onAdd() },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Default.AddAPhoto, contentDescription = "add", modifier = Modifier.size(40.dp))
                }
            }
        }
    }
}

@Composable
fun PhotoViewer(refs: List<String>, onDismiss: () -> Unit) {
    // pageCount is a lambda, so the pager follows later size changes in refs; with an empty list
    // there are no pages.
    val pagerState = rememberPagerState(pageCount = { refs.size })
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Pages load the full-size image rather than the thumbnail, and are keyed by ref so each
        // page's zoom state stays with its photo.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), key = { refs[it] }) { page ->
            ZoomableImage(rememberPhoto(refs[page], thumbnail = false))
        }
        IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp), content = ComposableSingletonsPhotoComponentKt.closeViewerIcon)
        // currentPage is zero-based, so on the first of five photos the counter string receives 1
        // and 5; with no photos it receives 1 and 0.
        Text(stringResource(Res.string.photo_pager, pagerState.currentPage + 1, refs.size),
            modifier = Modifier.align(Alignment.TopStart).padding(12.dp))
    }
}

@Composable
fun ZoomableImage(bitmap: ImageBitmap?) {
    // Zoom and pan are remembered per ZoomableImage instance, so each pager page has its own
    // values, reset only by a double tap or when the page leaves composition.
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        if (bitmap == null) {
            CircularProgressIndicator()
        } else {
            Image(
                bitmap, contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(scaleX = scale.value, scaleY = scale.value,
                        translationX = offsetX.value, translationY = offsetY.value)
                    .pointerInput(Unit) {
                        // Pinch to zoom and drag to pan
                        awaitEachGesture {
                            // The first down starts a gesture; the loop then applies each event's
                            // zoom factor and pan until no pointer is still pressed. Events are
                            // not consumed here.
                            awaitFirstDown()
                            do {
                                val event = awaitPointerEvent()
                                // Scale multiplies and is never clamped, so two pinches of 1.5
                                // give 2.25, and pinching in can shrink the image below 1; offsets
                                // are not clamped either.
                                scale.value *= event.calculateZoom()
                                val pan = event.calculatePan()
                                offsetX.value += pan.x
                                offsetY.value += pan.y
                            } while (event.changes.any { it.pressed })
                        }
                    }
                    .pointerInput(Unit) {
                        // A double tap resets scale to 1 and both offsets to 0 when scale is above
                        // 1, otherwise it sets scale to 2 and keeps the current offset; so after
                        // pinching down to 0.5 a double tap jumps straight to 2.
                        detectTapGestures(onDoubleTap = {
                            if (scale.value > 1f) {
                                scale.value = 1f; offsetX.value = 0f; offsetY.value = 0f
                            } else scale.value = 2f
                        })
                    },
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Composable
fun PhotoSourceDialog(onDismiss: () -> Unit, onCamera: () -> Unit, onGallery: () -> Unit) {
    // The camera and gallery callbacks go straight to the two buttons and the dialog does not
    // close itself, so the caller must hide it after either choice.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = ComposableSingletonsPhotoComponentKt.sourceDialogConfirmButton,
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsPhotoComponentKt.sourceDialogCancelText) },
        title = ComposableSingletonsPhotoComponentKt.sourceDialogTitle,
        text = {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val btnModifier = Modifier.fillMaxWidth()
                Button(onClick = onCamera, modifier = btnModifier, content = ComposableSingletonsPhotoComponentKt.takePhotoContent)
                Button(onClick = onGallery, modifier = btnModifier, content = ComposableSingletonsPhotoComponentKt.chooseGalleryContent)
            }
        },
    )
}

@Composable
fun RemovePhotosDialog(
    count: Int,
    onDelete: () -> Unit,
    onMoveToUnused: () -> Unit,
    onCancel: () -> Unit,
) {
    // count only fills the title string. Tapping outside the dialog and tapping the cancel button
    // both call onCancel, and the delete button is drawn in the theme's error color to set it
    // apart from moving photos to unused.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = ComposableSingletonsPhotoComponentKt.removeDialogConfirmButton,
        dismissButton = { TextButton(onClick = onCancel, content = ComposableSingletonsPhotoComponentKt.removeDialogCancelText) },
        title = { Text(stringResource(Res.string.photo_remove_title, count)) },
        text = {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(Res.string.photo_remove_desc))
                Button(
                    onClick = onDelete, modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    content = ComposableSingletonsPhotoComponentKt.deleteFromDeviceText,
                )
                Button(onClick = onMoveToUnused, modifier = Modifier.fillMaxWidth(), content = ComposableSingletonsPhotoComponentKt.moveToUnusedText)
            }
        },
    )
}
