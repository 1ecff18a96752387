/*
 * Holds the state of one record screen and passes reads and edits to RecordRepository. loadRecord
 * collects the repository's record flow on the IO dispatcher and replaces uiState with each
 * emission. Any earlier collection is cancelled first. getExtraDataForWidget reads currentSection
 * from that state, so it needs a load to have delivered the record's section. Photo fields are
 * comma-separated refs: the add methods append and deduplicate, and removePhotos deletes or
 * archives files that no other entry of the variable still uses. Most suspend methods move
 * repository calls onto Dispatchers.IO, but saveUpdatedOptions and getExtraDataForWidget run on
 * the caller's context.
 */
package net.prileto.elberia.ui.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.RecordRepository
import net.prileto.elberia.data.Section
import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableType
import net.prileto.elberia.data.addPickedToUsed
import net.prileto.elberia.data.archivePhoto
import net.prileto.elberia.data.captureToUsed
import net.prileto.elberia.data.deletePhoto
import net.prileto.elberia.ui.map.samplesFromString
import net.prileto.elberia.ui.map.toPositions

class RecordViewModel(
    private val recordRepository: RecordRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RecordUiState())
    val uiState: StateFlow<RecordUiState> = _uiState.asStateFlow()

    /**
     * Keeps the running collection so the next loadRecord can cancel it. Without this, two flows
     * would keep writing uiState and an older record could overwrite the one just opened.
     */
    private var loadJob: Job? = null

    fun loadRecord(sectionId: Short, recordId: String) {
        loadJob?.cancel()
        // Marks the state as loading, so the previous record's data is never taken for this one.
        _uiState.value = _uiState.value.copy(isLoading = true)
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // collect keeps running while the flow emits, so every emission replaces the whole
            // state. The arguments are positional, so they must follow RecordUiState's parameter
            // order; a reordered constructor would still compile wherever the types match.
            recordRepository.getRecordData(sectionId, recordId).collect { recordData ->
                _uiState.value = RecordUiState(
                    recordData.recordData,
                    recordData.record,
                    recordData.recordTitle,
                    recordData.parentSectionId,
                    recordData.parentRecordId,
                    recordData.isNewRecord,
                    false,
                    recordData.currentSection
                )
            }
        }
    }

    fun discardNewRecord(recordId: String) {
        // NonCancellable: the caller navigates away next, which clears this view model and would
        // otherwise cancel the delete before it ran.
        viewModelScope.launch(NonCancellable) {
            recordRepository.discardNewRecord(recordId)
        }
    }

    /**
     * Suspends until the repository write finishes, so a caller that awaits this can rely on the
     * write being done before its next step.
     */
    suspend fun updateRecordEntries(recordId: String, updatedValues: Map<Int, String>) {
        withContext(Dispatchers.IO) {
            recordRepository.updateRecordEntries(recordId, updatedValues)
        }
    }

    suspend fun addNewRecord(sectionId: Short, parentRecord: String? = null): String {
        return withContext(Dispatchers.IO) {
            recordRepository.addNewRecord(sectionId, parentRecord)
        }
    }

    /**
     * Fire-and-forget in viewModelScope. Unlike discardNewRecord, this delete is cancelled if the
     * view model is cleared before it runs.
     */
    fun deleteRecord(recordId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            recordRepository.deleteRecord(recordId)
        }
    }

    suspend fun getChildSections(sectionId: Short): List<Section> {
        return withContext(Dispatchers.IO) {
            recordRepository.getChildSections(sectionId)
        }
    }

    suspend fun getChildSectionsWithCounts(
        parentSectionId: Short,
        parentRecordId: String
    ): List<Pair<Section, Int>> {
        return withContext(Dispatchers.IO) {
            recordRepository.getChildSectionsWithCounts(parentSectionId, parentRecordId)
        }
    }

    suspend fun saveUpdatedOptions(
        variableId: Int,
        newOptions: List<String>,
        changes: Map<String, String>,
        isMultipleChoice: Boolean
    ) {
        // Runs on the caller's dispatcher, not Dispatchers.IO like its neighbours.
        recordRepository.saveUpdatedOptionsAndAdjustEntries(variableId, newOptions, changes, isMultipleChoice)
    }

    /**
     * Build extra widget data for map variables by fetching the variable's entries across the
     * section's records. Other data types return null (no special treatment needed).
     */
    suspend fun getExtraDataForWidget(variable: Variable, entry: Entry): String? {
        // The three map branches are identical. Each returns null unless the variable is the
        // section's onMap variable. For example, if onMap is "route", a PolygonMap variable named
        // "area" gets no extra data.
        return when (variable.variableType) {
            VariableType.LocationMap -> {
                val section = _uiState.value.currentSection
                if (variable.variableName != section.onMap) return null
                // The returned map is keyed by record id, since buildExtraData filters its keys
                // against the current entry's recordId.
                val allEntries = recordRepository.getAllEntriesForVariable(section.sectionId, variable.variableName)
                buildExtraData(variable, entry.recordId, allEntries, section)
            }
            VariableType.PathMap -> {
                val section = _uiState.value.currentSection
                if (variable.variableName != section.onMap) return null
                val allEntries = recordRepository.getAllEntriesForVariable(section.sectionId, variable.variableName)
                buildExtraData(variable, entry.recordId, allEntries, section)
            }
            VariableType.PolygonMap -> {
                val section = _uiState.value.currentSection
                if (variable.variableName != section.onMap) return null
                val allEntries = recordRepository.getAllEntriesForVariable(section.sectionId, variable.variableName)
                buildExtraData(variable, entry.recordId, allEntries, section)
            }
            else -> null
        }
    }

    /**
     * Repeats the onMap check and drops the current record's entry, so the widget only gets other
     * records' shapes. The result is JSON of MapWidgetExtraData with one list filled per variable
     * type.
     */
    private fun buildExtraData(
        variable: Variable,
        currentRecordId: String,
        allEntries: Map<String, String>,
        section: Section
    ): String? {
        return when (variable.variableType) {
            VariableType.LocationMap -> {
                if (variable.variableName != section.onMap) return null
                val otherEntries = allEntries.filterKeys { it != currentRecordId }
                // Takes only the first sample's position from each entry. Values that
                // samplesFromString returns null for, or that have no samples, are dropped. For
                // example, three other records with one unparsable value give two markers.
                val snapshots = otherEntries.values
                    .mapNotNull { value ->
                        samplesFromString(value)?.firstOrNull()?.position
                    }
                    .map { SerializablePosition.fromPosition(it) }
                // Only otherMarkerPositions is set here. The path and polygon branches fill
                // otherPaths and otherPolygons instead.
                Json.encodeToString(MapWidgetExtraData(otherMarkerPositions = snapshots))
            }
            VariableType.PathMap -> {
                if (variable.variableName != section.onMap) return null
                val otherEntries = allEntries.filterKeys { it != currentRecordId }
                // Unlike the marker branch, this keeps every sample of each entry as a path of
                // positions.
                val paths = otherEntries.values
                    .mapNotNull { value -> samplesFromString(value)?.toPositions() }
                    .map { SerializablePath.fromPositions(it) }
                Json.encodeToString(MapWidgetExtraData(otherPaths = paths))
            }
            VariableType.PolygonMap -> {
                if (variable.variableName != section.onMap) return null
                val otherEntries = allEntries.filterKeys { it != currentRecordId }
                val paths = otherEntries.values
                    .mapNotNull { value -> samplesFromString(value)?.toPositions() }
                    .map { SerializablePath.fromPositions(it) }
                // Uses the same conversion as PathMap but stores the result in otherPolygons.
                Json.encodeToString(MapWidgetExtraData(otherPolygons = paths))
            }
            else -> null
        }
    }

    /** Reloads the record into [uiState] from the repository. */
    fun refreshRecord(sectionId: Short, recordId: String) {
        // Cancels the current collection and starts a new one, setting isLoading first.
        loadRecord(sectionId, recordId)
    }

    /** Copies a freshly captured photo into storage and appends its ref to [currentValue]. */
    suspend fun addCapturedPhoto(currentValue: String, bytes: ByteArray): String {
        // If storing the bytes gives no ref, the field value is returned unchanged.
        val ref = captureToUsed(bytes) ?: return currentValue
        // Trims and dedupes before joining. For example, "a, b,," plus "b" becomes ["a","b"] plus
        // "b", which joins to "a,b".
        return (currentValue.splitPhotoRefs() + ref).distinct().joinToString(",")
    }

    /** Imports a picked photo into storage and appends its ref to [currentValue]. */
    suspend fun addPickedPhoto(currentValue: String, pickedRef: String): String {
        val ref = addPickedToUsed(pickedRef) ?: return currentValue
        return (currentValue.splitPhotoRefs() + ref).distinct().joinToString(",")
    }

    /**
     * Removes [refs] from this entry's photo field. Photos still referenced by another entry of the
     * same variable are left in place; the others are deleted if [hardDelete], else archived.
     */
    suspend fun removePhotos(
        currentValue: String,
        refs: List<String>,
        hardDelete: Boolean,
        recordId: String,
        variableId: Int
    ): String {
        // Collects every ref named by the values otherPhotoEntryValues returns for this record and
        // variable. The files for these refs are kept.
        val otherRefs = recordRepository.otherPhotoEntryValues(recordId, variableId)
            .flatMap { it.split(",") }
            .map { it.trim() }
            .toHashSet()
        for (ref in refs) {
            if (ref !in otherRefs) {
                // Files are removed here, but the new field value is only returned. The caller
                // must save it, or the entry will still name deleted or archived photos.
                if (hardDelete) deletePhoto(ref) else archivePhoto(ref)
            }
        }
        // List minus set drops every occurrence of each ref, and refs not in the field are
        // ignored. For example, "a,c,b" minus ["b","x"] gives "a,c".
        return (currentValue.splitPhotoRefs() - refs.toSet()).joinToString(",")
    }

    /**
     * Dropping blank pieces makes an empty field give an empty list rather than [""], so joins
     * never produce a leading comma.
     */
    private fun String.splitPhotoRefs(): List<String> =
        split(",").map { it.trim() }.filter { it.isNotEmpty() }
}
