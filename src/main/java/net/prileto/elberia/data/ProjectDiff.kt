/*
 * Carries per-section diffs plus name and description change flags, and recomputes three risk
 * flags from them on each read.
 */
package net.prileto.elberia.data

/**
 * Represents the differences between two versions of a project structure.
 */
data class ProjectDiff(
    val oldVersion: Int,
    val newVersion: Int,
    val projectNameChanged: Boolean,
    val projectDescriptionChanged: Boolean,
    val sectionDiffs: List<SectionDiff>
) {
    /**
     * True when a section, or any variable in any section, is REMOVED.
     */
    val hasDataLossRisk: Boolean
        get() = sectionDiffs.any { it.status == DiffStatus.REMOVED } ||
                sectionDiffs.any { s -> s.variableDiffs.any { it.status == DiffStatus.REMOVED } }

    /**
     * Matches any propertyChanges entry that begins with the "type:" prefix.
     */
    val hasTypeChangeRisk: Boolean
        get() = sectionDiffs.any { s ->
            s.variableDiffs.any { v -> v.propertyChanges.any { it.startsWith("type:") } }
        }

    /**
     * Needs an exact "args" entry, unlike the prefix match above.
     */
    val hasArgsChangeWarning: Boolean
        get() = sectionDiffs.any { s ->
            s.variableDiffs.any { v -> v.propertyChanges.contains("args") }
        }
}
