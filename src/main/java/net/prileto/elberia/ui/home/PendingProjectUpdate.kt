package net.prileto.elberia.ui.home

import net.prileto.elberia.data.Project
import net.prileto.elberia.data.ProjectDiff
import net.prileto.elberia.data.RawProjectDefinition

/**
 * Keeps the project, its diff and the parsed definition together as one value.
 */
data class PendingProjectUpdate(
    val project: Project,
    val diff: ProjectDiff,
    val parsedDefinition: RawProjectDefinition
)
