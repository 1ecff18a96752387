/*
 * Parses the YAML text into a definition, then lets the repository import it with the optional URL
 * override.
 */
package net.prileto.elberia.data

suspend fun importProjectFromYamlBody(
    yamlText: String,
    repository: ProjectsRepository,
    importUrlOverride: String?,
): ImportResult {
    val def = parseYamlToProjectDefinition(yamlText)
    return repository.handleImportForDefinition(def, importUrlOverride)
}
