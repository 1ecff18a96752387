/*
 * Stores one point as a longitude and latitude pair that kotlinx.serialization can encode, mapping
 * to and from a spatial-k Position.
 */
package net.prileto.elberia.ui.record

import io.github.dellisd.spatialk.geojson.Position
import kotlinx.serialization.Serializable

@Serializable
data class SerializablePosition(
    val longitude: Double,
    val latitude: Double
) {
    fun toPosition(): Position = Position(longitude, latitude)

    companion object {
        fun fromPosition(pos: Position): SerializablePosition {
            // Only longitude and latitude are copied across.
            return SerializablePosition(pos.longitude, pos.latitude)
        }
    }
}
