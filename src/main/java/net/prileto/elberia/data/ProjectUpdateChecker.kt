/*
 * Compares a stored project with imported data and builds a ProjectDiff without changing either
 * side. diff pairs current sections with parsed sections using matchByStableIdThenName. Unmatched
 * current sections become REMOVED entries and unmatched parsed sections become ADDED entries, each
 * listing all of its variables. For each matched pair, diffVariables runs the same matcher on that
 * section's variables and compares their fields one by one. Section entries come out in the order
 * removed, then added, then modified, and the project name and description are reported as flags.
 */
package net.prileto.elberia.data

/**
 * Pure diff utility. Compares an existing project with imported data and returns a [ProjectDiff].
 */
object ProjectUpdateChecker {

    /**
     * @param currentProject  Existing project.
     * @param newVersion      Version of the imported project.
     * @param newProjectName  Name of the imported project.
     * @param newProjectDescription Description of the imported project.
     * @param currentSections   Current sections of the project.
     * @param currentVariables  Current variables of the project, assigned to sections by section id.
     * @param newSections       Sections parsed from the imported file.
     */
    fun diff(
        currentProject: Project,
        newVersion: Int,
        newProjectName: String,
        newProjectDescription: String?,
        currentSections: List<Section>,
        currentVariables: List<Variable>,
        newSections: List<ParsedSection>
    ): ProjectDiff {
        // Matching by stable id first lets a section renamed in the import still pair with its
        // stored row, so it shows up as a "name" change rather than as a removal plus an addition.
        val (matchedSections, removedSections, addedSections) = matchByStableIdThenName(
            current = currentSections,
            new = newSections,
            currentStableId = { it.stableId },
            newStableId = { it.stableId },
            currentName = { it.sectionName },
            newName = { it.name }
        )

        val sectionDiffs = mutableListOf<SectionDiff>()

        // A removed section lists every variable currently assigned to it by sectionId, each
        // marked REMOVED.
        removedSections.forEach { section ->
            sectionDiffs += SectionDiff(
                oldName = section.sectionName,
                newName = section.sectionName,
                status = DiffStatus.REMOVED,
                variableDiffs = currentVariables
                    .filter { it.sectionId == section.sectionId }
                    .map { VariableDiff(it.variableName, it.variableName, DiffStatus.REMOVED) }
            )
        }

        addedSections.forEach { section ->
            sectionDiffs += SectionDiff(
                oldName = section.name,
                newName = section.name,
                status = DiffStatus.ADDED,
                variableDiffs = section.variables.map {
                    VariableDiff(it.name, it.name, DiffStatus.ADDED)
                }
            )
        }

        // Each pair holds the stored Section and the ParsedSection it matched.
        for ((section, newSection) in matchedSections) {
            // Variables are compared only within one section. A variable moved between two matched
            // sections therefore shows as REMOVED in one and ADDED in the other.
            val sectionVariables = currentVariables
                .filter { it.sectionId == section.sectionId }
            val variableDiffs = diffVariables(
                currentVariables = sectionVariables,
                newVariables = newSection.variables
            )
            val sectionChanges = buildList {
                // Null and empty onMap count as equal, so null against "" records no change.
                if ((section.onMap ?: "") != (newSection.onMap ?: "")) add("onMap")
            }
            // A matched section with the same name, the same onMap and no variable differences is
            // left out of the result.
            if (section.sectionName != newSection.name || variableDiffs.isNotEmpty() || sectionChanges.isNotEmpty()) {
                sectionDiffs += SectionDiff(
                    oldName = section.sectionName,
                    newName = newSection.name,
                    status = DiffStatus.MODIFIED,
                    variableDiffs = variableDiffs,
                    propertyChanges = buildList {
                        // "name" always comes before the other property changes.
                        if (section.sectionName != newSection.name) add("name")
                        addAll(sectionChanges)
                    }
                )
            }
        }

        return ProjectDiff(
            oldVersion = currentProject.projectVersion,
            newVersion = newVersion,
            projectNameChanged = currentProject.projectName != newProjectName,
            projectDescriptionChanged = currentProject.projectDescription != newProjectDescription,
            sectionDiffs = sectionDiffs
        )
    }

    private fun diffVariables(
        currentVariables: List<Variable>,
        newVariables: List<ParsedVariable>
    ): List<VariableDiff> {
        val (matchedVariables, removedVariables, addedVariables) = matchByStableIdThenName(
            current = currentVariables,
            new = newVariables,
            currentStableId = { it.stableId },
            newStableId = { it.stableId },
            currentName = { it.variableName },
            newName = { it.name }
        )

        val variableDiffs = mutableListOf<VariableDiff>()
        removedVariables.forEach { variable ->
            variableDiffs += VariableDiff(variable.variableName, variable.variableName, DiffStatus.REMOVED)
        }
        addedVariables.forEach { variable ->
            variableDiffs += VariableDiff(variable.name, variable.name, DiffStatus.ADDED)
        }

        for ((variable, newVariable) in matchedVariables) {
            val changes = buildList {
                if (variable.variableName != newVariable.name) add("name")
                // Both values go into the change text, for example "type: A->B".
                if (variable.variableType != newVariable.type) add("type: ${variable.variableType}->${newVariable.type}")
                // Stored args are parsed from JSON before the comparison, so equality follows
                // VariableArgs' own equals.
                if (VariableArgs.fromJson(variable.args) != newVariable.args) add("args")
                if (variable.showInOverview != newVariable.showInOverview) add("showInOverview")
                if (variable.defaultValue != newVariable.defaultValue) add("defaultValue")
                if (variable.isRequired != newVariable.isRequired) add("isRequired")
                if (variable.helpTip != newVariable.helpTip) add("helpTip")
            }
            // Matched variables with no field changes get no entry.
            if (changes.isNotEmpty()) {
                variableDiffs += VariableDiff(variable.variableName, newVariable.name, DiffStatus.MODIFIED, changes)
            }
        }

        return variableDiffs
    }
}

/**
 * Pairs items by stable id first, then the remaining ones by name.
 * Returns the matched pairs, the unmatched current items and the unmatched new items.
 */
fun <C, N> matchByStableIdThenName(
    current: List<C>,
    new: List<N>,
    currentStableId: (C) -> String?,
    newStableId: (N) -> String?,
    currentName: (C) -> String,
    newName: (N) -> String
): Triple<List<Pair<C, N>>, List<C>, List<N>> {
    val matched = mutableListOf<Pair<C, N>>()
    // These working copies shrink as items are matched; whatever is left over becomes the
    // unmatched output.
    val remainingCurrent = current.toMutableList()
    val remainingNew = new.toMutableList()

    // Items with a null stable id are skipped here and can match only by name. When stable ids
    // repeat, toMap keeps the last item, so earlier duplicates fall through to the name pass.
    val currentById = current.mapNotNull { c -> currentStableId(c)?.let { id -> id to c } }.toMap()
    val newById = new.mapNotNull { n -> newStableId(n)?.let { id -> id to n } }.toMap()
    for ((id, c) in currentById) {
        val n = newById[id] ?: continue
        matched += c to n
        remainingCurrent.remove(c)
        remainingNew.remove(n)
    }

    // associateBy keeps the last item for each name. With two current items named "a" and one new
    // "a", the later one pairs and the earlier one ends up unmatched.
    val currentByName = remainingCurrent.toList().associateBy { currentName(it) }
    val newByName = remainingNew.toList().associateBy { newName(it) }
    for ((name, c) in currentByName) {
        val n = newByName[name] ?: continue
        matched += c to n
        remainingCurrent.remove(c)
        remainingNew.remove(n)
    }

    // The order is matched, unmatched current, unmatched new, which is the order destructured in
    // diff and diffVariables.
    return Triple(matched, remainingCurrent, remainingNew)
}
