// Stand-in for the spatialk GeoJSON library (not served here): the types the app uses, and a real FeatureCollection parser.
package io.github.dellisd.spatialk.geojson

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

data class Position(val longitude: Double, val latitude: Double)

sealed interface Geometry

data class Point(val coordinates: Position) : Geometry

data class LineString(val coordinates: List<Position>) : Geometry

data class Polygon(val coordinates: List<List<Position>>) : Geometry

data class Feature(val geometry: Geometry?)

data class FeatureCollection(val features: List<Feature>) {
    companion object {
        /** Parses a GeoJSON FeatureCollection with Point, LineString and Polygon geometries. */
        fun fromJson(json: String): FeatureCollection {
            val root = Json.parseToJsonElement(json).jsonObject
            require(root.type() == "FeatureCollection") { "Not a FeatureCollection: ${root.type()}" }
            return FeatureCollection(root.getValue("features").jsonArray.map { element ->
                val feature = element.jsonObject
                require(feature.type() == "Feature") { "Not a Feature: ${feature.type()}" }
                Feature(feature["geometry"]?.takeIf { it != JsonNull }?.jsonObject?.let(::geometry))
            })
        }

        private fun JsonObject.type() = get("type")?.jsonPrimitive?.content

        private fun geometry(json: JsonObject): Geometry {
            val coordinates = json.getValue("coordinates")
            return when (val type = json.type()) {
                "Point" -> Point(position(coordinates))
                "LineString" -> LineString(coordinates.jsonArray.map(::position))
                "Polygon" -> Polygon(coordinates.jsonArray.map { ring -> ring.jsonArray.map(::position) })
                else -> throw IllegalArgumentException("Unsupported geometry type: $type")
            }
        }

        private fun position(json: JsonElement): Position {
            val values = json.jsonArray.map { it.jsonPrimitive.double }
            return Position(longitude = values[0], latitude = values[1])
        }
    }
}
