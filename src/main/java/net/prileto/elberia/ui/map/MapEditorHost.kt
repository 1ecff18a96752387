/*
 * Hosts a full-screen map editor for a single geometry field and drives it through four phases:
 * viewing the saved value, choosing how to replace it, picking an existing reference geometry, or
 * drawing a new one. The field's serialized string is parsed into samples and drawn. The phase
 * decides what a map tap does, which geometry layer is drawn and which bottom overlay is shown.
 * Every phase change goes through the pure `transition` function. Results leave only through
 * `onCommit`, either from a confirmed drawing or from a tapped reference geometry, and the caller
 * is expected to feed the new value back as `initialValue`.
 */
package net.prileto.elberia.ui.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dev.ixvolix.maplibrecompose.compose.ClickResult
import dev.ixvolix.maplibrecompose.core.CameraPosition

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.map_type_location
import elberia.shared.generated.resources.map_type_path
import elberia.shared.generated.resources.map_type_polygon
import elberia.shared.generated.resources.mapwidget_change
import elberia.shared.generated.resources.mapwidget_draw_new_type
import elberia.shared.generated.resources.mapwidget_select_existing_type
import elberia.shared.generated.resources.mapwidget_start_drawing
import elberia.shared.generated.resources.mapwidget_tap_marker_select
import elberia.shared.generated.resources.mapwidget_tap_path_select
import elberia.shared.generated.resources.mapwidget_tap_polygon_select
import elberia.shared.generated.resources.marker_pending

import io.github.dellisd.spatialk.geojson.Point

import kotlinx.coroutines.launch

import net.prileto.elberia.data.DisplayUnits

import org.jetbrains.compose.resources.stringResource

/**
 * The map-based geometry editor: composes the map, the GPS user-location layer, the reference
 * geometries and the controls of the current mode, and reports the committed result.
 *
 * [initialValue] is the field's current committed value. [referenceGeometries] are other
 * geometries used for framing and, when [MapEditorConfig.allowSiblingPick] is set, drawn as
 * references that can be picked.
 *
 * [onCommit] receives the serialized geometry, either confirmed in the editor or picked from a
 * reference geometry.
 *
 * [onMinimize] optional callback called when the user minimizes the map editor. When provided, a
 * minimize button is displayed in the top-right corner.
 *
 * [onCancel] optional callback called when the user cancels the map editor. When provided, a cancel
 * button is displayed in the top-right corner.
 */
@Composable
fun MapEditorHost(
    config: MapEditorConfig,
    initialValue: String,
    referenceGeometries: List<List<GeoSample>> = emptyList(),
    onCommit: (String) -> Unit,
    onMinimize: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
) {
    val editor = rememberGeometryEditor(config.shape)
    // Re-parsed only when `initialValue` changes; an unparseable string is treated the same as an
    // empty value, so the editor behaves as if nothing was saved.
    val committed = remember(initialValue) { samplesFromString(initialValue) ?: emptyList() }

    // The single interaction mode, driven by [transition].
    var phase by remember {
        // `remember` has no keys, so the starting phase is decided once on first composition: an
        // empty value opens the chooser in the sibling variant or drawing otherwise, and a saved
        // value opens read-only. A later change to `initialValue` does not move the phase.
        mutableStateOf(
            if (committed.isEmpty()) {
                if (config.allowSiblingPick) EditorPhase.Choosing else EditorPhase.Editing
            } else {
                EditorPhase.Viewing
            }
        )
    }

    // Restore the saved geometry when it becomes available, but never disturb an in-progress
    // drawing.
    LaunchedEffect(committed) {
        // Keyed on `committed`, so this runs on first composition and again whenever the caller
        // supplies a new value, for example after `onCommit`.
        if (phase == EditorPhase.Viewing) editor.reset(committed)
    }

    // Location tracking and compass heading are only requested once permission is held; until then
    // `gps` can be null and the location layer and live sample are absent.
    val permission = rememberLocationPermission(false)
    val gps = rememberGpsTracking(permission.hasPermission)
    val heading = rememberHeadingDegrees(permission.hasPermission)

    // Frame the committed geometry in read-only modes; in Editing keep the camera where the user
    // left off.
    val framePositions =
        remember(phase, committed, referenceGeometries) {
            // An empty list here, together with `followEnabled` below, stops the camera from
            // reframing on every vertex the user adds.
            if (phase == EditorPhase.Editing) {
                emptyList()
            } else {
                // The frame covers the saved geometry and every reference geometry, e.g. one saved
                // point and two reference paths of three samples each give seven positions.
                committed.toPositions() +
                    referenceGeometries.flatten().toPositions()
            }
        }
    // Short alias so each `transition` call below passes the same flag that chose the initial
    // phase.
    val siblingMode = config.allowSiblingPick
    val camera =
        rememberMapCamera(
            follow = framePositions,
            zoom = config.zoom,
            followEnabled = phase != EditorPhase.Editing,
        )
    val onUserLocation =
        rememberUserLocationAction(
            permissionState = permission,
            cameraState = camera.state,
            currentSample = gps,
            zoom = config.zoom,
        )
    val scope = rememberCoroutineScope()
    // Decides whether the chooser offers the "select existing" row; with no references, picking
    // would have nothing to hit.
    val noReferences = referenceGeometries.isEmpty()
    // Reference geometries are only drawn for the sibling-field variant.
    val referenceSpecs =
        if (config.allowSiblingPick) {
            // The "reference" id prefix keeps these layers distinct from the "editing" and "saved"
            // layers drawn below.
            referenceSpecsFor(config.shape, referenceGeometries, "reference")
        } else {
            emptyList()
        }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        MapShell(
            cameraState = camera.state,
            modifier = Modifier.fillMaxSize(),
            options = editorMapOptions(),
            onClick = { position ->
                when (phase) {
                    // Pick mode: tap a reference geometry to inherit it.
                    EditorPhase.Picking -> {
                        // The hit radius comes from the current zoom, so a tap counts as near a
                        // point or path relative to what is on screen.
                        val threshold = calculateDistanceThreshold(camera.state.position.zoom)
                        val hit =
                            when (config.shape) {
                                // Point references are tested only by their first sample; an empty
                                // reference list entry can never be hit.
                                GeometryShape.Point ->
                                    referenceGeometries.firstOrNull { ref ->
                                        val first = ref.firstOrNull()
                                        first != null &&
                                            calculateDistance(position, first.position) < threshold
                                    }
                                // Paths are hit when the tap lies within the threshold of the
                                // path's positions.
                                GeometryShape.OpenPath ->
                                    referenceGeometries.firstOrNull { ref ->
                                        isTapNearPath(position, ref.toPositions(), threshold)
                                    }
                                // Polygons ignore the threshold: the tap must fall inside the
                                // ring. With overlapping references, `firstOrNull` returns the
                                // earliest one in list order.
                                GeometryShape.ClosedPolygon ->
                                    referenceGeometries.firstOrNull { ref ->
                                        isPointInsidePolygon(position, ref.toPositions())
                                    }
                            }
                        // A tap that misses every reference does nothing and stays in Picking.
                        if (hit != null) {
                            // The next phase is computed before `onCommit`, and the phase is only
                            // set after the caller has received the picked geometry's serialized
                            // samples.
                            val next = phase.transition(EditorEvent.FeatureSelected, siblingMode)
                            onCommit(samplesToString(hit))
                            phase = next
                        }
                    }
                    // Editing: the tap is handed to the editor.
                    EditorPhase.Editing -> editor.tap(position)
                    // Taps are ignored in read-only and chooser phases; only the overlay buttons
                    // act there.
                    EditorPhase.Viewing,
                    EditorPhase.Choosing -> Unit
                }
            },
        ) {
            // The user-location layer is emitted first, before the reference and geometry layers.
            if (gps != null) RenderUserLocationLayer(gps, heading)
            // Reference geometries, drawn in every mode.
            RenderReferenceLayers(referenceSpecs)
            // Only Editing draws the editor's live state; every other phase draws the committed
            // samples.
            when (phase) {
                EditorPhase.Editing -> {
                    // Editing draws the in-progress geometry from the editor.
                    //
                    // Points draw a single marker; the sibling-field variant uses the pending pin
                    // marker.
                    val editSpec =
                        if (config.shape == GeometryShape.Point) {
                            // A point is shown only through pendingSample, and its sample list is
                            // empty. Until a sample is captured, pendingSample is null.
                            MapLayerSpec(
                                shape = config.shape,
                                samples = emptyList(),
                                pendingSample = editor.value.samples.firstOrNull(),
                                idPrefix = "editing",
                                pendingMarkerRes =
                                    if (config.allowSiblingPick) {
                                        // A custom pending marker is only supplied in the sibling
                                        // variant; the plain variant passes null.
                                        Res.drawable.marker_pending
                                    } else {
                                        null
                                    },
                            )
                        } else {
                            // Paths and polygons draw all editor samples and highlight the
                            // editor's selected vertex index.
                            MapLayerSpec(
                                shape = config.shape,
                                samples = editor.value.samples,
                                selectedIndex = editor.value.selectedIndex,
                                idPrefix = "editing",
                                onVertexLongClick = { feats ->
                                    // A tap on a vertex feature selects the nearest vertex.
                                    (feats.firstOrNull()?.geometry as? Point)
                                        ?.coordinates
                                        ?.let(editor::selectNearest)
                                    ClickResult.Consume
                                },
                            )
                        }
                    // Both branches share the "editing" id prefix, so the same layer ids are used
                    // whichever shape is being drawn.
                    RenderGeometryLayers(editSpec)
                }
                else -> {
                    // The "saved" prefix separates the committed geometry's layers from the
                    // editing ones, so switching phases swaps layers rather than reusing ids.
                    RenderGeometryLayers(
                        MapLayerSpec(config.shape, committed, idPrefix = "saved")
                    )
                }
            }
        }

        // The badge is given the live GPS sample, which is null until permission is held and a
        // location arrives.
        GpsStatusBadge(liveLocation = gps, modifier = Modifier.align(Alignment.TopCenter))
        // Recenter uses the camera helper's own action; the location button uses the
        // permission-aware action built above.
        MapControlButtons(
            onUserLocationClick = onUserLocation,
            onRecenterClick = camera.recenter,
        )
        // Both optional buttons share the top-end corner and padding.
        if (onMinimize != null) {
            MapMinimizeButton(
                onMinimize = onMinimize,
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
            )
        }
        if (onCancel != null) {
            MapCancelButton(
                onCancel = onCancel,
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
            )
        }

        // Display units are read here because the Viewing summary formats the committed geometry
        // with them.
        val units = DisplayUnits.current
        // The geometry kind fills the "draw new X" / "select existing X" wording.
        val kind = typeLabel(config.shape)
        when (phase) {
            // Read-only: summary plus a single primary start or change action.
            EditorPhase.Viewing -> {
                // The primary buttons are a list of rows; here there is a single row holding one
                // button.
                MapOverlay(
                    primary =
                        listOf(
                            listOf(
                                MapOverlayButton(
                                    label =
                                        stringResource(
                                            if (committed.isEmpty()) {
                                                // With nothing saved the action reads as starting a
                                                // drawing rather than changing one.
                                                Res.string.mapwidget_start_drawing
                                            } else {
                                                // The click handler is the same for both labels;
                                                // only the wording differs.
                                                Res.string.mapwidget_change
                                            }
                                        ),
                                    onClick = {
                                        val next =
                                            phase.transition(
                                                EditorEvent.StartChange,
                                                siblingMode,
                                            )
                                        if (next == EditorPhase.Editing) editor.reset(committed)
                                        phase = next
                                    },
                                )
                            )
                        ),
                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                    summary = geometrySummaryText(config.shape, committed, units),
                )
            }
            // Source chooser: "Select existing <kind>" (only when references exist) and
            // "Draw new <kind>". No summary line.
            EditorPhase.Choosing -> {
                // Each button is its own single-item row, so they stack vertically.
                MapOverlay(
                    primary =
                        buildList {
                            // Hidden when `referenceGeometries` is empty, so picking is never
                            // entered with nothing to hit.
                            if (!noReferences) {
                                add(
                                    listOf(
                                        MapOverlayButton(
                                            label =
                                                stringResource(
                                                    Res.string.mapwidget_select_existing_type,
                                                    kind,
                                                ),
                                            leadingIcon = Icons.Default.Map,
                                            onClick = {
                                                phase =
                                                    phase.transition(
                                                        EditorEvent.PickExisting,
                                                        siblingMode,
                                                    )
                                            },
                                        )
                                    )
                                )
                            }
                            // The editor is cleared before entering Editing, so a new drawing
                            // never starts from the saved samples; compare the Viewing button,
                            // which seeds the editor with the saved value in the non-sibling
                            // variant.
                            add(
                                listOf(
                                    MapOverlayButton(
                                        label =
                                            stringResource(
                                                Res.string.mapwidget_draw_new_type,
                                                kind,
                                            ),
                                        leadingIcon = Icons.Default.Edit,
                                        onClick = {
                                            editor.reset(emptyList())
                                            phase =
                                                phase.transition(
                                                    EditorEvent.DrawNew,
                                                    siblingMode,
                                                )
                                        },
                                    )
                                )
                            )
                            // Only offer "Cancel" when a value already exists to go back to.
                            if (committed.isNotEmpty()) {
                                // Without a saved value there is no Viewing state worth returning
                                // to, so the chooser offers no way out.
                                add(
                                    listOf(
                                        MapOverlayButton(
                                            label = stringResource(Res.string.action_cancel),
                                            onClick = {
                                                phase =
                                                    phase.transition(
                                                        EditorEvent.Cancelled,
                                                        siblingMode,
                                                    )
                                            },
                                        )
                                    )
                                )
                            }
                        },
                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                )
            }
            // Tap-to-inherit. Cancel returns to read-only while a value exists; without a value
            // there is nothing to cancel back to, so no button is offered.
            EditorPhase.Picking -> {
                // The summary line holds the shape-specific tap instruction rather than a geometry
                // summary.
                MapOverlay(
                    primary =
                        if (committed.isNotEmpty()) {
                            listOf(
                                listOf(
                                    MapOverlayButton(
                                        label = stringResource(Res.string.action_cancel),
                                        onClick = {
                                            phase =
                                                phase.transition(
                                                    EditorEvent.Cancelled,
                                                    siblingMode,
                                                )
                                        },
                                    )
                                )
                            )
                        } else {
                            // With no saved value the user must tap a reference; Picking has no
                            // other exit in that case.
                            emptyList()
                        },
                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                    summary =
                        stringResource(
                            when (config.shape) {
                                // Each shape gets its own instruction, matching the hit test used
                                // for that shape in the map click handler.
                                GeometryShape.Point -> {
                                    Res.string.mapwidget_tap_marker_select
                                }
                                GeometryShape.OpenPath -> Res.string.mapwidget_tap_path_select
                                GeometryShape.ClosedPolygon -> {
                                    Res.string.mapwidget_tap_polygon_select
                                }
                            }
                        ),
                )
            }
            // Editing: the acquire/undo/clear/confirm controls.
            EditorPhase.Editing -> {
                // The controls read the editor's current geometry and acquiring flag; undo and
                // clear are handed straight to the editor.
                GeometryEditControls(
                    shape = config.shape,
                    geometry = editor.value,
                    isAcquiring = editor.acquiring,
                    onAcquire = {
                        editor.capture { sample ->
                            // Recenter on the captured sample's own position.
                            scope.launch {
                                // `animateTo` runs in the composition's coroutine scope because it
                                // is launched from a non-suspending capture callback; the target
                                // is the captured sample, not the live GPS position.
                                camera.state.animateTo(
                                    CameraPosition(target = sample.position, zoom = config.zoom)
                                )
                            }
                        }
                    },
                    onUndo = editor::undo,
                    onClear = editor::clear,
                    onConfirm = {
                        onCommit(editor.commit())
                        phase = phase.transition(EditorEvent.Confirmed, siblingMode)
                    },
                    onCancel =
                        if (committed.isNotEmpty()) {
                            {
                                // Cancelling drops the in-progress drawing and returns to Viewing,
                                // where the saved geometry is drawn again.
                                phase = phase.transition(EditorEvent.Cancelled, siblingMode)
                            }
                        } else {
                            // A first drawing with no saved value gets no cancel control.
                            null
                        },
                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                )
            }
        }
    }
}

/**
 * The pure transition function between editor phases, deterministic given the event and
 * [allowSiblingPick].
 */
fun EditorPhase.transition(event: EditorEvent, allowSiblingPick: Boolean): EditorPhase =
    when (this) {
        // Any event not handled for a phase leaves it unchanged. For example, Viewing with
        // StartChange goes to Choosing when `allowSiblingPick` is true and straight to Editing
        // when it is false.
        EditorPhase.Viewing ->
            when (event) {
                EditorEvent.StartChange ->
                    if (allowSiblingPick) EditorPhase.Choosing else EditorPhase.Editing
                else -> this
            }
        // From the chooser, PickExisting goes to Picking, DrawNew to Editing, and Cancelled back
        // to Viewing.
        EditorPhase.Choosing ->
            when (event) {
                EditorEvent.PickExisting -> EditorPhase.Picking
                EditorEvent.DrawNew -> EditorPhase.Editing
                EditorEvent.Cancelled -> EditorPhase.Viewing
                else -> this
            }
        // Both a successful pick and a cancel end in Viewing; the caller commits the value before
        // the phase is set.
        EditorPhase.Picking ->
            when (event) {
                EditorEvent.FeatureSelected,
                EditorEvent.Cancelled -> EditorPhase.Viewing
                else -> this
            }
        // Confirm and cancel share a target. The geometry is only sent out for Confirmed, and that
        // happens in the host's button handler, not here.
        EditorPhase.Editing ->
            when (event) {
                EditorEvent.Confirmed,
                EditorEvent.Cancelled -> EditorPhase.Viewing
                else -> this
            }
    }

/**
 * Maps the shape to the localized noun placed into the "select existing" and "draw new" button
 * labels.
 */
@Composable
private fun typeLabel(shape: GeometryShape): String =
    stringResource(
        when (shape) {
            GeometryShape.Point -> {
                Res.string.map_type_location
            }
            GeometryShape.OpenPath -> Res.string.map_type_path
            GeometryShape.ClosedPolygon -> {
                Res.string.map_type_polygon
            }
        }
    )
