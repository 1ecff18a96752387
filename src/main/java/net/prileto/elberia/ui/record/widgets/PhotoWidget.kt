/*
 * Renders and validates a photo-list field whose value is a comma-separated string of photo
 * references. The value is parsed into a list that feeds a grid, or a full-screen viewer when
 * maximized. Adds and removals are dispatched as custom actions through onEvent rather than edited
 * locally, so the list changes only after the host writes a new value. Each value change clears
 * any batch selection and re-runs validateValue, which reports a minimum-count error through the
 * same event channel.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.photo_long_press
import elberia.shared.generated.resources.photo_selected
import elberia.shared.generated.resources.validation_photo_min

import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.PhotoDeleteMode
import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableArgFlag
import net.prileto.elberia.data.VariableArgs
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetDisplayState
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

import org.jetbrains.compose.resources.stringResource

/**
 * Photo widget.
 *
 * The stored value is a comma-separated list of photo references. The widget itself never
 * touches a camera or picker — it dispatches a `photo_add_camera` custom action (byte[] payload)
 * and a `photo_add_gallery` action (reference payload) through [WidgetEvent]; removals are
 * dispatched as `photo_delete` / `photo_unlink` actions.
 *
 * Maximizing replaces the grid with the photo viewer; it only happens while at least one photo
 * exists.
 */
object PhotoWidget : VariableWidget {

    /**
     * Selection, dialog and staged-removal state live only in this composition. The photo list
     * itself is derived from state.value on every value change, so nothing here mutates the stored
     * references directly.
     */
    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // Entries are trimmed and blanks dropped, so "a, ,b" gives [a, b] and an empty value gives
        // an empty list.
        val photos = remember(state.value) {
            state.value.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        }
        // A null result means no upper limit. With no Multiple flag, no maxValue and no minValue
        // this yields 1. With Multiple and no maxValue it yields null. With maxValue 5 it yields 5
        // regardless of the flag. With minValue 3 and no maxValue it yields null.
        val maxPhotos = remember(config.variable.args) {
            val args = VariableArgs.fromJson(config.variable.args)
            val explicit = args.maxValue?.toInt()
            val minimum = args.minValue?.toInt() ?: 0
            if (VariableArgFlag.Multiple !in args.flagsSet && (explicit ?: 1) <= 1 && minimum <= 1) 1 else explicit
        }
        val deleteModeName by AppSettings.photoDeleteMode.flow.collectAsState()
        // Any stored name that is not a PhotoDeleteMode constant falls back to LinkOnly instead of
        // throwing.
        val deleteMode = remember(deleteModeName) {
            runCatching { PhotoDeleteMode.valueOf(deleteModeName) }
                .getOrDefault(PhotoDeleteMode.LinkOnly)
        }
        val showSourceDialog = remember { mutableStateOf(false) }

        // Batch-selection state.
        val inSelectionMode = remember { mutableStateOf(false) }
        // Holds references as strings, so two identical references in the value count as one
        // selected entry.
        val selected = remember { mutableStateOf<Set<String>>(emptySet()) }
        // Staged removal awaiting the delete/unlink pick; non-null while that dialog is showing.
        val pendingRemoval = remember { mutableStateOf<Set<String>?>(null) }

        // Any change of the value ends the selection.
        LaunchedEffect(state.value) {
            // This also runs on first composition, so a field that starts below its minimum is
            // reported at once. The as? cast turns a Valid result into null, which clears an
            // earlier error.
            inSelectionMode.value = false
            selected.value = emptySet()
            // Photos are added and removed through custom actions, so the count rules are checked
            // here whenever the value changes.
            onEvent(WidgetEvent.ValidationChanged(validateValue(state.value, config.variable) as? ValidationResult.Invalid))
        }

        // Removes the given photos according to the configured delete mode; in Ask mode the
        // choice is left to the removal dialog.
        fun requestRemove(paths: Set<String>) {
            // An empty set sends nothing and leaves the selection as it was.
            if (paths.isEmpty()) return
            when (deleteMode) {
                PhotoDeleteMode.LinkOnly -> onEvent(WidgetEvent.CustomAction("photo_unlink", paths.toList()))
                // Returning here skips the reset below, so the selection stays visible behind the
                // dialog and is still intact if the user cancels.
                PhotoDeleteMode.Ask -> {
                    pendingRemoval.value = paths
                    return
                }
                PhotoDeleteMode.Delete -> onEvent(WidgetEvent.CustomAction("photo_delete", paths.toList()))
            }
            // Reached only after a direct delete or unlink dispatch, ending selection without
            // waiting for the value to change.
            inSelectionMode.value = false
            selected.value = emptySet()
        }

        // Keyed on onEvent, so the capture controller keeps the same callbacks until the host
        // passes a different handler.
        val onAddCamera = remember(onEvent) {
            { bytes: ByteArray -> onEvent(WidgetEvent.CustomAction("photo_add_camera", bytes)) }
        }
        val onAddGallery = remember(onEvent) {
            { ref: String -> onEvent(WidgetEvent.CustomAction("photo_add_gallery", ref)) }
        }
        val controller = rememberPhotoCaptureController(
            onCameraCaptured = onAddCamera,
            onGalleryPicked = onAddGallery
        )

        // A Maximized request while the list is empty falls through to the normal grid.
        if (config.displayState == WidgetDisplayState.Maximized && photos.isNotEmpty()) {
            PhotoViewer(
                refs = photos,
                onDismiss = { onEvent(WidgetEvent.RequestMinimize) }
            )
        } else {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (inSelectionMode.value) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(stringResource(Res.string.photo_selected, selected.value.size))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Disabled with nothing selected. In practice the mode already ends
                            // when the last photo is toggled off.
                            TextButton(
                                onClick = { requestRemove(selected.value) },
                                enabled = selected.value.isNotEmpty(),
                                content = ComposableSingletonsPhotoWidgetKt.removeSelectedText
                            )
                            IconButton(onClick = {
                                inSelectionMode.value = false
                                selected.value = emptySet()
                            }, content = ComposableSingletonsPhotoWidgetKt.cancelSelectionIcon)
                        }
                    }
                }
                // Adding is offered only in edit mode and below the limit. For example, maxPhotos
                // 1 with one photo hides the add tile, while a null limit never hides it.
                PhotoGrid(
                    refs = photos,
                    editable = config.isEditMode,
                    canAdd = config.isEditMode && (maxPhotos == null || photos.size < maxPhotos),
                    selectionMode = inSelectionMode.value,
                    selected = selected.value,
                    onAdd = { showSourceDialog.value = true },
                    onToggleSelect = { path ->
                        selected.value = if (path in selected.value) selected.value - path else selected.value + path
                        if (selected.value.isEmpty()) inSelectionMode.value = false
                    },
                    onLongPress = { path ->
                        // Long-press starts selection with the pressed photo selected.
                        if (config.isEditMode) {
                            // Long-press replaces any previous selection with just the pressed
                            // photo. Outside edit mode it does nothing.
                            inSelectionMode.value = true
                            selected.value = setOf(path)
                        }
                    },
                    onOpen = {
                        onEvent(WidgetEvent.RequestMaximize)
                    }
                )
                // The long-press hint is hidden once selection mode is active, since the selection
                // bar takes over.
                if (config.isEditMode && photos.isNotEmpty() && !inSelectionMode.value) {
                    Text(stringResource(Res.string.photo_long_press), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }

        // Each choice closes the dialog before launching the controller. The captured bytes or
        // picked reference come back through onAddCamera or onAddGallery.
        if (showSourceDialog.value) {
            PhotoSourceDialog(
                onDismiss = { showSourceDialog.value = false },
                onCamera = {
                    showSourceDialog.value = false
                    controller.launchCamera()
                },
                onGallery = {
                    showSourceDialog.value = false
                    controller.launchGallery()
                }
            )
        }

        // The set was captured when removal was staged. Later toggles made behind the dialog do
        // not change what gets dispatched. Cancel clears only the staged set, leaving selection
        // mode and its picks in place.
        pendingRemoval.value?.let { removed ->
            RemovePhotosDialog(
                count = removed.size,
                onDelete = {
                    onEvent(WidgetEvent.CustomAction("photo_delete", removed.toList()))
                    pendingRemoval.value = null
                    inSelectionMode.value = false
                    selected.value = emptySet()
                },
                onMoveToUnused = {
                    onEvent(WidgetEvent.CustomAction("photo_unlink", removed.toList()))
                    pendingRemoval.value = null
                    inSelectionMode.value = false
                    selected.value = emptySet()
                },
                onCancel = { pendingRemoval.value = null }
            )
        }
    }

    /**
     * Counts references with the same trim-and-drop parsing as the renderer. An explicit minValue
     * overrides isRequired, so a required field with minValue 0 accepts an empty list. A required
     * field without minValue needs at least 1.
     */
    override fun validateValue(value: String, variable: Variable): ValidationResult {
        val count = value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.size
        val minPhotos = VariableArgs.fromJson(variable.args).minValue?.toInt() ?: if (variable.isRequired) 1 else 0
        if (count < minPhotos) {
            // minPhotos is passed as the single format argument for the message, for example "2"
            // when two photos are required.
            return ValidationResult.Invalid(Res.string.validation_photo_min, listOf(minPhotos))
        }
        return ValidationResult.Valid
    }
}
