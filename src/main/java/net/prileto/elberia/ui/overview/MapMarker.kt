package net.prileto.elberia.ui.overview

import net.prileto.elberia.data.Record
import net.prileto.elberia.ui.map.GeoSample

/**
 * A single map marker holding its geo-[samples] and the [records] they belong to.
 */
data class MapMarker(
    val samples: List<GeoSample>,
    val records: List<Record>,
)
