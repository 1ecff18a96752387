/*
 * Draws map content with Compose and MapLibre. Helper functions build GeoJSON FeatureCollection
 * strings from positions by string templating. The Render composables parse those strings with
 * FeatureCollection.fromJson, wrap them in rememberGeoJsonSource and declare fill, line, circle
 * and symbol layers on that source. RenderGeometryLayers picks a colour and layer kinds from a
 * MapLayerSpec, then hands off to the smaller renderers for accuracy rings, the selected-vertex
 * highlight and the direction arrow. MapShell hosts these layers as MaplibreMap content, with a
 * base style taken from settings and an optional click callback.
 */
package net.prileto.elberia.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import dev.ixvolix.maplibrecompose.compose.CameraState
import dev.ixvolix.maplibrecompose.compose.ClickResult
import dev.ixvolix.maplibrecompose.compose.MaplibreMap
import dev.ixvolix.maplibrecompose.compose.layer.CircleLayer
import dev.ixvolix.maplibrecompose.compose.layer.FillLayer
import dev.ixvolix.maplibrecompose.compose.layer.LineLayer
import dev.ixvolix.maplibrecompose.compose.layer.SymbolLayer
import dev.ixvolix.maplibrecompose.compose.source.rememberGeoJsonSource
import dev.ixvolix.maplibrecompose.core.BaseStyle
import dev.ixvolix.maplibrecompose.core.MapOptions
import dev.ixvolix.maplibrecompose.core.source.GeoJsonData
import dev.ixvolix.maplibrecompose.expressions.dsl.const
import dev.ixvolix.maplibrecompose.expressions.dsl.constNumberList
import dev.ixvolix.maplibrecompose.expressions.dsl.image
import dev.ixvolix.maplibrecompose.expressions.value.IconRotationAlignment
import dev.ixvolix.maplibrecompose.expressions.value.SymbolAnchor
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.direction_arrow
import elberia.shared.generated.resources.heading_cone
import elberia.shared.generated.resources.marker
import io.github.dellisd.spatialk.geojson.FeatureCollection
import io.github.dellisd.spatialk.geojson.Position
import net.prileto.elberia.data.AppSettings
import org.jetbrains.compose.resources.painterResource

const val DEFAULT_MAP_ZOOM = 16.0
val DEFAULT_MAP_CENTER = Position(longitude = 120.9605, latitude = 23.6987)

/**
 * MapStyle.valueOf throws IllegalArgumentException when the stored setting matches no enum name;
 * runCatching turns that into the OsmRaster fallback. The chosen entry's fileName is then resolved
 * under files/styles/ in the bundled resources.
 */
fun baseMapStyle(): BaseStyle {
    val selectedStyle =
        runCatching {
            MapStyle.valueOf(AppSettings.mapStyle.value)
        }.getOrDefault(MapStyle.OsmRaster)
    return BaseStyle.Uri(Res.getUri("files/styles/${selectedStyle.fileName}"))
}

/**
 * Writes one Point feature with no properties. GeoJSON puts longitude before latitude, so the
 * position (lon 121.0, lat 23.7) becomes [121.0, 23.7].
 */
fun createPointGeoJson(position: Position): String =
    """
    {"type":"FeatureCollection","features":[{"type":"Feature","geometry":
    {"type":"Point","coordinates":[${position.longitude}, ${position.latitude}]}}]}
    """.trimIndent()

/**
 * Writes one LineString feature with the positions in list order. It adds no length check, so
 * callers only pass two or more positions.
 */
fun createPathGeoJson(positions: List<Position>): String =
    """{"type":"FeatureCollection","features":[{"type":"Feature","geometry":
        {"type":"LineString","coordinates":[${positions.joinToString(", ") { "[${it.longitude}, ${it.latitude}]" }}]}}]}""".trimIndent()

fun createPolygonGeoJson(positions: List<Position>): String {
    // A GeoJSON polygon ring must end on its first position, so the first point is appended when
    // the list is not already closed. For example, [A, B, C] becomes [A, B, C, A], while [A, B, C,
    // A] is kept as is. An empty list throws NoSuchElementException from first().
    val ring = if (positions.first() == positions.last()) positions else positions + positions.first()
    return """{"type":"FeatureCollection","features":[{"type":"Feature","geometry":
        {"type":"Polygon","coordinates":[[${ring.joinToString(", ") { "[${it.longitude}, ${it.latitude}]" }}]]}}]}""".trimIndent()
}

/**
 * Same point feature as createPointGeoJson, but with a "type": "user_location" property on the
 * feature.
 */
fun createUserLocationGeoJson(position: Position): String =
    """
    {"type":"FeatureCollection","features":[{"type":"Feature","geometry":
    {"type":"Point","coordinates":[${position.longitude}, ${position.latitude}]},
    "properties":{"type":"user_location"}}]}
    """.trimIndent()

/**
 * Writes one Point feature per position, each with no properties. An empty list yields a
 * FeatureCollection with an empty features array.
 */
fun createDotsGeoJson(positions: List<Position>): String =
    """{"type":"FeatureCollection","features":[${positions.joinToString(",") { point -> """{"type":"Feature","geometry":{"type":"Point","coordinates":[${point.longitude},${point.latitude}]}}""" }}]}"""

/**
 * Builds one polygon feature per sample. A sample is dropped when its accuracy is null or not
 * positive, or when circlePolygon returns fewer than 3 positions. For samples with accuracies
 * null, 5.0 and 0.0, only the middle one becomes a feature. The first position is always appended
 * to close the ring, unlike the equality check in createPolygonGeoJson.
 */
fun createAccuracyRingsGeoJson(samples: List<GeoSample>): String {
    val features = samples.mapNotNull { sample ->
        val radius = sample.accuracyMeters ?: return@mapNotNull null
        if (radius <= 0.0) return@mapNotNull null
        val ring = circlePolygon(sample.position, radius).takeIf { it.size >= 3 } ?: return@mapNotNull null
        """{"type":"Feature","geometry":{"type":"Polygon","coordinates":[[${(ring + ring.first()).joinToString(", ") { "[${it.longitude}, ${it.latitude}]" }}]]}}"""
    }
    return """{"type":"FeatureCollection","features":[${features.joinToString(",")}]}"""
}

@Composable
fun RenderUserLocationLayer(
    sample: GeoSample,
    headingDegrees: Float?
) {
    val position = sample.position
    // A null accuracy counts as 0.0, so no ring is drawn. The !! on the next lines relies on this
    // check having passed.
    if ((sample.accuracyMeters ?: 0.0) > 0.0) {
        // This one source feeds both the translucent fill and the outline of the accuracy ring.
        val ringSource = rememberGeoJsonSource(
            data = GeoJsonData.Features(FeatureCollection.fromJson(createPolygonGeoJson(circlePolygon(position, sample.accuracyMeters!!)))),
        )
        FillLayer(
            id = "accuracy-ring-fill",
            source = ringSource,
            color = const(Color(0xFF2196F3)),
            opacity = const(0.12f),
        )
        LineLayer(
            id = "accuracy-ring-outline",
            source = ringSource,
            color = const(Color(0xFF2196F3)),
            width = const(1.dp),
            opacity = const(0.4f),
        )
    }

    // A single point source is shared by the heading, pulse and dot layers.
    val source =
        rememberGeoJsonSource(
            data = GeoJsonData.Features(FeatureCollection.fromJson(createUserLocationGeoJson(position))),
        )
    // The heading cone is drawn only when a heading is known. Map rotation alignment keeps it
    // turned relative to the map, and the Bottom anchor puts the bottom centre of the icon on the
    // location point.
    if (headingDegrees != null) {
        SymbolLayer(
            id = "current-location-heading",
            source = source,
            image = image(painterResource(Res.drawable.heading_cone)),
            iconRotate = const(headingDegrees),
            iconRotationAlignment = const(IconRotationAlignment.Map),
            iconSize = const(1.5f),
            iconAnchor = const(SymbolAnchor.Bottom),
            iconAllowOverlap = const(true),
        )
    }
    // A wide, faint circle under the same point. The solid 8dp dot with a white stroke follows it.
    CircleLayer(
        id = "current-location-pulse",
        source = source,
        radius = const(20.dp),
        color = const(Color(0xFF2196F3)),
        opacity = const(0.3f),
    )
    CircleLayer(
        id = "current-location-dot",
        source = source,
        radius = const(8.dp),
        color = const(Color(0xFF2196F3)),
        strokeWidth = const(2.dp),
        strokeColor = const(Color.White),
    )
}

/**
 * Always uses the fixed layer id "last-vertex-highlight". The default colour matches the one
 * RenderGeometryLayers passes in.
 */
@Composable
fun RenderLastVertexHighlight(position: Position, color: Color = Color(0xFFFF5722)) {
    val source = rememberGeoJsonSource(GeoJsonData.Features(FeatureCollection.fromJson(createPointGeoJson(position))))
    CircleLayer("last-vertex-highlight", source, radius = const(14.dp), color = const(color), opacity = const(0.5f))
}

/**
 * Puts an arrow on the final vertex, rotated to the bearing of the last segment. For [A, B, C],
 * the arrow sits at C and is turned by calculateBearing(B, C).
 */
@Composable
fun RenderPathDirection(
    positions: List<Position>,
    id: String = "path-direction-arrow",
    color: Color = Color(0xFF2196F3),
) {
    // With fewer than two positions there is no segment, so the function returns before any
    // composable call.
    if (positions.size < 2) return
    val arrowPainter = painterResource(Res.drawable.direction_arrow)
    val from = positions[positions.size - 2]
    val to = positions[positions.size - 1]
    val arrowBearing = calculateBearing(from, to)
    val source = rememberGeoJsonSource(GeoJsonData.Features(FeatureCollection.fromJson(createPointGeoJson(to))))
    SymbolLayer(
        id = id,
        source = source,
        image = image(arrowPainter, sdf = true),
        iconColor = const(color),
        iconRotate = const(arrowBearing.toFloat()),
        iconRotationAlignment = const(IconRotationAlignment.Map),
        iconSize = const(1.4f),
        iconAllowOverlap = const(true),
    )
}

@Composable
fun RenderAccuracyRings(
    samples: List<GeoSample>,
    idPrefix: String,
    color: Color = Color(0xFF2E7D32),
) {
    // Returns early when no sample has a positive accuracy, so no source or layers are created for
    // an empty ring set.
    if (samples.none { (it.accuracyMeters ?: 0.0) > 0.0 }) return
    val source = rememberGeoJsonSource(GeoJsonData.Features(FeatureCollection.fromJson(createAccuracyRingsGeoJson(samples))))
    FillLayer("$idPrefix-accuracy-fill", source, color = const(color), opacity = const(0.12f))
    LineLayer("$idPrefix-accuracy-outline", source, color = const(color), width = const(1.dp), opacity = const(0.4f))
}

@Composable
fun RenderGeometryLayers(spec: MapLayerSpec) {
    val positions = spec.samples.toPositions()
    // A non-null tint overrides the colour chosen by style.
    val color = spec.tint ?: when (spec.style) {
        LayerStyle.Active -> Color(0xFF2196F3)
        LayerStyle.Reference -> Color(0xFF616161)
        LayerStyle.Original -> Color.Red
    }
    val active = spec.style == LayerStyle.Active
    // The Original style draws only a half-transparent circle at the first position and returns,
    // whatever the shape. It draws nothing at all when there are no samples.
    if (spec.style == LayerStyle.Original) {
        positions.firstOrNull()?.let { position ->
            val source = rememberGeoJsonSource(GeoJsonData.Features(FeatureCollection.fromJson(createPointGeoJson(position))))
            CircleLayer("${spec.idPrefix}-original", source, radius = const(8.dp), color = const(color.copy(alpha = 0.5f)), strokeWidth = const(2.dp), strokeColor = const(color))
        }
        return
    }
    val geoJson = when (spec.shape) {
        // A Point prefers the pending sample's position over the first stored sample. An empty
        // string marks too few positions for the shape, and the isNotBlank check then skips the
        // source and layers.
        GeometryShape.Point -> (spec.pendingSample?.position ?: positions.firstOrNull())?.let(::createPointGeoJson).orEmpty()
        GeometryShape.OpenPath -> if (positions.size >= 2) createPathGeoJson(positions) else ""
        GeometryShape.ClosedPolygon -> if (positions.size >= 3) createPolygonGeoJson(positions) else ""
    }
    if (geoJson.isNotBlank()) {
        val source = rememberGeoJsonSource(GeoJsonData.Features(FeatureCollection.fromJson(geoJson)))
        when (spec.shape) {
            GeometryShape.Point -> SymbolLayer(
                id = "${spec.idPrefix}-marker",
                source = source,
                image = image(painterResource(spec.pendingMarkerRes.takeIf { spec.pendingSample != null } ?: Res.drawable.marker)),
                iconOpacity = const(if (spec.pendingSample != null && spec.pendingMarkerRes == null) 0.7f else 1f),
                iconSize = const(2f),
            )
            GeometryShape.OpenPath -> LineLayer(
                id = "${spec.idPrefix}-line",
                source = source,
                color = const(color),
                width = const(if (active) 4.dp else 3.dp),
                dasharray = constNumberList(if (spec.dashed) listOf(2f, 2f) else emptyList()),
            )
            GeometryShape.ClosedPolygon -> {
                FillLayer("${spec.idPrefix}-fill", source, color = const(color), opacity = const(spec.fillOpacity))
                LineLayer("${spec.idPrefix}-outline", source, color = const(color), width = const(if (active) 3.dp else 2.dp))
            }
        }
    }
    if (spec.shape != GeometryShape.Point && positions.isNotEmpty()) {
        // An open path of two or more points gets no dot on its last vertex, where
        // RenderPathDirection places the arrow. So 4 positions give 3 dots. Polygons and
        // single-point paths get a dot on every position.
        val dotsGeoJson = if (spec.shape == GeometryShape.OpenPath && positions.size >= 2) {
            createDotsGeoJson(positions.dropLast(1))
        } else {
            createDotsGeoJson(positions)
        }
        if (dotsGeoJson.isNotBlank()) {
            val dotsSource = rememberGeoJsonSource(GeoJsonData.Features(FeatureCollection.fromJson(dotsGeoJson)))
            // Long-pressing a vertex dot triggers the spec's onVertexLongClick.
            CircleLayer(
                id = "${spec.idPrefix}-dots",
                source = dotsSource,
                color = const(color),
                radius = const(if (active) 8.dp else 5.dp),
                strokeWidth = const(2.dp),
                strokeColor = const(Color.White),
                onLongClick = spec.onVertexLongClick,
            )
        }
        // Accuracy rings appear only for active, non-point geometry. They use RenderAccuracyRings'
        // default green, not the spec colour.
        if (active) RenderAccuracyRings(spec.samples, spec.idPrefix)
    }
    if (active && positions.isNotEmpty()) {
        // An index outside the list falls back to the last vertex. For example, index 7 with 3
        // positions highlights positions[2].
        spec.selectedIndex?.let { selectedIndex ->
            RenderLastVertexHighlight(positions.getOrNull(selectedIndex) ?: positions.last(), Color(0xFFFF5722))
        }
    }
    // Same two-point threshold as the line itself, so the arrow appears only when the path is
    // drawn.
    if (spec.shape == GeometryShape.OpenPath && positions.size >= 2) {
        RenderPathDirection(positions, id = "${spec.idPrefix}-direction-arrow", color = color)
    }
}

@Composable
fun RenderReferenceLayers(specs: List<MapLayerSpec>) {
    // Renders the specs in list order, each through the full RenderGeometryLayers logic.
    specs.forEach { RenderGeometryLayers(it) }
}

@Composable
fun MapShell(
    cameraState: CameraState,
    options: MapOptions,
    modifier: Modifier = Modifier,
    onClick: ((Position) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val style = baseMapStyle()
    // Keyed on onClick, so the handler is rebuilt only when the callback instance changes. The map
    // click is consumed only when a callback exists; otherwise the handler returns
    // ClickResult.Pass.
    val clickHandler = remember(onClick) {
        { position: Position, _: DpOffset ->
            onClick?.invoke(position)
            if (onClick != null) ClickResult.Consume else ClickResult.Pass
        }
    }
    MaplibreMap(
        modifier = modifier,
        baseStyle = style,
        cameraState = cameraState,
        options = options,
        onMapClick = clickHandler,
        content = { content() },
    )
}
