package net.prileto.elberia.ui.overview

import io.github.dellisd.spatialk.geojson.Position
import net.prileto.elberia.data.Variable
import net.prileto.elberia.ui.map.DEFAULT_MAP_CENTER
import net.prileto.elberia.ui.map.DEFAULT_MAP_ZOOM

/**
 * UI state of the overview map.
 *
 * [onMapVariable] is the [net.prileto.elberia.data.Variable] shown on the map
 * for the active section; `null` if there is none.
 * [markers] are the markers to draw.
 * [initialPosition] / [initialZoom] describe the initial camera of the map.
 */
data class MapUiState(
    val onMapVariable: Variable? = null,
    val markers: List<MapMarker> = emptyList(),
    val initialPosition: Position = DEFAULT_MAP_CENTER,
    val initialZoom: Double = DEFAULT_MAP_ZOOM,
    val error: String? = null,
)
