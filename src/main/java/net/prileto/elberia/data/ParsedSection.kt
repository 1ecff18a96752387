/*
 * Holds one parsed section: its identity, optional parent name, weight and parsed variables.
 */
package net.prileto.elberia.data

data class ParsedSection(
    val name: String,
    val stableId: String?,
    val parentName: String?,
    val weight: Int,
    val onMap: String?,
    val titleVar: String?,
    val variables: List<ParsedVariable>
)
