/*
 * Records how one section differs: its old and new name, its status, and any variable and property
 * changes.
 */
package net.prileto.elberia.data

data class SectionDiff(
    val oldName: String,
    val newName: String,
    val status: DiffStatus,
    val variableDiffs: List<VariableDiff> = emptyList(),
    val propertyChanges: List<String> = emptyList(),
) {
    val isRenamed: Boolean get() = oldName != newName
}
