package net.prileto.elberia.data

/**
 * Data class representing the comparison of a variable between two questionnaire versions.
 * Includes the status and a detailed list of changed properties if modified.
 */
data class VariableDiff(
    val oldName: String,
    val newName: String,
    val status: DiffStatus,
    val propertyChanges: List<String> = emptyList()
) {
    /**
     * Derived only from the two names, regardless of status.
     */
    val isRenamed: Boolean get() = oldName != newName
}
