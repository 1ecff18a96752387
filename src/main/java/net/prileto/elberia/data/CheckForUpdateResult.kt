/*
 * Bundles a project diff with a parsed raw project definition.
 */
package net.prileto.elberia.data

data class CheckForUpdateResult(val diff: ProjectDiff, val parsedDefinition: RawProjectDefinition)
