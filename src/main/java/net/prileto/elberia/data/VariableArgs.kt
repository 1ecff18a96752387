/*
 * Holds optional settings for a variable, decoded from JSON, where null or blank input gives
 * all-null defaults. Its flags text, a comma-separated list, is turned into a set of
 * VariableArgFlag values.
 */
package net.prileto.elberia.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class VariableArgs(
    val options: String? = null,
    val flags: String? = null,
    val step: Float? = null,
    val minValue: Float? = null,
    val maxValue: Float? = null,
    val numValues: Int? = null,
    val numDigits: Int? = null,
) {
    val flagsSet: Set<VariableArgFlag> get() {
        // Pieces are trimmed and blanks dropped, so " X, ,Y" yields the names X and Y. Null flags
        // give an empty set, and any name that is not a VariableArgFlag throws.
        return flags
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.map {
                try {
                    VariableArgFlag.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    // Handle unknown flag strings from the JSON
                    throw IllegalArgumentException("Invalid flag in JSON: $it")
                }
            }
            ?.toSet() ?: emptySet()
    }

    companion object {
        fun fromJson(json: String?): VariableArgs {
            return if (!json.isNullOrBlank()) Json.decodeFromString(json) else VariableArgs()
        }
    }
}
