// Stand-in for the map library's layer composables (the renderer is not rebuilt): they take the app's arguments and draw nothing.
package dev.ixvolix.maplibrecompose.compose.layer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import dev.ixvolix.maplibrecompose.compose.ClickResult
import dev.ixvolix.maplibrecompose.core.source.GeoJsonSource
import dev.ixvolix.maplibrecompose.expressions.dsl.Expression
import dev.ixvolix.maplibrecompose.expressions.value.IconRotationAlignment
import dev.ixvolix.maplibrecompose.expressions.value.SymbolAnchor
import io.github.dellisd.spatialk.geojson.Feature

@Composable
fun CircleLayer(
    id: String,
    source: GeoJsonSource,
    radius: Expression<Dp>? = null,
    color: Expression<Color>? = null,
    opacity: Expression<Float>? = null,
    strokeWidth: Expression<Dp>? = null,
    strokeColor: Expression<Color>? = null,
    onLongClick: ((List<Feature>) -> ClickResult)? = null,
) {}

@Composable
fun FillLayer(
    id: String,
    source: GeoJsonSource,
    color: Expression<Color>? = null,
    opacity: Expression<Float>? = null,
) {}

@Composable
fun LineLayer(
    id: String,
    source: GeoJsonSource,
    color: Expression<Color>? = null,
    width: Expression<Dp>? = null,
    opacity: Expression<Float>? = null,
    dasharray: Expression<List<Float>>? = null,
) {}

@Composable
fun SymbolLayer(
    id: String,
    source: GeoJsonSource,
    image: Expression<Painter>? = null,
    iconRotate: Expression<Float>? = null,
    iconRotationAlignment: Expression<IconRotationAlignment>? = null,
    iconSize: Expression<Float>? = null,
    iconAnchor: Expression<SymbolAnchor>? = null,
    iconAllowOverlap: Expression<Boolean>? = null,
    iconColor: Expression<Color>? = null,
    iconOpacity: Expression<Float>? = null,
) {}
