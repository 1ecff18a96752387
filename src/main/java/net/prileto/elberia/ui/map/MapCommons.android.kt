package net.prileto.elberia.ui.map

import androidx.compose.ui.Alignment

import dev.ixvolix.maplibrecompose.core.GestureOptions
import dev.ixvolix.maplibrecompose.core.MapOptions
import dev.ixvolix.maplibrecompose.core.OrnamentOptions

/** Map options for the geometry editor. */
fun editorMapOptions() = MapOptions(
    gestureOptions = GestureOptions(false, true, false, true),
    ornamentOptions = OrnamentOptions(
        isLogoEnabled = false,
        isAttributionEnabled = false,
        isCompassEnabled = true,
        isScaleBarEnabled = true,
        scaleBarAlignment = Alignment.BottomStart,
    ),
)

/** Map options for the read-only overview. */
fun overviewMapOptions() = MapOptions(
    gestureOptions = GestureOptions(false, true, false, true),
    ornamentOptions = OrnamentOptions(
        isLogoEnabled = false,
        isAttributionEnabled = false,
        isCompassEnabled = true,
        isScaleBarEnabled = true,
        scaleBarAlignment = Alignment.BottomStart,
    ),
)
