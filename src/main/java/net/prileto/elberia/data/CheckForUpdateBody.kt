/*
 * Checks whether a project's import URL serves a newer definition and, if so, diffs that
 * definition against the locally stored sections and variables. A success holding null means there
 * is no URL or the remote version is not higher. Any exception from the fetch, the parse or the
 * data access objects becomes a failed Result through runCatching.
 */
package net.prileto.elberia.data

import kotlinx.coroutines.flow.first
import net.prileto.elberia.resolveDownloadUrl

suspend fun checkForUpdateBody(
    project: Project,
    repository: ProjectsRepository,
): Result<CheckForUpdateResult?> = runCatching {
    val url = project.importUrl ?: return@runCatching null

    val remoteYaml = httpGetText(resolveDownloadUrl(url))
    val def = parseYamlToProjectDefinition(remoteYaml)

    // Equal versions count as no update, so local 3 against remote 3 returns null.
    if (def.version <= project.projectVersion) return@runCatching null

    // The call first() takes one snapshot of each flow rather than keeping a collection open.
    val localSections = repository.sectionDao.getSectionsForProject(project.projectId).first()
    val localVariables = localSections.flatMap { section ->
        repository.variableDao.getVariablesForSection(section.sectionId).first()
    }

    val changeSet = ProjectUpdateChecker.diff(
        currentProject = project,
        newVersion = def.version,
        newProjectName = def.name,
        newProjectDescription = def.description,
        currentSections = localSections,
        currentVariables = localVariables,
        newSections = def.sections,
    )
    CheckForUpdateResult(changeSet, def)
}
