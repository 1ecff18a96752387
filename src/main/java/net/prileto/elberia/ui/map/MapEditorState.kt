/*
 * Compose helpers for a map editing screen that track the device location and compass heading,
 * save each accepted position to AppSettings, and build camera and geometry-editor controllers.
 * rememberGpsTracking passes every position it accepts to the saver from
 * rememberLocationPersistence before publishing the sample. rememberUserLocationAction takes the
 * GeoSample type that tracking returns, plus a CameraState, and either moves the camera or asks
 * for permission and moves once a sample arrives. Each listener is started inside an effect keyed
 * on the permission flag and is stopped when that effect ends.
 */
package net.prileto.elberia.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import dev.ixvolix.maplibrecompose.compose.CameraState
import dev.ixvolix.maplibrecompose.compose.rememberCameraState
import dev.ixvolix.maplibrecompose.core.CameraPosition
import io.github.dellisd.spatialk.geojson.Position
import kotlin.time.Clock
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import net.prileto.elberia.data.AppSettings

@Composable
internal fun rememberLocationPersistence(): (Position) -> Unit {
    val scope = rememberCoroutineScope()
    // Keyed on the scope so callers get the same lambda across recompositions; each call launches
    // a separate write, storing the position as "longitude, latitude".
    return remember(scope) {
        { position: Position ->
            scope.launch {
                AppSettings.savedLocation.set("${position.longitude}, ${position.latitude}")
            }
        }
    }
}

@Composable
internal fun rememberGpsTracking(
    hasPermission: Boolean,
): GeoSample? {
    val sampleState = remember { mutableStateOf<GeoSample?>(null) }
    val saveLocation = rememberLocationPersistence()

    // Keyed on permission, so a change cancels the running block, and its finally clause stops
    // tracking before a new run starts.
    LaunchedEffect(hasPermission) {
        if (!hasPermission) return@LaunchedEffect

        // A single non-accurate fix fills the state quickly while continuous tracking starts up.
        getUserLocation(
            accurate = false,
            onSuccess = { sample ->
                val position = sample.position
                saveLocation(position)
                sampleState.value = sample
            },
            onFailure = {}
        )

        val cancel = startLocationTracking(
            updateIntervalMs = 2000L,
            minUpdateIntervalMs = 1000L,
            onLocationUpdate = { update ->
                val accuracyM = update.accuracyMeters
                // Once a sample is known, ignore updates that are too imprecise
                if (
                    sampleState.value != null &&
                    accuracyM != null &&
                    accuracyM > 50.0
                ) {
                    // For example, an 80 m update is dropped once any sample exists, but the very
                    // first update and updates without an accuracy value are always accepted.
                    return@startLocationTracking
                }

                val position = update.position
                saveLocation(position)
                sampleState.value = update
            }
        )

        // Suspending here keeps tracking alive until the key changes or the composable leaves
        // composition; cancel may be null, so it is invoked only when present.
        try {
            awaitCancellation()
        } finally {
            cancel?.invoke()
        }
    }

    return sampleState.value
}

@Composable
internal fun rememberGeometryEditor(
    shape: GeometryShape,
    onBecameValid: () -> Unit = {},
): GeometryEditorController {
    // A new controller is built only when the shape changes, so a different onBecameValid passed
    // later is not picked up until then.
    return remember(shape) {
        GeometryEditorController(
            shape = shape,
            onBecameValid = onBecameValid,
        )
    }
}

@Composable
internal fun rememberMapCamera(
    follow: List<Position>,
    zoom: Double,
    followEnabled: Boolean = true,
): MapCameraController {
    val scope = rememberCoroutineScope()

    // Keyless remember computes this once; later changes to follow do not move the starting
    // target.
    val initialTarget = remember {
        if (follow.isNotEmpty()) {
            calculateCentroid(follow)
        } else {
            getDeviceCachedLocation() ?: DEFAULT_MAP_CENTER
        }
    }
    // A single point or an empty list uses the given zoom; for example, two points use
    // calculateOptimalZoom instead.
    val initialZoom = remember {
        if (follow.size > 1) {
            calculateOptimalZoom(follow)
        } else {
            zoom
        }
    }

    val cameraState = rememberCameraState(
        firstPosition = CameraPosition(
            target = initialTarget,
            zoom = initialZoom
        )
    )

    // Runs once: when nothing to follow and no cached device location exist, the camera animates
    // to the location saved in settings, if any.
    LaunchedEffect(Unit) {
        if (follow.isEmpty() && getDeviceCachedLocation() == null) {
            lastKnownLocationFromSettings()?.let { coordinate ->
                cameraState.animateTo(
                    CameraPosition(
                        target = coordinate,
                        zoom = zoom,
                    )
                )
            }
        }
    }

    // Re-centres whenever the followed points or the follow flag change, and skips when following
    // is off or the list is empty.
    LaunchedEffect(follow, followEnabled) {
        if (follow.isEmpty() || !followEnabled) return@LaunchedEffect
        cameraState.animateTo(mapCameraAnchor(follow, zoom))
    }

    val centerOnFollow: () -> Unit = {
        if (follow.isNotEmpty()) {
            scope.launch {
                cameraState.animateTo(mapCameraAnchor(follow, zoom))
            }
        }
    }

    return MapCameraController(
        state = cameraState,
        recenter = centerOnFollow,
    )
}

private fun mapCameraAnchor(
    follow: List<Position>,
    zoom: Double,
): CameraPosition {
    return CameraPosition(
        target = calculateCentroid(follow),
        zoom = calculateOptimalZoom(follow, zoom),
    )
}

@Composable
internal fun rememberUserLocationAction(
    permissionState: LocationPermissionState,
    cameraState: CameraState,
    currentSample: GeoSample?,
    zoom: Double,
): () -> Unit {
    val scope = rememberCoroutineScope()
    // Set when the action is used without permission, so the effect below moves the camera once a
    // sample becomes available.
    val shouldNavigateToLocation = remember { mutableStateOf(false) }

    // Moves the camera once the first sample arrives after a permission request
    LaunchedEffect(currentSample, shouldNavigateToLocation.value) {
        if (!shouldNavigateToLocation.value || currentSample == null) return@LaunchedEffect
        shouldNavigateToLocation.value = false
        // Clearing the flag restarts this effect, so the animation runs in the outer scope.
        scope.launch {
            cameraState.animateTo(
                CameraPosition(
                    target = currentSample.position,
                    zoom = zoom
                )
            )
        }
    }

    // With permission, the live sample wins over the saved location; when neither exists, the
    // camera stays where it is.
    return {
        if (permissionState.hasPermission) {
            scope.launch {
                val coordinate = currentSample?.position ?: lastKnownLocationFromSettings()
                if (coordinate != null) {
                    cameraState.animateTo(
                        CameraPosition(
                            target = coordinate,
                            zoom = zoom
                        )
                    )
                }
            }
        } else {
            // The flag is set before the request so the first sample after the grant triggers the
            // move.
            shouldNavigateToLocation.value = true
            permissionState.requestPermission()
        }
    }
}

@Composable
internal fun rememberHeadingDegrees(hasPermission: Boolean): Float? {
    val headingDegrees = remember { mutableStateOf<Float?>(null) }

    DisposableEffect(hasPermission) {
        // Without permission no heading listener is registered, so disposal has nothing to stop.
        if (!hasPermission) return@DisposableEffect onDispose {}

        // Throttle heading updates to at most one per 150 ms
        var lastHeadingUpdateMillis = 0L
        val cancel = startHeadingUpdates { degrees ->
            val now = Clock.System.now().toEpochMilliseconds()
            if (now - lastHeadingUpdateMillis >= 150L) {
                lastHeadingUpdateMillis = now
                headingDegrees.value = degrees
            }
        }

        onDispose {
            cancel?.invoke()
        }
    }

    return headingDegrees.value
}
