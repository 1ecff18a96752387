/*
 * Serializable bundle of extra marker positions, paths, polygons and an optional auto status.
 */
package net.prileto.elberia.ui.record

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when fields are missing.
 */
@Serializable
data class MapWidgetExtraData(
    val otherMarkerPositions: List<SerializablePosition> = emptyList(),
    val otherPaths: List<SerializablePath> = emptyList(),
    val otherPolygons: List<SerializablePath> = emptyList(),
    val autoStatus: GpsAutoStatus? = null,
)
