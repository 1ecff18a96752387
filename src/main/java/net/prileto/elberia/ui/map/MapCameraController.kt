package net.prileto.elberia.ui.map

import dev.ixvolix.maplibrecompose.compose.CameraState

/**
 * The map's camera state together with a callback that recenters the camera.
 */
class MapCameraController(
    val state: CameraState,
    val recenter: () -> Unit,
)
