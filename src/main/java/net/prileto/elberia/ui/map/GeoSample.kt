package net.prileto.elberia.ui.map

import io.github.dellisd.spatialk.geojson.Position

/**
 * A single captured position plus whatever altitude and accuracy figures were reported.
 * Everything but [position] is optional.
 */
data class GeoSample(
    val position: Position,
    val altitudeMeters: Double? = null,
    /** Horizontal accuracy in meters, if reported. */
    val accuracyMeters: Double? = null,
    /** Vertical accuracy in meters, if reported. */
    val verticalAccuracyMeters: Double? = null,
)
