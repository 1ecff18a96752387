package net.prileto.elberia.data

/**
 * Outcome of importing a project definition. Only Inserted reports a write; UpdateRequired
 * describes changes not yet applied.
 */
sealed class ImportResult {
    /** Inserted as a brand-new project. */
    data class Inserted(val projectId: String) : ImportResult()

    /**
     * The imported project already exists; [diff] describes the changes against
     * [existingProject] that applying [parsedDefinition] would make.
     */
    data class UpdateRequired(
        val existingProject: Project,
        val diff: ProjectDiff,
        val parsedDefinition: RawProjectDefinition,
    ) : ImportResult()

    /** The stored project is already at [currentVersion]; nothing changed. */
    data class AlreadyUpToDate(
        val projectId: String,
        val currentVersion: Int,
    ) : ImportResult()
}
