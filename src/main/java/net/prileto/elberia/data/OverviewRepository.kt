package net.prileto.elberia.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Survey-navigation queries for the current project.
 */
class OverviewRepository(
    private val projectDao: ProjectDao,
    private val sectionDao: SectionDao,
    private val variableDao: VariableDao,
    private val recordDao: RecordDao,
    private val entryDao: EntryDao,
) {
    data class SurveyScreenData(
        val data: Map<Section, Map<Record, List<Pair<Variable, Entry>>>> = emptyMap(),
        val title: String = "",
        val grandSectionId: Short?  = null,
        val grandRecordId: String?  = null,
        val parentRecordLabel: String? = null,
    )

    /** Must be set by callers before getSurveyData() is called. */
    private var projectId: String = ""
    /**
     * Flows already returned keep their section query for the old id, but their title reads
     * projectId again on each emission.
     */
    fun switchProject(newProjectId: String) { projectId = newProjectId }

    /**
     * Returns a deep-nested map for the current screen level:
     * Section → Record → the Variables that have an Entry for that record, paired with that Entry.
     * Reactive: re-emits when sections, variables or entries change.
     */
    fun getSurveyData(
        parentSectionId: Short?,
        parentRecordId: String?,
    ): Flow<SurveyScreenData> =
        combine(
            sectionDao.getSectionsForProjectAndParent(projectId, parentSectionId),
            variableDao.getVariablesForParentSection(parentSectionId),
            entryDao.getEntriesForParentSection(parentSectionId),
        ) { sections, variables, entries ->

            // Active records of each section under the parent record
            val sectionEntries = sections.map { section ->
                section to recordDao.getActiveRecordsForSectionAndParent(section.sectionId, parentRecordId)
                    .first()
            }

            // Records are read once per emission with first(), so a change to records alone does
            // not re-emit. A record with no entries maps to an empty list.
            val deep = sectionEntries.associate { (section, records) ->
                section to records.associate { record ->
                    val recordEntries = entries.orEmpty().filter { it.recordId == record.recordId }
                    // The !! after this filter cannot throw, because only variables with a
                    // matching entry survive it. If a record holds several entries for one
                    // variable, only the first is paired. Pairs follow the order of the variables
                    // list.
                    val variablePairs = variables
                        .filter { v -> recordEntries.any { it.variableId == v.variableId } }
                        .map { v -> v to recordEntries.firstOrNull { it.variableId == v.variableId }!! }
                    record to variablePairs
                }
            }

            val title = buildSurveyTitle(projectDao, sectionDao, projectId, parentSectionId)
            // Null at the top level, or when the section row is missing.
            val grandSectionId = parentSectionId?.let {
                sectionDao.getSection(it).firstOrNull()?.parentSectionId
            }
            val grandRecordId = parentRecordId?.let {
                recordDao.getRecord(it).firstOrNull()?.parentRecordId
            }
            // Resolve the human-readable label for the parent record by reading
            // the titleVar variable's entry value on the parent section's record
            val parentRecordLabel: String? = if (parentSectionId != null && parentRecordId != null) {
                // The title variable comes from the first child section that names one, and it is
                // matched by stableId before variableName.
                sections.firstOrNull { it.titleVar != null }?.titleVar?.let { titleName ->
                    val pVars = variableDao.getVariablesForSection(parentSectionId).first()
                    (pVars.firstOrNull { it.stableId == titleName } ?: pVars.firstOrNull { it.variableName == titleName })
                        ?.let { tv ->
                            val entry = entryDao.getEntriesForSectionRecord(parentSectionId, parentRecordId)
                                .first().firstOrNull { it.variableId == tv.variableId }
                            // A blank or missing value leaves the label null.
                            entry?.value?.takeIf { it.isNotBlank() }
                        }
                }
            } else null

            SurveyScreenData(deep, title, grandSectionId, grandRecordId, parentRecordLabel)
        }

    /**
     * Resolves the onMap variable for a section: returns the Variable whose
     * variableName matches section.onMap, or null if onMap is null or no matching variable exists.
     */
    suspend fun getOnMapVariable(section: Section): Variable? {
        // Without an onMap name, no query is made.
        val onMapVarName = section.onMap ?: return null
        return variableDao.getVariablesForSection(section.sectionId)
            .first()
            .firstOrNull { it.variableName == onMapVarName }
    }
}
