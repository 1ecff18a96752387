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

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.mapoverview_error_no_onmap
import elberia.shared.generated.resources.mapoverview_error_onmap_not_found
import elberia.shared.generated.resources.mapoverview_error_wrong_type
import io.github.dellisd.spatialk.geojson.Position
import net.prileto.elberia.ui.map.GeoSample
import net.prileto.elberia.ui.map.GeometryShape
import net.prileto.elberia.ui.map.DEFAULT_MAP_CENTER
import net.prileto.elberia.ui.map.DEFAULT_MAP_ZOOM
import net.prileto.elberia.ui.map.calculateCentroid
import net.prileto.elberia.ui.map.calculateDistance
import net.prileto.elberia.ui.map.calculateDistanceThreshold
import net.prileto.elberia.ui.map.calculateOptimalZoom
import net.prileto.elberia.ui.map.isPointInsidePolygon
import net.prileto.elberia.ui.map.isTapNearPath
import net.prileto.elberia.ui.map.minPoints
import net.prileto.elberia.ui.map.samplesFromString
import net.prileto.elberia.ui.map.samplesToString
import net.prileto.elberia.ui.map.toGeometryShape
import net.prileto.elberia.ui.map.toPositions
import org.jetbrains.compose.resources.getString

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

/**
 * Builds the initial [MapUiState] for [section], reusing the given [recordsData].
 *
 * Returns [MapUiState] with a non-null [MapUiState.error] when the section names no
 * on-map variable, when the named variable cannot be found, or when its type has no
 * geometry shape.
 */
suspend fun buildMapUiState(
    overviewRepository: OverviewRepository,
    section: Section,
    recordsData: Map<Record, List<Pair<Variable, Entry>>>,
): MapUiState {
    val variable = overviewRepository.getOnMapVariable(section)

    if (variable == null) {
        // A missing onMap name and a name that does not resolve get different messages.
        val onMapName = section.onMap
        val errorMsg = when {
            onMapName == null -> getString(Res.string.mapoverview_error_no_onmap)
            else -> getString(Res.string.mapoverview_error_onmap_not_found, onMapName)
        }
        return MapUiState(error = errorMsg)
    }

    val shape = variable.variableType.toGeometryShape()
        ?: return MapUiState(
            error = getString(Res.string.mapoverview_error_wrong_type)
        )

    val markers = parseMarkers(variable, recordsData, shape.minPoints())
    val (centroid, zoom) = if (markers.isNotEmpty()) {
        calculateOptimalView(markers)
    } else {
        // Keep this zoom in line with the fallbacks in calculateOptimalView.
        Pair(DEFAULT_MAP_CENTER, DEFAULT_MAP_ZOOM)
    }

    return MapUiState(
        onMapVariable = variable,
        markers = markers,
        initialPosition = centroid,
        initialZoom = zoom,
    )
}

// ─────────────────────────────────────────────────────────────────────────────
// Map marker parsing helpers
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Parses [recordsData] into [MapMarker] groups for the given [variable].
 *
 * Each group contains records whose stored geometry string for [variable.variableName]
 * is identical. Records without a value for the variable, or with too few points, are skipped.
 *
 * @param minPoints minimum number of GeoSamples required to keep a geometry (filters invalid shapes)
 */
private fun parseMarkers(
    variable: Variable,
    recordsData: Map<Record, List<Pair<Variable, Entry>>>,
    minPoints: Int
): List<MapMarker> {
    // Group by exact geometry string to collapse identical drawings into one marker
    val grouped = linkedMapOf<String, Pair<List<GeoSample>, MutableList<Record>>>()

    for ((record, entries) in recordsData) {
        // Only the first entry for the variable is read; records lacking it or holding a null
        // value are skipped.
        val geomString = entries
            .firstOrNull { it.first.variableName == variable.variableName }
            ?.second
            ?.value
            ?: continue

        val samples = samplesFromString(geomString)
            // Filter out invalid geometries (too few points)
            ?.takeIf { it.size >= minPoints }
            ?: continue

        // The key is the re-serialized samples, not the raw stored string, so records are grouped
        // by their parsed points.
        val key = samplesToString(samples)
        val existing = grouped[key]
        if (existing != null) {
            existing.second.add(record)
        } else {
            grouped[key] = Pair(samples, mutableListOf(record))
        }
    }

    return grouped.values.map { (samples, records) ->
        MapMarker(samples, records.sortedByDescending { it.createdAt })
    }
}

/** Calculates the centroid of all marker positions and a fitting zoom level. */
private fun calculateOptimalView(markers: List<MapMarker>): Pair<Position, Double> {
    val positions = markers.flatMap { it.samples.toPositions() }
    // Markers can still yield no positions, so fall back to the same default view as
    // buildMapUiState rather than passing an empty list to calculateCentroid.
    if (positions.isEmpty()) return Pair(DEFAULT_MAP_CENTER, DEFAULT_MAP_ZOOM)
    return Pair(calculateCentroid(positions), calculateOptimalZoom(positions, 16.0))
}

/**
 * Returns the first [MapMarker] whose geometry is hit by a tap at [position],
 * or null if no marker is close enough.
 *
 * Uses distance or inclusion checks appropriate for the variable's shape:
 *  - Point: single-point threshold check
 *  - OpenPath: distance to the path
 *  - ClosedPolygon: inclusion test
 */
fun findTappedMarker(
    markers: List<MapMarker>,
    shape: GeometryShape,
    position: Position,
    zoom: Double
): MapMarker? {
    // The tap tolerance is derived from zoom, so it changes as the map zooms.
    val threshold = calculateDistanceThreshold(zoom)
    // Markers are tested in list order and the first hit wins, so where drawings overlap, the
    // group first seen in recordsData takes the tap.
    return markers.firstOrNull { marker ->
        val positions = marker.samples.toPositions()
        when (shape) {
            GeometryShape.Point ->
                positions.firstOrNull()?.let { calculateDistance(position, it) < threshold } ?: false

            GeometryShape.OpenPath ->
                isTapNearPath(position, positions, threshold)

            GeometryShape.ClosedPolygon ->
                isPointInsidePolygon(position, positions)
        }
    }
}
