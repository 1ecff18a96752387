// Stand-in for the map library's source composables (the renderer is not rebuilt).
package dev.ixvolix.maplibrecompose.compose.source

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dev.ixvolix.maplibrecompose.core.source.GeoJsonData
import dev.ixvolix.maplibrecompose.core.source.GeoJsonSource

@Composable
fun rememberGeoJsonSource(data: GeoJsonData): GeoJsonSource = remember(data) { GeoJsonSource(data) }
