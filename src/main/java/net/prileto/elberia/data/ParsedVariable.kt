/*
 * Holds one parsed variable: its type, weight, default value as text, required and overview flags,
 * optional help tip and args.
 */
package net.prileto.elberia.data

data class ParsedVariable(
    val name: String,
    val stableId: String?,
    val type: VariableType,
    val weight: Int,
    val showInOverview: Boolean,
    val defaultValue: String,
    val isRequired: Boolean,
    val helpTip: String?,
    val args: VariableArgs
)
