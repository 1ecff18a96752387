package net.prileto.elberia.ui.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.OverviewRepository
import net.prileto.elberia.data.Record
import net.prileto.elberia.data.RecordRepository
import net.prileto.elberia.data.Section
import net.prileto.elberia.data.Variable

class OverviewViewModel(
    private val overviewRepository: OverviewRepository,
    private val recordRepository: RecordRepository

) : ViewModel() {


    // Table
    internal val _uiState = MutableStateFlow(TableUiState(isLoading = true))
    val uiState: StateFlow<TableUiState> = _uiState.asStateFlow()
    private var surveyJob: Job? = null


    fun switchSurvey(
        projectId: String,
        parentSectionId: Short?,
        parentRecordId: String?,
    ) {
        // Runs before the launch, so the query below reads from the newly selected project.
        overviewRepository.switchProject(projectId)
        // The previous survey's collector stops, so its later emissions can't replace this state.
        surveyJob?.cancel()
        surveyJob = viewModelScope.launch {

            // Each emission replaces the whole state, so any field not set here falls back to its
            // TableUiState default.
            overviewRepository.getSurveyData(parentSectionId, parentRecordId).collect { data ->

                _uiState.value = TableUiState(
                    tableData = data.data,
                    parentRecordId = parentRecordId,
                    isLoading = false,
                    title = data.title,
                    grandSectionId = data.grandSectionId,
                    grandRecordId = data.grandRecordId,
                    parentRecordLabel = data.parentRecordLabel,
                )
            }
        }
    }

    // Map

    private val _mapUiState = MutableStateFlow(MapUiState())
    val mapUiState: StateFlow<MapUiState> = _mapUiState.asStateFlow()


    suspend fun getOnMapVariable(section: Section): Variable? {
        return withContext(Dispatchers.IO) {
            overviewRepository.getOnMapVariable(section)
        }
    }

    fun loadMapOverview(
        section: Section,
        recordsData: Map<Record, List<Pair<Variable, Entry>>>
    ) {
        viewModelScope.launch {
            _mapUiState.value = buildMapUiState(overviewRepository, section, recordsData)
        }
    }

    suspend fun addNewRecord(activeSectionId: Short, activeParentRecordId: String? = null): String {
        return withContext(Dispatchers.IO) {
            recordRepository.addNewRecord(activeSectionId, activeParentRecordId)
        }
    }

    suspend fun updateRecordEntry(recordId: String, variableId: Int, value: String) {
        withContext(Dispatchers.IO) {
            // Only this one variable's entry is updated.
            recordRepository.updateRecordEntries(recordId, mapOf(variableId to value))
        }
    }
    fun deleteRecords(recordIds: List<String>) {
        // Snapshot the ids so later changes to the caller's list don't affect the deletion
        val idsToDelete = recordIds.toList()
        // Runs without waiting and is tied to the ViewModel's lifetime, so callers get no result
        // and clearing the ViewModel cancels it.
        viewModelScope.launch(Dispatchers.IO) {
            recordRepository.deleteRecords(idsToDelete)
        }
    }

    suspend fun getChildRecordCount(parentRecordId: String): Int {
        suspend fun countRecordsRecursively(parentRecordId: String): Int {
            // firstOrNull() takes the current list and cancels the subscription
            // right after the first emission.
            val children = recordRepository
                .getRecordsFromParentRecord(parentRecordId)
                .firstOrNull() ?: emptyList()
            // Counts every descendant, not just direct children: two children with three children
            // each give 2 + 6 = 8. A flow that ends without emitting counts as zero.
            return children.size + children.sumOf { countRecordsRecursively(it.recordId) }
        }

        return withContext(Dispatchers.IO) {
            countRecordsRecursively(parentRecordId)
        }
    }
}
