package net.prileto.elberia.data

/**
 * Points to one photo by its section, record and variable IDs.
 */
data class PhotoRef(
    val sectionId: Short,
    val recordId: String,
    val variableId: Int,
    val ref: String,
)
