/*
 * Turns one stored variable value into spreadsheet columns. getExportHeaders gives the column
 * names and getExportValues gives the cells, and the two must return lists of the same length for
 * each variable type. Both read DisplayUnits.current, so the unit labels in the headers match the
 * converted numbers only if the units stay the same between the two calls. Map values are parsed
 * by samplesFromString, and the geometry helpers' results are multiplied into meters or square
 * meters, then divided into the chosen display unit.
 */
package net.prileto.elberia.data

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import net.prileto.elberia.ui.map.GeoSample
import net.prileto.elberia.ui.map.calculateCentroid
import net.prileto.elberia.ui.map.calculatePolygonArea
import net.prileto.elberia.ui.map.calculateTotalPositionLength
import net.prileto.elberia.ui.map.samplesFromString

/**
 * The header counts are one per option for OptionCount, 5 for LocationMap, 7 for PathMap, 8 for
 * PolygonMap and 1 for every other type.
 */
fun getExportHeaders(variable: Variable): List<String> {
    val units = DisplayUnits.current
    return when (variable.variableType) {
        VariableType.OptionCount -> {
            // For example, options " a, b,,c" give headers [a, b, c]. If no option is left after
            // trimming, ifEmpty turns the list into null, so the variable name is used instead.
            VariableArgs.fromJson(variable.args).options
                ?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }?.ifEmpty { null } ?: listOf(variable.variableName)
        }
        VariableType.LocationMap -> listOf(
            "${variable.variableName}_Lat",
            "${variable.variableName}_Lng",
            "${variable.variableName}_Altitude_m",
            "${variable.variableName}_Accuracy_m",
            "${variable.variableName}_Altitude_Accuracy_m",
        )
        VariableType.PathMap -> listOf(
            "${variable.variableName}_Points",
            "${variable.variableName}_Centroid_Lat",
            "${variable.variableName}_Centroid_Lng",
            "${variable.variableName}_Length_${units.length.label}",
            "${variable.variableName}_Altitudes_m",
            "${variable.variableName}_Accuracies_m",
            "${variable.variableName}_Altitude_Accuracies_m",
        )
        VariableType.PolygonMap -> listOf(
            "${variable.variableName}_Points",
            "${variable.variableName}_Centroid_Lat",
            "${variable.variableName}_Centroid_Lng",
            "${variable.variableName}_Area_${units.area.label}",
            "${variable.variableName}_Perimeter_${units.length.label}",
            "${variable.variableName}_Altitudes_m",
            "${variable.variableName}_Accuracies_m",
            "${variable.variableName}_Altitude_Accuracies_m",
        )
        else -> listOf(variable.variableName)
    }
}

/**
 * Each typed parse falls back to the raw string when it fails, so a malformed value still fills
 * its cell.
 */
suspend fun getExportValues(value: String, variable: Variable): List<Any?> {
    val units = DisplayUnits.current
    return when (variable.variableType) {
        VariableType.Int -> listOf(value.toIntOrNull() ?: value)
        VariableType.Float -> listOf(value.toDoubleOrNull() ?: value)
        VariableType.OptionCount -> {
            val labels = VariableArgs.fromJson(variable.args).options?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
            // For example, "a:3,b:x,c" gives a=3 and b=0, and c is dropped because it has no
            // colon. If a label repeats, toMap keeps its last count.
            val countsMap = value.split(",").filter { it.isNotEmpty() }.mapNotNull { item ->
                val parts = item.split(":", limit = 2)
                if (parts.size == 2) parts[0].trim() to (parts[1].trim().toIntOrNull() ?: 0) else null
            }.toMap()
            // Without options the header is the variable's name alone, and the raw value fills it.
            if (labels.isEmpty()) listOf(value) else labels.map { label -> countsMap[label] ?: 0 }
        }
        VariableType.Boolean -> listOf(
            when (value) {
                "1", "true" -> true
                "0", "false" -> false
                else -> value
            }
        )
        // All photo names go into a single cell, joined with ", ". A name without a display name
        // is written as stored.
        VariableType.Photo -> {
            val names = value.split(",").map { it.trim() }.filter { it.isNotBlank() }
            listOf(names.map { name -> platformPhotoDisplayName(name) ?: name }.joinToString(", "))
        }
        VariableType.Date -> listOf(runCatching { LocalDate.parse(value) }.getOrNull() ?: value)
        VariableType.Time -> listOf(runCatching { LocalTime.parse(value) }.getOrNull() ?: value)
        // Replacing a space with 'T' lets "date time" text parse in the ISO form that
        // LocalDateTime expects.
        VariableType.DateTime -> listOf(runCatching { LocalDateTime.parse(value.replace(' ', 'T')) }.getOrNull() ?: value)
        VariableType.LocationMap -> {
            // Only the first sample is used. When there is none, all five cells are empty strings.
            val sample = samplesFromString(value)?.firstOrNull()
            val loc = sample?.position
            listOf(
                loc?.latitude ?: "", loc?.longitude ?: "",
                sample?.altitudeMeters ?: "",
                sample?.accuracyMeters ?: "",
                sample?.verticalAccuracyMeters ?: "",
            )
        }
        VariableType.PathMap -> {
            val samples = samplesFromString(value).orEmpty()
            // Fewer than two points make no path, so seven empty cells are returned to match the
            // seven headers.
            if (samples.size < 2) listOf("", "", "", "", "", "", "") else {
                val points = samples.map { it.position }
                val centroid = calculateCentroid(points)
                // The closing edge is left out. For example, with a factorFromBase of 1000, a 1500
                // m path exports as 1.5.
                val totalLength = calculateTotalPositionLength(points, includeClosing = false) * 1000.0
                listOf(
                    points.joinToString(";") { "${it.latitude},${it.longitude}" },
                    centroid.latitude,
                    centroid.longitude,
                    totalLength / units.length.factorFromBase,
                    exportColumn(samples) { it.altitudeMeters },
                    exportColumn(samples) { it.accuracyMeters },
                    exportColumn(samples) { it.verticalAccuracyMeters },
                )
            }
        }
        VariableType.PolygonMap -> {
            val samples = samplesFromString(value).orEmpty()
            // A polygon needs at least three vertices, and otherwise eight empty cells are
            // returned.
            if (samples.size < 3) listOf("", "", "", "", "", "", "", "") else {
                val points = samples.map { it.position }
                val centroid = calculateCentroid(points)
                // The helper's area is multiplied by 1,000,000 into square meters before it is
                // divided by the area unit's factor.
                val areaSquareMeters = calculatePolygonArea(points) * 1_000_000.0
                // includeClosing = true adds the edge from the last vertex back to the first.
                val perimeterMeters = calculateTotalPositionLength(points, includeClosing = true) * 1000.0
                listOf(
                    points.joinToString(";") { "${it.latitude},${it.longitude}" },
                    centroid.latitude,
                    centroid.longitude,
                    areaSquareMeters / units.area.factorFromBase,
                    perimeterMeters / units.length.factorFromBase,
                    exportColumn(samples) { it.altitudeMeters },
                    exportColumn(samples) { it.accuracyMeters },
                    exportColumn(samples) { it.verticalAccuracyMeters },
                )
            }
        }
        else -> listOf(value)
    }
}

/**
 * The values follow the order of the Points column, and a missing value becomes an empty slot. For
 * example, altitudes 12.0, null and 15.5 give "12.0;;15.5".
 */
private fun exportColumn(samples: List<GeoSample>, selector: (GeoSample) -> Double?): String =
    samples.joinToString(";") { selector(it)?.toString() ?: "" }
