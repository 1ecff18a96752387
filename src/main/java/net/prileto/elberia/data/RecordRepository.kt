package net.prileto.elberia.data

import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import net.prileto.elberia.formatTimestamp

class RecordRepository(
    private val projectDao: ProjectDao,
    private val sectionDao: SectionDao,
    private val variableDao: VariableDao,
    private val recordDao: RecordDao,
    private val entryDao: EntryDao
) {

    /**
     * A non-blank default always wins. AutoNow fills only Date, Time and DateTime variables;
     * everything else starts as "".
     */
    private fun resolveInitialValue(variable: Variable, now: Long): String {
        if (variable.defaultValue.isNotBlank()) return variable.defaultValue
        val flags = VariableArgs.fromJson(variable.args).flagsSet
        if (!flags.contains(VariableArgFlag.AutoNow)) return ""
        return when (variable.variableType) {
            VariableType.Date -> formatTimestamp(now, "yyyy-MM-dd")
            VariableType.Time -> formatTimestamp(now, "HH:mm")
            VariableType.DateTime -> formatTimestamp(now, "yyyy-MM-dd HH:mm")
            else -> ""
        }
    }

    data class RecordData(
        val recordData: LinkedHashMap<Variable, Entry> = LinkedHashMap(),
        val record: Record,
        val recordTitle: String,
        val parentSectionId: Short? = null,
        val parentRecordId: String? = null,
        val isNewRecord: Boolean = false,
        val currentSection: Section = Section()
    )

    fun getRecordData(sectionId: Short, recordId: String): Flow<RecordData> = flow {

        // Get list of Variable for the Section
        val variables = variableDao.getVariablesForSection(sectionId).first()

        // Get list of Entry for the Record
        val entries = entryDao.getEntriesForSectionRecord(sectionId, recordId).first()

        // Get the Record
        val record = recordDao.getRecord(recordId).first() ?: return@flow

        // Get the sectionId of the parent of the Record
        val parentSectionId = recordDao.getParentSectionIdForRecord(recordId).first()

        // Check if the Record is created within the last 5 seconds
        val isNewRecord = (Clock.System.now().toEpochMilliseconds() - record.createdAt) < 5.seconds.inWholeMilliseconds

        /**
         * LinkedHashMap keeps the order in which the DAO returns the variables. A variable with no
         * stored entry gets an in-memory Entry holding its initial value, which is not saved here.
         */
        val dataMap = variables.associateWithTo(LinkedHashMap()) {
            entries.find { e -> e.variableId == it.variableId } ?: Entry(
                variableId = it.variableId,
                recordId = recordId,
                value = resolveInitialValue(it, Clock.System.now().toEpochMilliseconds())
            )
        }

        // get the Section
        val currentSection = sectionDao.getSection(record.sectionId).first()

        // get the Project
        val currentProject = projectDao.getProject(currentSection.projectId).first()!!

        // Build the record title
        val recordTitle = buildSurveyTitle(projectDao, sectionDao, currentProject.projectId, currentSection.sectionId)

        // Emit
        emit(
            RecordData(
                dataMap,
                record,
                recordTitle,
                parentSectionId,
                record.parentRecordId,
                isNewRecord,
                currentSection,
            )
        )
    }.flowOn(Dispatchers.IO)


    @OptIn(ExperimentalUuidApi::class)
    suspend fun addNewRecord(sectionId: Short, parentRecordId: String?): String {
        // One timestamp is shared by the project's updatedAt, the record's createdAt and
        // updatedAt, and any AutoNow entries, so they all match.
        val now = Clock.System.now().toEpochMilliseconds()

        // Get the Section
        val currentSection = sectionDao.getSection(sectionId).first()

        // Get the Project
        val currentProject = projectDao.getProject(currentSection.projectId).first()!!

        // Update the Project's .updatedAt with the current time
        projectDao.update(
            currentProject.copy(projectLastEditTime = now)
        )

        // Get the list of Variables for the Section
        val variables = variableDao.getVariablesForSection(sectionId).first()

        val newRecordId = Uuid.random().toString()

        // Build the new Record with Pkey and .createdAt = .updatedAt = current time
        val record = Record(
            recordId = newRecordId,
            sectionId = sectionId,
            parentRecordId = parentRecordId,
            createdAt = now,
            lastEditAt = now
        )

        // Insert the new Record
        recordDao.insert(record)

        // Build the Entry for each of the Variables
        variables.forEach {
            val newEntry = Entry(
                variableId = it.variableId,
                recordId = newRecordId,
                value = resolveInitialValue(it, now),
            )

            // Insert the new Entry in the database
            entryDao.insert(newEntry)

        }

        return newRecordId
    }

    suspend fun updateRecordEntries(recordId: String, updatedValues: Map<Int, String>) {
        updatedValues.forEach { (variableId, value) ->
            entryDao.update(variableId, recordId, value)
        }

        // The time is read after all entry writes, so updatedAt is never earlier than the edits.
        val now = Clock.System.now().toEpochMilliseconds()

        // Get the Record
        val currentRecord = recordDao.getRecord(recordId).first() ?: return

        // Get the Section
        val currentSection = sectionDao.getSection(currentRecord.sectionId).first()

        // Get the Project
        val currentProject = projectDao.getProject(currentSection.projectId).first()!!

        // Update the .updatedAt on the Project and Record
        projectDao.update(currentProject.copy(projectLastEditTime = now))
        recordDao.update(currentRecord.copy(lastEditAt = now))
    }

    suspend fun deleteRecord(recordId: String) {
        val now = Clock.System.now().toEpochMilliseconds()

        // Get the Record
        val currentRecord = recordDao.getRecord(recordId).first() ?: return

        // Get the Section
        val currentSection = sectionDao.getSection(currentRecord.sectionId).first()

        // Get the Project
        val currentProject = projectDao.getProject(currentSection.projectId).first()!!

        // delete the Record
        recordDao.deleteRecordsByIds(listOf(recordId))

        // Update the Project using currentSection.projectId and now
        projectDao.update(
            currentProject.copy(projectLastEditTime = now)
        )
    }

    // Delete the selected Record set
    suspend fun deleteRecords(recordIds: List<String>) {
        val now = Clock.System.now().toEpochMilliseconds()

        // Get the Record
        val currentRecord = recordDao.getRecord(recordIds[0]).first() ?: return

        // Get the Section
        val currentSection = sectionDao.getSection(currentRecord.sectionId).first()

        // Get the Project
        val currentProject = projectDao.getProject(currentSection.projectId).first()!!

        // delete the Records
        recordDao.deleteRecordsByIds(recordIds)

        // Update the Project using currentSection.projectId and now
        projectDao.update(
            currentProject.copy(projectLastEditTime = now)
        )
    }

    suspend fun discardNewRecord(recordId: String) {
        // Entries are removed before the record they belong to.
        recordDao.deleteEntriesForRecord(recordId)
        recordDao.getRecord(recordId).first()?.let { recordDao.delete(it) }
    }

    /**
     * Only active child records are emitted, read once rather than observed.
     */
    fun getRecordsFromParentRecord(parentRecordId: String): Flow<List<Record>> = flow {
        emit(
            recordDao.getActiveRecordsFromParentRecord(parentRecordId).first()
        )
    }.flowOn(Dispatchers.IO)


    suspend fun getChildSections(sectionId: Short): List<Section> =
        sectionDao.getChildSections(sectionId).first()

    /**
     * Get child sections together with their active record counts for the given parent record.
     */
    suspend fun getChildSectionsWithCounts(
        parentSectionId: Short,
        parentRecordId: String,
    ): List<Pair<Section, Int>> {
        val sections = sectionDao.getChildSections(parentSectionId).first()
        // One count query runs per child section, scoped to the given parent record.
        return sections.map { section ->
            val count = recordDao.countActiveChildRecords(
                sectionId = section.sectionId,
                parentRecordId = parentRecordId
            )
            section to count
        }
    }

    // Edit Variable Options
    suspend fun updateVariableOptions(
        variableId: Int,
        newOptions: List<String>,
        changes: Map<String, String>
    ) {
        // (1) Fetch the variable entity
        val variable = variableDao.getVariable(variableId).first()

        // (2) Parse existing args JSON
        val oldArgs = VariableArgs.fromJson(variable.args)

        // (3) Build updated args JSON
        // An option-count value lists several "option:count" items, like a multiple choice.
        val isMultipleChoice = oldArgs.flagsSet.contains(VariableArgFlag.Multiple) ||
            variable.variableType == VariableType.OptionCount

        // Options are stored as one comma-joined string, and the other arguments (flags, ranges,
        // counts) are carried over unchanged.
        val updatedArgsJson = Json.encodeToString(
            VariableArgs.serializer(),
            oldArgs.copy(options = newOptions.joinToString(","))
        )

        // (4) Adjust default value based on MultipleChoice
        var newDefaultValue = variable.defaultValue
        // The default is remapped only when it is set and there are renames. The multiple-choice
        // check comes from the stored flags and type, not from a caller's argument.
        if (variable.defaultValue.isNotBlank() && changes.isNotEmpty()) {
            // The same renames and removals as the entries, joined with "," as before.
            renameOptionsInValue(variable.defaultValue, changes, isMultipleChoice, separator = ",")
                ?.let { newDefaultValue = it }
        }

        // (5) Persist changes
        variableDao.update(
            variable.copy(
                defaultValue = newDefaultValue,
                args         = updatedArgsJson
            )
        )
    }

    // Adjust Entries
    suspend fun adjustEntriesForOptionChanges(
        variableId: Int,
        changes: Map<String, String>, // oldOption -> newOption
        isMultipleChoice: Boolean
    ) {
        // With no renames, no entry can change, so the lookup is skipped.
        if (changes.isEmpty()) return

        // get the list of Entry for the .variableId
        val entries = entryDao.getEntriesForVariable(variableId).first()

        // for each Entry, adjust the .value; an entry is written only when its value changes.
        entries.forEach { entry ->
            renameOptionsInValue(entry.value ?: "", changes, isMultipleChoice)?.let {
                entryDao.update(entry.variableId, entry.recordId, it)
            }
        }
    }

    // Save Updated Options
    suspend fun saveUpdatedOptionsAndAdjustEntries(
        variableId: Int,
        newOptions: List<String>,
        changes: Map<String, String>,
        isMultipleChoice: Boolean
    ) {
        // Update the Variable
        updateVariableOptions(variableId, newOptions, changes)

        // Adjust entries
        adjustEntriesForOptionChanges(variableId, changes, isMultipleChoice)
    }

    /**
     * Returns an empty map when no variable of that name exists in the section. The result maps
     * recordId to value, with null values as "".
     */
    suspend fun getAllEntriesForVariable(sectionId: Short, variableName: String): Map<String, String> = withContext(Dispatchers.IO) {
        val variables = variableDao.getVariablesForSection(sectionId).first()
        val targetVariable = variables.find { it.variableName == variableName }
            ?: return@withContext emptyMap()

        val entries = entryDao.getEntriesForSection(sectionId).first()
        val filteredEntries = entries.filter { it.variableId == targetVariable.variableId }

        return@withContext filteredEntries.associate { it.recordId to (it.value ?: "") }
    }

    suspend fun otherPhotoEntryValues(recordId: String, variableId: Int): List<String> =
        entryDao.otherPhotoEntryValues(recordId, variableId)
}

/**
 * [currentValue] with the option [changes] (oldOption -> newOption, "" for a removed option)
 * applied, or null when they leave it as it was.
 */
internal fun renameOptionsInValue(
    currentValue: String,
    changes: Map<String, String>,
    isMultipleChoice: Boolean,
    separator: String = ", "
): String? {
    // Blank and null values have no option to rename.
    if (currentValue.isBlank()) return null

    if (isMultipleChoice) {
        // Each part is trimmed, so "a,b" and "a, b" split the same way. For example, "red,
        // blue" with blue→navy becomes "red, navy". Rewritten entries are joined with ",
        // ", while the default value is joined with ",".
        val parts = currentValue.split(",").map { it.trim() }.toMutableList()
        var changedCSV = false
        changes.forEach { (from, to) ->
            // An option-count part is "option:count"; its count stays with the new name.
            val idx = parts.indexOfFirst { it == from || it.startsWith("$from:") }
            // A mapping to the same text is not counted as a change, so an entry whose
            // options are all unchanged is never rewritten.
            if (idx != -1 && to != from) {
                // A removed option's part, count included, is dropped.
                if (to.isEmpty()) parts.removeAt(idx) else parts[idx] = to + parts[idx].removePrefix(from)
                changedCSV = true
            }
        }
        // Entries are written only when at least one part was renamed; otherwise the
        // stored text, spacing included, is left as it was.
        if (changedCSV) {
            return parts.joinToString(separator)
        }
    } else {
        // A single-choice value is renamed only when it matches an old option exactly,
        // with no trimming.
        if (changes.containsKey(currentValue)) {
            val replacement = changes[currentValue] ?: ""
            // Skips the write when the mapping leaves the value the same.
            if (replacement != currentValue) {
                return replacement
            }
        }
    }
    return null
}
