/*
 * Carries a parsed project definition: identity, version, optional source URL and its sections.
 */
package net.prileto.elberia.data

data class RawProjectDefinition(
    val name:        String,
    val description: String?,
    val uuid:        String,
    val version:     Int,
    val sourceUrl:   String?,
    val sections:    List<ParsedSection>,
)
