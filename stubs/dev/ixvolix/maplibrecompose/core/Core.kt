// Stand-in for the map library's core types (the renderer is not rebuilt): plain values the app's map code passes around.
package dev.ixvolix.maplibrecompose.core

import androidx.compose.ui.Alignment
import io.github.dellisd.spatialk.geojson.Position

sealed interface BaseStyle {
    data class Uri(val uri: String) : BaseStyle
}

data class CameraPosition(val target: Position, val zoom: Double)

data class MapOptions(val gestureOptions: GestureOptions, val ornamentOptions: OrnamentOptions)

data class GestureOptions(
    val isTiltEnabled: Boolean,
    val isZoomEnabled: Boolean,
    val isRotateEnabled: Boolean,
    val isScrollEnabled: Boolean,
) {
    companion object {
        val allDisabled = GestureOptions(false, false, false, false)
    }
}

data class OrnamentOptions(
    val isLogoEnabled: Boolean,
    val isAttributionEnabled: Boolean,
    val isCompassEnabled: Boolean,
    val isScaleBarEnabled: Boolean,
    val scaleBarAlignment: Alignment,
) {
    companion object {
        val allDisabled = OrnamentOptions(false, false, false, false, Alignment.BottomStart)
    }
}
