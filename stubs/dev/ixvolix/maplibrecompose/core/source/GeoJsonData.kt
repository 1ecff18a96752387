// Stand-in for the map library's GeoJSON source types (the renderer is not rebuilt): they only carry the data.
package dev.ixvolix.maplibrecompose.core.source

import io.github.dellisd.spatialk.geojson.FeatureCollection

sealed interface GeoJsonData {
    data class Features(val geoJson: FeatureCollection) : GeoJsonData
}

class GeoJsonSource(val data: GeoJsonData)
