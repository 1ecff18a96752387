/*
 * Holds a path as an ordered list of serializable points, converting to and from spatial-k
 * Positions one point at a time.
 */
package net.prileto.elberia.ui.record

import io.github.dellisd.spatialk.geojson.Position
import kotlinx.serialization.Serializable

@Serializable
data class SerializablePath(
    val positions: List<SerializablePosition>
) {
    fun toPositions(): List<Position> = positions.map { it.toPosition() }

    companion object {
        fun fromPositions(positions: List<Position>): SerializablePath {
            // List order is kept, and an empty list gives an empty path.
            return SerializablePath(positions.map { SerializablePosition.fromPosition(it) })
        }
    }
}
