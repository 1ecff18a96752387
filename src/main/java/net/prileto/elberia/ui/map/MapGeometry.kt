package net.prileto.elberia.ui.map

import io.github.dellisd.spatialk.geojson.Position
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.DisplayUnits
import net.prileto.elberia.data.VariableType
import net.prileto.elberia.formatDecimals
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun List<GeoSample>.toPositions(): List<Position> = map { it.position }

/** Minimum number of vertices required for the geometry to be valid. */
fun GeometryShape.minPoints(): Int = when (this) {
    GeometryShape.Point -> 1
    GeometryShape.OpenPath -> 2
    GeometryShape.ClosedPolygon -> 3
}

/**
 * Non-map variable types have no geometry.
 */
fun VariableType.toGeometryShape(): GeometryShape? = when (this) {
    VariableType.LocationMap -> GeometryShape.Point
    VariableType.PathMap -> GeometryShape.OpenPath
    VariableType.PolygonMap -> GeometryShape.ClosedPolygon
    else -> null
}

// ============================================================================
// HELPER FUNCTIONS
// ============================================================================

// Calculate distance between two points in meters
fun calculateDistance(pos1: Position, pos2: Position): Double {
    val r = 6371000.0 // Earth's radius in meters
    val lat1 = pos1.latitude.toRadians()
    val lat2 = pos2.latitude.toRadians()
    val dLat = (pos2.latitude - pos1.latitude).toRadians()
    val dLon = (pos2.longitude - pos1.longitude).toRadians()

    val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(lat1) * cos(lat2) *
            sin(dLon / 2) * sin(dLon / 2)
    // Haversine central angle. Example: 1° of latitude at equal longitude gives 6371000 × π/180 ≈
    // 111195 m.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    return r * c
}

private fun Double.toRadians() = this * PI / 180.0

// Centroid as the simple average of coordinates
fun calculateCentroid(positions: List<Position>): Position {
    // An empty list averages to NaN, giving Position(NaN, NaN).
    val avgLon = positions.map { it.longitude }.average()
    val avgLat = positions.map { it.latitude }.average()
    return Position(avgLon, avgLat)
}

// Auto-zoom calculation
fun calculateOptimalZoom(positions: List<Position>, singlePointZoom: Double = 16.0): Double {
    // One point has zero span, which would otherwise pick 18. An empty list throws
    // NoSuchElementException from minOf below.
    if (positions.size == 1) {
        return singlePointZoom
    }

    val minLat = positions.minOf { it.latitude }
    val maxLat = positions.maxOf { it.latitude }
    val minLon = positions.minOf { it.longitude }
    val maxLon = positions.maxOf { it.longitude }

    val latSpan = maxLat - minLat
    val lonSpan = maxLon - minLon
    // Span is in degrees, the larger of both axes. Example: 0.003° wide and 0.0005° tall gives 16.
    val maxSpan = maxOf(latSpan, lonSpan)

    return when {
        maxSpan < 0.001 -> 18.0
        maxSpan < 0.005 -> 16.0
        maxSpan < 0.01 -> 15.0
        maxSpan < 0.05 -> 13.0
        maxSpan < 0.1 -> 12.0
        maxSpan < 0.5 -> 10.0
        maxSpan < 1.0 -> 9.0
        maxSpan < 5.0 -> 7.0
        else -> 5.0
    }
}

// Calculate distance threshold for tap detection based on zoom
fun calculateDistanceThreshold(zoom: Double): Double {
    // Meters. Lower zoom shows more ground per pixel, so a tap needs a wider radius.
    return when {
        zoom < 12.0 -> 200.0
        zoom < 15.0 -> 100.0
        zoom < 18.0 -> 50.0
        else -> 25.0
    }
}

// Check if tap is within [threshold] meters of any segment of the path
fun isTapNearPath(tapPos: Position, path: List<Position>, threshold: Double): Boolean {
    if (path.size < 2) return false

    for (i in 0 until path.size - 1) {
        // Strictly less than the threshold. Returns at the first segment that matches.
        if (distanceToLineSegment(tapPos, path[i], path[i + 1]) < threshold) {
            return true
        }
    }

    return false
}

// Distance in meters from a point to the closest point of a segment,
// projected in plain lng/lat space
fun distanceToLineSegment(point: Position, lineStart: Position, lineEnd: Position): Double {
    val px = point.longitude
    val py = point.latitude
    val x1 = lineStart.longitude
    val y1 = lineStart.latitude
    val x2 = lineEnd.longitude
    val y2 = lineEnd.latitude

    val dx = x2 - x1
    val dy = y2 - y1

    // A zero-length segment would make the divisor below zero, so measure straight to the single
    // point.
    if (dx == 0.0 && dy == 0.0) {
        return calculateDistance(point, lineStart)
    }

    // Projection parameter of the point onto the segment, clamped to [0,1] so the nearest point
    // stays between the ends. Example: start (0,0), end (2,0), point (1,1) gives t = 2/4 = 0.5 and
    // nearest point (1,0).
    val t = minOf(1.0, maxOf(0.0, ((px - x1) * dx + (py - y1) * dy) / (dx * dx + dy * dy)))
    return calculateDistance(point, Position(x1 + dx * t, y1 + t * dy))
}

// Check if tap is inside polygon
fun isPointInsidePolygon(point: Position, polygon: List<Position>): Boolean {
    if (polygon.size < 3) return false

    var inside = false
    val n = polygon.size
    // Starting j at the last vertex makes the first edge the closing edge, so the ring need not
    // repeat its first vertex.
    var j = n - 1

    for (i in 0 until n) {
        val xi = polygon[i].longitude
        val yi = polygon[i].latitude
        val xj = polygon[j].longitude
        val yj = polygon[j].latitude

        // The half-open test (one vertex above, the other not) means yi != yj whenever the
        // division runs, so horizontal edges never divide by zero, and a vertex lying on the ray
        // is counted once.
        val intersect = ((yi > point.latitude) != (yj > point.latitude)) &&
                (point.longitude < (xj - xi) * (point.latitude - yi) / (yj - yi) + xi)

        if (intersect) inside = !inside
        j = i
    }

    return inside
}

// Calculate polygon area using Shoelace formula with simple projection
fun calculatePolygonArea(positions: List<Position>): Double {
    if (positions.size < 3) return 0.0

    // Use centroid's latitude for better accuracy
    val centroidLat = positions.map { it.latitude }.average()
    // One cosine from the mean latitude scales every longitude.
    val cosLat = cos(centroidLat.toRadians())

    var area = 0.0
    val n = positions.size

    for (i in 0 until n) {
        // Wraps to 0 so the closing edge is included. A ring that already repeats its first vertex
        // adds a zero term.
        val j = (i + 1) % n

        // Simple projection: radians scaled by Earth's radius, with lat correction for lon
        val x1 = positions[i].longitude.toRadians() * cosLat * 6371.0
        val y1 = positions[i].latitude.toRadians() * 6371.0
        val x2 = positions[j].longitude.toRadians() * cosLat * 6371.0
        val y2 = positions[j].latitude.toRadians() * 6371.0

        // The sign of the sum depends on winding order. abs() below makes the result independent
        // of it.
        area += (x1 * y2) - (x2 * y1)
    }

    return abs(area) / 2.0 // Returns km²
}

// Total great-circle length of an ordered vertex list, optionally adding the
// closing segment back to the first vertex (polygon perimeter). Returns km.
fun calculateTotalPositionLength(positions: List<Position>, includeClosing: Boolean): Double {
    if (positions.size < 2) return 0.0
    var totalKm = 0.0
    for (i in 0 until positions.size - 1) {
        totalKm += calculateDistance(positions[i], positions[i + 1]) / 1000.0
    }
    if (includeClosing) {
        totalKm += calculateDistance(positions.last(), positions.first()) / 1000.0
    }
    return totalKm
}

// ============================================================================
// POLYGON MATH
// ============================================================================

/**
 * Approximate a circle around [center] as a polygon ring, placing each vertex
 * at [radiusMeters] great-circle distance along evenly spaced bearings.
 * Empty if [radiusMeters] <= 0 or fewer than 3 segments.
 */
fun circlePolygon(center: Position, radiusMeters: Double, segments: Int = 64): List<Position> {
    if (radiusMeters <= 0.0 || segments < 3) return emptyList()
    val earthR = 6_371_000.0
    val lat1 = center.latitude.toRadians()
    val lon1 = center.longitude.toRadians()
    // Radians. Example: 6371 m gives 0.001.
    val ad = radiusMeters / earthR // angular distance
    // Bearing 0 is north. The ring has exactly [segments] vertices and does not repeat the first
    // one.
    return (0 until segments).map { i ->
        val bearing = (2.0 * PI * i / segments)
        val lat2 = asin(
            sin(lat1) * cos(ad) + cos(lat1) * sin(ad) * cos(bearing)
        )
        val lon2 = lon1 + atan2(
            sin(bearing) * sin(ad) * cos(lat1),
            cos(ad) - sin(lat1) * sin(lat2)
        )
        Position(lon2 * 180.0 / PI, lat2 * 180.0 / PI) // Position(lng, lat)
    }
}

/** Initial bearing in degrees [0,360) from one position to another. */
fun calculateBearing(from: Position, to: Position): Double {
    val lat1 = from.latitude.toRadians()
    val lat2 = to.latitude.toRadians()
    val dLon = (to.longitude - from.longitude).toRadians()
    val y = sin(dLon) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
    // atan2 yields (-180,180]. Adding 360 then taking % 360 maps to [0,360). Example: -90 becomes
    // 270.
    return ((atan2(y, x) * 180.0 / PI) + 360.0) % 360.0
}

// Format helper functions
fun formatPathLength(positions: List<Position>, units: DisplayUnits): String {
    val lengthKm = calculateTotalPositionLength(positions, false)
    // Km back to meters, then into the display unit. Example: 1.5 km with factor 1000 gives 1.5.
    val lengthInUnit = lengthKm * 1000.0 / units.length.factorFromBase // base unit = meters
    return "${lengthInUnit.formatDecimals(2)} ${units.length.label}"
}

fun formatPolygonArea(positions: List<Position>, units: DisplayUnits): String {
    val areaKm2 = calculatePolygonArea(positions)
    val areaM2 = areaKm2 * 1_000_000.0
    val areaInUnit = areaM2 / units.area.factorFromBase // base unit = m²
    return "${areaInUnit.formatDecimals(2)} ${units.area.label}"
}

fun geometrySummaryText(
    shape: GeometryShape,
    samples: List<GeoSample>,
    units: DisplayUnits
): String {
    val positions = samples.toPositions()
    // Counts only horizontal accuracy, not altitude or vertical accuracy.
    val withAccuracy = samples.count { it.accuracyMeters != null }
    return when (shape) {
        GeometryShape.Point -> {
            // An empty Point summary is an empty string.
            if (samples.isEmpty()) "" else {
                val s = samples.first()
                positionToDisplayString(s.position) +
                        (s.accuracyMeters?.let { " (±${it.formatDecimals(0)} m GPS)" } ?: "")
            }
        }
        GeometryShape.OpenPath -> "${positions.size} points — ${formatPathLength(positions, units)}" +
                " ($withAccuracy/${positions.size} GPS)"
        GeometryShape.ClosedPolygon -> "${positions.size} vertices — ${formatPolygonArea(positions, units)}" +
                " ($withAccuracy/${positions.size} GPS)"
    }
}

// ============================================================================
// LAYER FACTORIES (pure; GeoSample geometry -> MapLayerSpec)
// ============================================================================

/** Reference layers for already-captured geometries. [idPrefix] namespaces the layer ids. */
fun referenceSpecsFor(
    shape: GeometryShape,
    geometries: List<List<GeoSample>>,
    idPrefix: String
): List<MapLayerSpec> =
    geometries.mapIndexed { i, samples ->
        MapLayerSpec(
            shape = shape,
            samples = samples,
            idPrefix = "$idPrefix-$i",
            style = LayerStyle.Reference
        )
    }

// ============================================================================
// GEOM_TEXT SERIALIZATION
//
// Round-trip of an ordered GeoSample path/ring, including the GPS metadata.
//
// Format: samples separated by ';', each sample comma-joined.
//   "lng,lat"                                  (no metadata)
//   "lng,lat,altitude,accuracy,vAccuracy"      (metadata)
// - altitude/accuracy/vAccuracy = blank when unknown.
//
// Parsing returns null for blank, unparsable or empty input.
// ============================================================================

fun samplesToString(samples: List<GeoSample>): String = samples.joinToString(";") { s ->
    val p = s.position
    // Without metadata only two fields are written. Otherwise all five are written, with blanks
    // for unknowns. Example: altitude 12.5 alone gives "lng,lat,12.5,,".
    val hasMeta = s.altitudeMeters != null || s.accuracyMeters != null || s.verticalAccuracyMeters != null
    if (!hasMeta) "${p.longitude},${p.latitude}"
    else {
        val alt = s.altitudeMeters ?: ""
        val acc = s.accuracyMeters ?: ""
        val vAcc = s.verticalAccuracyMeters ?: ""
        "${p.longitude},${p.latitude},$alt,$acc,$vAcc"
    }
}

fun samplesFromString(value: String): List<GeoSample>? {
    if (value.isBlank()) return null
    return try {
        value.split(";").mapNotNull { entry ->
            val parts = entry.trim().split(",")
            // Entries with fewer than two fields are dropped, such as the empty piece after a
            // trailing ';'.
            if (parts.size < 2) return@mapNotNull null
            // A non-numeric lng or lat throws here, which discards the whole string. A bad
            // metadata field only becomes null.
            val lng = parts[0].trim().toDouble()
            val lat = parts[1].trim().toDouble()
            GeoSample(
                position = Position(lng, lat),
                altitudeMeters = parts.getOrNull(2)?.trim()?.toDoubleOrNull(),
                accuracyMeters = parts.getOrNull(3)?.trim()?.toDoubleOrNull(),
                verticalAccuracyMeters = parts.getOrNull(4)?.trim()?.toDoubleOrNull()
            )
        }.ifEmpty { null }
    } catch (e: Exception) {
        // One malformed coordinate fails the entire parse.
        null
    }
}

// ============================================================================
// LOCATION HELPER FUNCTIONS
// ============================================================================

/**
 * Convert Position to display string (for UI display, not storage)
 */
fun positionToDisplayString(position: Position): String {
    return "${position.longitude.formatDecimals(6)}, ${position.latitude.formatDecimals(6)}"
}

/**
 * Returns the saved location, or null if none is saved or it can't be parsed.
 */
fun lastKnownLocationFromSettings(): Position? {
    // Expected as "lng,lat". Fields after the second are ignored. A missing second field throws
    // and yields null.
    val saved = AppSettings.savedLocation.value
    if (saved.isBlank()) return null

    return try {
        val parts = saved.split(",")
        Position(parts[0].toDouble(), parts[1].toDouble())
    } catch (e: Exception) {
        null
    }
}
