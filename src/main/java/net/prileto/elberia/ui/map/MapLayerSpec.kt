package net.prileto.elberia.ui.map

import androidx.compose.ui.graphics.Color
import dev.ixvolix.maplibrecompose.compose.ClickResult
import io.github.dellisd.spatialk.geojson.Feature
import org.jetbrains.compose.resources.DrawableResource

/**
 * Declarative description of one map overlay layer, bundling the per-layer
 * settings (colors, id prefix, marker resource, ...) in one place.
 */
data class MapLayerSpec(
    val shape: GeometryShape,
    val samples: List<GeoSample>,
    val pendingSample: GeoSample? = null,
    val selectedIndex: Int? = null,
    val idPrefix: String,
    val style: LayerStyle = LayerStyle.Active,
    val tint: Color? = null,
    val pendingMarkerRes: DrawableResource? = null,
    val fillOpacity: Float = 0.25f,
    val dashed: Boolean = false,
    val onVertexLongClick: ((List<Feature>) -> ClickResult)? = null,
)
