/*
 * Renders a map-typed record variable as a read-only thumbnail when the form is not in edit mode,
 * as a full-screen editor when maximized, and otherwise as a thumbnail with a maximize button on
 * top. The value always travels as a string. The thumbnail parses it with samplesFromString and
 * draws it on a non-interactive map with a summary overlay. The editor takes the string as its
 * initial value and passes committed values to emitValue. Optional extra-data JSON, decoded as
 * MapWidgetExtraData, supplies the GPS auto status shown while the value is empty, plus the
 * geometries of sibling variables that the editor shows as references.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import dev.ixvolix.maplibrecompose.compose.rememberCameraState
import dev.ixvolix.maplibrecompose.core.CameraPosition
import dev.ixvolix.maplibrecompose.core.GestureOptions
import dev.ixvolix.maplibrecompose.core.MapOptions
import dev.ixvolix.maplibrecompose.core.OrnamentOptions

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.mapwidget_acquiring_gps
import elberia.shared.generated.resources.mapwidget_autonow_failed
import elberia.shared.generated.resources.mapwidget_invalid
import elberia.shared.generated.resources.mapwidget_no_data
import elberia.shared.generated.resources.mapwidget_no_location_set
import elberia.shared.generated.resources.mapwidget_no_path_set
import elberia.shared.generated.resources.mapwidget_no_polygon_set
import elberia.shared.generated.resources.validation_required_named

import kotlinx.serialization.json.Json

import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.DisplayUnits
import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableType
import net.prileto.elberia.ui.map.GeoSample
import net.prileto.elberia.ui.map.MapEditorConfig
import net.prileto.elberia.ui.map.MapEditorHost
import net.prileto.elberia.ui.map.MapLayerSpec
import net.prileto.elberia.ui.map.MapMaximizeButton
import net.prileto.elberia.ui.map.MapShell
import net.prileto.elberia.ui.map.RenderGeometryLayers
import net.prileto.elberia.ui.map.calculateCentroid
import net.prileto.elberia.ui.map.calculateOptimalZoom
import net.prileto.elberia.ui.map.geometrySummaryText
import net.prileto.elberia.ui.map.samplesFromString
import net.prileto.elberia.ui.map.toGeometryShape
import net.prileto.elberia.ui.map.toPositions
import net.prileto.elberia.ui.record.GpsAutoStatus
import net.prileto.elberia.ui.record.MapWidgetExtraData
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetDisplayState
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

import org.jetbrains.compose.resources.stringResource

/**
 * A stateless singleton: the value and display mode come in through WidgetState and WidgetConfig,
 * and the only per-instance state is held by Compose remember calls.
 */
object MapWidget : VariableWidget {

    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        val variableType = config.variable.variableType

        // Decide Render Mode
        if (!config.isEditMode) {
            // Fill Mode: Static Thumbnail
            RenderStaticView(state.value, variableType)
        } else if (config.displayState == WidgetDisplayState.Maximized) {
            // Maximized: Full Screen Map Editor
            val geometryShape = variableType.toGeometryShape() ?: return // Return if not a map type
            // True only when the section's onMap names this variable. This one flag both enables
            // sibling picking in the editor and decides whether the sibling geometries are decoded
            // at all.
            val showCurrentLoc = config.section.onMap == config.variable.variableName

            // Uses the global default zoom setting.
            val defaultZoom by AppSettings.locationMapZoom.flow.collectAsState()

            val siblingPaths = if (showCurrentLoc) {
                // When showCurrentLoc is false, the extra-data JSON is not decoded on this path
                // and the editor gets an empty reference list.
                rememberSiblingGeometries(config.extraData, variableType)
            } else {
                emptyList()
            }

            // The zoom comes from the collected setting, so changing the setting recomposes the
            // editor with the new value.
            val editorConfig = MapEditorConfig(
                shape = geometryShape,
                allowSiblingPick = showCurrentLoc,
                zoom = defaultZoom
            )

            // The editor owns the in-progress geometry; this widget only supplies the starting
            // string and reacts to commit and minimize.
            MapEditorHost(
                config = editorConfig,
                initialValue = state.value,
                referenceGeometries = siblingPaths,
                onCommit = { emitValue(it, config, onEvent) },
                onMinimize = { onEvent(WidgetEvent.RequestMinimize) }
            )

        } else {
            // Normal Mode: Static View + Maximize Button

            // Parse AutoStatus for UI Feedback
            val autoStatus = remember(config.extraData) {
                // A null extraData or any decoding failure gives a null status. In that case the
                // thumbnail is shown and the maximize button stays visible. Decoding repeats only
                // when the extraData string changes.
                config.extraData?.let { json ->
                    runCatching { Json.decodeFromString<MapWidgetExtraData>(json) }.getOrNull()?.autoStatus
                }
            }

            // The maximize button is aligned to the centre of this Box, so it is drawn over the
            // middle of the thumbnail or status card.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // If Empty + status known -> Show Status Card
                // Otherwise -> Show Static View
                if (state.value.isBlank() && autoStatus != null) {
                    // The status card appears only while the value is blank. Once a value exists
                    // the thumbnail wins, even if a status is still reported.
                    RenderAutoNowStatus(autoStatus)
                } else {
                    RenderStaticView(state.value, variableType)
                }

                // Hide Maximize button while acquiring
                if (autoStatus != GpsAutoStatus.Acquiring) {
                    // Shown for a null status and for Failed, so after a failed fix the user can
                    // still open the editor.
                    MapMaximizeButton(
                        onClick = { onEvent(WidgetEvent.RequestMaximize) },
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }

    /**
     * Only an empty string fails, and only when the variable is required. The content is never
     * parsed here, so malformed geometry passes validation and is flagged only by the thumbnail's
     * invalid-data box.
     */
    override fun validateValue(value: String, variable: Variable): ValidationResult {
        if (variable.isRequired && value.isEmpty()) {
            return ValidationResult.Invalid(Res.string.validation_required_named, listOf(variable.variableName))
        }
        return ValidationResult.Valid
    }

    /**
     * Picks one of three fixed-height boxes: a placeholder for blank values, an error box for
     * unparseable ones, or a map fitted to the parsed samples with a summary caption.
     */
    @Composable
    private fun RenderStaticView(value: String, type: VariableType) {
        // Global default zoom, used when the data has a single point.
        val defaultZoom by AppSettings.locationMapZoom.flow.collectAsState()

        // Types without a geometry shape render nothing at all, not even a placeholder.
        val shape = type.toGeometryShape() ?: return

        if (value.isBlank()) {
            // Empty State: placeholder with a hint text
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.outline,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The hint text depends on the variable type, so an empty path and an empty
                // location read differently.
                Text(
                    text = geometrySummaryTextForBlank(type),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            return
        }

        val samples = samplesFromString(value)
        // A null result means the string could not be parsed. This is distinct from a blank value,
        // which was handled above.
        if (samples == null) {
            RenderInvalidData(geometrySummaryTextForInvalid())
            return
        }

        val positions = samples.toPositions()
        // The camera is centred on the centroid of all positions, whatever the geometry shape.
        val center = calculateCentroid(positions)

        // Determine Zoom: Fit data bounds OR use Default Zoom
        val effectiveZoom = if (positions.size > 1) {
            // With two or more positions, the zoom fitted to their extent is reduced by one level
            // so the geometry is drawn smaller than the fitted frame. For example, a fitted 15.0
            // becomes 14.0. A single position has no extent, so the global setting is used
            // instead.
            calculateOptimalZoom(positions) - 1.0
        } else {
            defaultZoom
        }

        val cameraState = rememberCameraState(
            firstPosition = CameraPosition(
                target = center,
                zoom = effectiveZoom
            )
        )

        // Track whether the lifecycle is resumed; the map is only shown while resumed
        val lifecycleOwner = LocalLifecycleOwner.current
        // Starts from the owner's current state, so a resumed owner draws the map on the first
        // composition and a merely started one waits for ON_RESUME.
        val isResumed = remember { mutableStateOf(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) }
        // Keyed on the owner: if the owner changes, the old observer is removed and a new one is
        // attached.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // ON_STOP and ON_DESTROY fall through to the empty branch; by the lifecycle's
                    // event order, ON_PAUSE has already cleared the flag before either arrives.
                    Lifecycle.Event.ON_RESUME -> isResumed.value = true
                    Lifecycle.Event.ON_PAUSE -> isResumed.value = false
                    else -> {}
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops lifecycle events from writing into state that
            // has left the composition.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // While not resumed, a plain surfaceVariant box of the same size stands in for the
            // map. The summary caption below is still drawn over it.
            if (isResumed.value) {
                // Gestures and ornaments are disabled, so the map cannot be panned or zoomed here.
                // Interaction happens only in the maximized editor.
                MapShell(
                    cameraState = cameraState,
                    options = MapOptions(
                        gestureOptions = GestureOptions.allDisabled,
                        ornamentOptions = OrnamentOptions.allDisabled
                    ),
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        RenderGeometryLayers(
                            MapLayerSpec(
                                shape = shape,
                                samples = samples,
                                idPrefix = "static"
                            )
                        )
                    }
                )
            } else {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            }

            // The caption is drawn after the map, so it sits on top at the bottom-left on a
            // translucent background. It summarises the shape and samples in the user's current
            // display units.
            Text(
                text = geometrySummaryText(shape, samples, DisplayUnits.current),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp)
                    .background(
                        MaterialTheme.colorScheme.surface.copy(alpha = 0.8f),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    @Composable
    private fun RenderAutoNowStatus(status: GpsAutoStatus) {
        // Uses the same 200 dp footprint as the thumbnail, so switching between the status card
        // and the map does not change the layout height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .border(1.dp, MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center
        ) {
            when (status) {
                // While acquiring, the caller also hides the maximize button, so this spinner is
                // the only content in the widget.
                GpsAutoStatus.Acquiring -> {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator()
                        Text(
                            stringResource(Res.string.mapwidget_acquiring_gps),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // Failure is shown in the error colour, with no retry control in this card.
                GpsAutoStatus.Failed -> {
                    Text(
                        stringResource(Res.string.mapwidget_autonow_failed),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }

    /**
     * Chooses the placeholder hint per map type; any other type gets the generic no-data text.
     */
    @Composable
    private fun geometrySummaryTextForBlank(type: VariableType): String {
        return when (type) {
            VariableType.LocationMap -> stringResource(Res.string.mapwidget_no_location_set)
            VariableType.PathMap -> stringResource(Res.string.mapwidget_no_path_set)
            VariableType.PolygonMap -> stringResource(Res.string.mapwidget_no_polygon_set)
            else -> stringResource(Res.string.mapwidget_no_data)
        }
    }

    @Composable
    private fun geometrySummaryTextForInvalid(): String {
        return stringResource(Res.string.mapwidget_invalid)
    }

    /**
     * Returns one list of samples per sibling geometry, used by the editor as reference shapes.
     * There are two remember layers: decoding is keyed on the JSON string, and the projection is
     * keyed on the decoded data and the type. Each sibling marker becomes a one-sample list, so
     * three other markers give three single-element lists. Paths and polygons keep all their
     * points. A decode failure, a missing field or a non-map type all yield an empty list.
     */
    @Composable
    private fun rememberSiblingGeometries(extraDataJson: String?, type: VariableType): List<List<GeoSample>> {
        val siblingData = remember(extraDataJson) {
            extraDataJson?.let {
                try { Json.decodeFromString<MapWidgetExtraData>(it) } catch(_: Exception) { null }
            }
        }
        return remember(siblingData, type) {
            when (type) {
                VariableType.LocationMap -> siblingData?.otherMarkerPositions?.map { listOf(GeoSample(it.toPosition())) } ?: emptyList()
                VariableType.PathMap -> siblingData?.otherPaths?.map { path -> path.toPositions().map { GeoSample(it) } } ?: emptyList()
                VariableType.PolygonMap -> siblingData?.otherPolygons?.map { poly -> poly.toPositions().map { GeoSample(it) } } ?: emptyList()
                else -> emptyList()
            }
        }
    }

    @Composable
    private fun RenderInvalidData(message: String) {
        // Same size as the other boxes, but in error colours, so unreadable stored values stand
        // out from empty ones.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .border(1.dp, MaterialTheme.colorScheme.error, RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
