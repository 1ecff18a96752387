/*
 * Shows a section's records as geometry on a map and opens a dialog listing the records at a
 * tapped marker. The view model turns the section and record data into a collected map state,
 * which supplies the markers, the on-map variable, the starting camera position and zoom, and any
 * error. Depending on that state and `isCreatingNewRecord`, the composable shows an error, a
 * geometry editor for a new record, or the live map with its location overlays. A map tap sets
 * `selectedMarker`, which opens `MarkerRecordDialog`. That dialog keeps its own record selection
 * and delete-confirmation state and reports navigation and deletion through the caller's
 * callbacks.
 */
package net.prileto.elberia.ui.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.mapoverview_delete_count
import elberia.shared.generated.resources.mapoverview_records_count

import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.Record
import net.prileto.elberia.data.Section
import net.prileto.elberia.data.Variable
import net.prileto.elberia.ui.map.GpsStatusBadge
import net.prileto.elberia.ui.map.MapControlButtons
import net.prileto.elberia.ui.map.MapEditorConfig
import net.prileto.elberia.ui.map.MapEditorHost
import net.prileto.elberia.ui.map.MapLayerSpec
import net.prileto.elberia.ui.map.MapShell
import net.prileto.elberia.ui.map.RenderGeometryLayers
import net.prileto.elberia.ui.map.RenderUserLocationLayer
import net.prileto.elberia.ui.map.overviewMapOptions
import net.prileto.elberia.ui.map.rememberGpsTracking
import net.prileto.elberia.ui.map.rememberHeadingDegrees
import net.prileto.elberia.ui.map.rememberLocationPermission
import net.prileto.elberia.ui.map.rememberMapCamera
import net.prileto.elberia.ui.map.rememberUserLocationAction
import net.prileto.elberia.ui.map.toGeometryShape

import org.jetbrains.compose.resources.stringResource

/**
 * Map-based overview that shows the section's records as markers on a map.
 */
@Composable
fun MapOverview(
    section: Section,
    recordsData: Map<Record, List<Pair<Variable, Entry>>>,
    viewModel: OverviewViewModel,
    modifier: Modifier = Modifier,
    isCreatingNewRecord: Boolean = false,
    onCreateNewRecord: (String) -> Unit,
    onCancelNewRecord: () -> Unit,
    onNavigateToRecord: (String) -> Unit,
    onDeleteRecords: (List<String>) -> Unit = {},
    onNavigateToChildSection: (String) -> Unit = {}
) {
    // Each new emission of the view model's map state recomposes this function with the updated
    // markers, variable and error.
    val mapState by viewModel.mapUiState.collectAsState()

    // The load reruns whenever `section` or `recordsData` changes by equality, and Compose cancels
    // any load still running from the previous keys.
    LaunchedEffect(section, recordsData) {
        viewModel.loadMapOverview(section, recordsData)
    }

    // An error takes precedence over everything else, and the early return means no map, editor or
    // dialog is composed alongside it.
    mapState.error?.let { error ->
        ErrorView(error, modifier)
        return
    }

    // The composable renders nothing while there is no on-map variable or while its type maps to
    // no geometry shape.
    val variable = mapState.onMapVariable ?: return
    val shape = variable.variableType.toGeometryShape() ?: return

    // Creation mode replaces the whole map with the editor, which starts from an empty value.
    // Existing marker geometries are passed as references, and sibling picking is enabled only
    // when at least one marker exists.
    if (isCreatingNewRecord) {
        MapEditorHost(
            config = MapEditorConfig(
                shape = shape,
                allowSiblingPick = mapState.markers.isNotEmpty(),
                zoom = mapState.initialZoom
            ),
            initialValue = "",
            referenceGeometries = mapState.markers.map { it.samples },
            onCommit = onCreateNewRecord,
            onCancel = onCancelNewRecord
        )
        // Everything below, including the remembered selection and the location and camera state,
        // is composed only outside creation mode. State remembered there leaves composition while
        // the editor is shown.
        return
    }

    // A null value means no dialog is open. A map tap sets it, and dismissing the dialog or
    // choosing a record clears it.
    var selectedMarker by remember { mutableStateOf<MapMarker?>(null) }

    // Permission is requested automatically, and GPS tracking and compass heading are both given
    // whether permission is currently granted.
    val locationPermission = rememberLocationPermission(autoRequest = true)
    val liveLocation = rememberGpsTracking(locationPermission.hasPermission)
    val headingDegrees = rememberHeadingDegrees(locationPermission.hasPermission)

    // The camera is seeded with a single-element list holding the state's initial position. That
    // same initial zoom is reused for the user-location jump.
    val cameraController = rememberMapCamera(listOf(mapState.initialPosition), mapState.initialZoom)
    val userLocationAction = rememberUserLocationAction(
        permissionState = locationPermission,
        cameraState = cameraController.state,
        currentSample = liveLocation,
        zoom = mapState.initialZoom
    )

    // Each tap replaces the selection with whatever `findTappedMarker` returns for the tapped
    // position, using the camera's current zoom.
    Box(modifier = modifier.fillMaxSize()) {
        MapShell(
            cameraState = cameraController.state,
            modifier = Modifier.fillMaxSize(),
            options = overviewMapOptions(),
            onClick = { position ->
                selectedMarker = findTappedMarker(
                    mapState.markers,
                    shape,
                    position,
                    cameraController.state.position.zoom
                )
            }
        ) {
            // Render the user location and each marker as a geometry
            liveLocation?.let { RenderUserLocationLayer(it, headingDegrees) }
            // Using the list index in the prefix gives each marker's layers distinct ids, for
            // example "marker-0" and "marker-1".
            mapState.markers.forEachIndexed { index, marker ->
                RenderGeometryLayers(
                    spec = MapLayerSpec(
                        shape = shape,
                        samples = marker.samples,
                        idPrefix = "marker-$index"
                    )
                )
            }
        }

        // The badge and the control buttons are overlaid on the map inside the Box, aligned to the
        // top centre and the top start.
        GpsStatusBadge(
            liveLocation = liveLocation,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        MapControlButtons(
            onUserLocationClick = userLocationAction,
            onRecenterClick = cameraController.recenter,
            modifier = Modifier.align(Alignment.TopStart)
        )
    }

    // Show marker details dialog
    selectedMarker?.let { marker ->
        val filteredRecords = recordsData.filterKeys { record ->
            marker.records.contains(record)
        }

        // The dialog receives only the entries whose Record key is contained in the marker's
        // records. Selecting a record clears the marker before navigating, so the dialog closes
        // first.
        MarkerRecordDialog(
            marker = marker,
            section = section,
            recordsData = filteredRecords,
            onDismiss = { selectedMarker = null },
            onSelectRecord = { recordId ->
                selectedMarker = null
                onNavigateToRecord(recordId)
            },
            onDeleteRecords = onDeleteRecords,
            onNavigateToChildSection = onNavigateToChildSection
        )
    }
}

/**
 * Fills the available space and centres the message in the theme's error colour.
 */
@Composable
private fun ErrorView(error: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = error,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.error
        )
    }
}

/**
 * The title counts `marker.records`, not the filtered map, so it can differ if some marker records
 * are absent from `recordsData`. RecordTable reports its selection into `selectedRecords`, which
 * drives the delete button and the confirmation dialog.
 */
@Composable
private fun MarkerRecordDialog(
    marker: MapMarker,
    section: Section,
    recordsData: Map<Record, List<Pair<Variable, Entry>>>,
    onDismiss: () -> Unit,
    onSelectRecord: (String) -> Unit,
    onDeleteRecords: (List<String>) -> Unit,
    onNavigateToChildSection: (String) -> Unit
) {
    // These hold the selected record ids and whether confirmation is showing. They are local to
    // the dialog and start empty and false each time it enters composition.
    var selectedRecords by remember { mutableStateOf<List<String>>(emptyList()) }
    var showDeleteConfirm by remember { mutableStateOf(false) }

    // Both button slots are empty lambdas, so the dialog closes only through `onDismissRequest` or
    // the callbacks that call `onDismiss`.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.mapoverview_records_count, marker.records.size)) },
        text = {
            Column {
                // Delete selected button
                if (selectedRecords.isNotEmpty()) {
                    // This button appears only while at least one record is selected, and it opens
                    // a confirmation instead of deleting at once.
                    TextButton(
                        onClick = { showDeleteConfirm = true }
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error)
                        Text(stringResource(Res.string.mapoverview_delete_count, selectedRecords.size), color = MaterialTheme.colorScheme.error)
                    }
                }

                // Records of the selected marker
                RecordTable(
                    isLeaf = section.isLeaf,
                    recordsData = recordsData,
                    onRecordClick = onSelectRecord,
                    onEnterChildRecord = { recordId ->
                        onNavigateToChildSection(recordId)
                        onDismiss()
                    },
                    onSelectionChanged = { selected -> selectedRecords = selected },
                    modifier = Modifier.height(400.dp)
                )
            }

            // Trash confirmation dialog
            if (showDeleteConfirm) {
                // Confirming deletes the current selection, hides the confirmation, and then
                // closes the whole marker dialog through `onDismiss`, which in the caller resets
                // `selectedMarker` to null.
                TrashDialog(
                    onDismiss = { showDeleteConfirm = false },
                    onConfirm = {
                        onDeleteRecords(selectedRecords)
                        showDeleteConfirm = false
                        onDismiss()
                    },
                    selectedRecords = selectedRecords
                )
            }
        },
        confirmButton = {},
        dismissButton = {}
    )
}
