/*
 * Copies each loaded record state into the screen's shared snapshot maps. It clears the per-load
 * maps, stores the values as originals, revalidates them, starts the extra-data loads and collects
 * the auto-fill flags. It overwrites displayed values only when the shown record differs from the
 * one last hydrated, and initializeRecordId tracks that across emissions. On the first hydration
 * of a new record, while gpsAutoDone is false, it may start a location fix for blank AutoNow
 * location widgets. acquireAutoNowLocation then gets the extra-data jobs and callbacks that update
 * the auto status, fill blank fields and save the coordinates to the requesting record.
 */
package net.prileto.elberia.ui.record

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.prileto.elberia.data.VariableArgFlag
import net.prileto.elberia.data.VariableArgs
import net.prileto.elberia.data.VariableType
import net.prileto.elberia.ui.map.samplesToString
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.WidgetFactory

/**
 * [FlowCollector] for [RecordScreen]. Hydrates UI state from each emitted [RecordUiState], handles GPS
 * auto-acquisition for new records, and keeps local widget state in sync when switching between records.
 */
class RecordScreenCollector(
    private val originalValues: SnapshotStateMap<Int, String>,
    private val autoFillVars: SnapshotStateList<Int>,
    private val autoFillIncVars: SnapshotStateMap<Int, Float>,
    private val extraDataMap: SnapshotStateMap<Int, String>,
    private val currentRecordIdState: MutableState<String>,
    private val initializeRecordId: MutableState<String>,
    private val displayedValues: SnapshotStateMap<Int, String>,
    private val validityStates: SnapshotStateMap<Int, Boolean>,
    private val errorMessages: SnapshotStateMap<Int, ValidationResult.Invalid?>,
    private val scope: CoroutineScope,
    private val viewModel: RecordViewModel,
    private val isEditModeState: MutableState<Boolean>,
    private val gpsAutoDone: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<RecordUiState> {
    /**
     * Emissions that are still loading, or that belong to a record other than
     * currentRecordIdState, are ignored, so a late load for another record cannot overwrite the
     * maps of the record now shown.
     */
    override suspend fun emit(state: RecordUiState) {
        if (!state.isLoading) {
            if (state.record.recordId == currentRecordIdState.value) {
                originalValues.clear()
                autoFillVars.clear()
                autoFillIncVars.clear()
                extraDataMap.clear()

                // True when an earlier emission already hydrated this id. Then the user's unsaved
                // edits in displayedValues stay and only the originals refresh. For example, a
                // re-emission for "A" after initializeRecordId became "A" leaves the displayed
                // text untouched.
                val isSameRecord = initializeRecordId.value == currentRecordIdState.value

                val loadJobs = mutableListOf<Job>()
                for ((variable, entry) in state.recordData) {
                    // A null stored value becomes the empty string, so the originals and displays
                    // never hold null.
                    val value = entry.value ?: ""
                    originalValues[variable.variableId] = value
                    if (!isSameRecord) {
                        displayedValues[variable.variableId] = value
                    }

                    // Validate loaded value
                    val displayVal = displayedValues[variable.variableId] ?: value
                    // Validity follows the displayed value when one exists, so a kept edit, not
                    // the stored value, decides the error state.
                    val result = WidgetFactory.validate(displayVal, variable)
                    validityStates[variable.variableId] = result is ValidationResult.Valid
                    // errorMessages keeps only Invalid results, and a now-valid variable has its
                    // old message removed.
                    if (result is ValidationResult.Invalid) errorMessages[variable.variableId] = result
                    else errorMessages.remove(variable.variableId)
                    // Each extra-data load runs as its own job on scope and fills extraDataMap.
                    // The jobs are collected for acquireAutoNowLocation.
                    loadJobs.add(scope.launch { loadExtraData(viewModel, variable, entry, extraDataMap) })
                    val args = VariableArgs.fromJson(variable.args)
                    if (args.flagsSet.contains(VariableArgFlag.AutoFillLast)) {
                        autoFillVars.add(variable.variableId)
                    }
                    if (args.flagsSet.contains(VariableArgFlag.AutoFillLastIncrement)) {
                        // Without a step in the args, the increment defaults to 1.0.
                        autoFillIncVars[variable.variableId] = args.step ?: 1.0f
                    }
                }

                // Edit mode is set only on a record switch: new records open editable and existing
                // ones read-only. A re-emission for the same record keeps whatever mode the user
                // chose.
                if (!isSameRecord) {
                    isEditModeState.value = state.isNewRecord
                }
                // Set after the loop, so the next emission for this id counts as the same record.
                initializeRecordId.value = currentRecordIdState.value

                // Runs only on the first hydration of a new record and only while gpsAutoDone is
                // false. The permission-declined and job-set callbacks set gpsAutoDone to true,
                // which stops later records from triggering it again.
                if (!isSameRecord && state.isNewRecord && !gpsAutoDone.value) {
                    val autoNowVars = state.recordData.keys.filter { variable ->
                        val vType = variable.variableType
                        // Only LocationMap variables flagged AutoNow whose displayed value is
                        // blank qualify. Other variable types are filtered out.
                        if (vType == VariableType.LocationMap) {
                            val args = VariableArgs.fromJson(variable.args)
                            args.flagsSet.contains(VariableArgFlag.AutoNow) &&
                                (displayedValues[variable.variableId] ?: "").isBlank()
                        } else false
                    }
                    if (autoNowVars.isNotEmpty()) {
                        // The fix is written to the record that asked for it, even when another
                        // record is shown by the time it arrives.
                        val targetRecordId = currentRecordIdState.value
                        acquireAutoNowLocation(
                            loadJobs = loadJobs,
                            onPermissionDeclined = {
                                gpsAutoDone.value = true
                                for (v in autoNowVars) {
                                    // Each waiting variable has the Failed status merged into its
                                    // extra data before the permission snackbar is shown.
                                    extraDataMap[v.variableId] =
                                        extraDataMap[v.variableId].mergeAutoStatus(GpsAutoStatus.Failed)
                                }
                                coroutineScope.launch { showNoPermissionSnackbar(snackbarHostState) }
                            },
                            onJobSet = {
                                gpsAutoDone.value = true
                                for (v in autoNowVars) {
                                    // Acquiring is merged into each waiting variable's extra data
                                    // while the fix is pending.
                                    extraDataMap[v.variableId] =
                                        extraDataMap[v.variableId].mergeAutoStatus(GpsAutoStatus.Acquiring)
                                }
                            },
                            onSuccess = { sample ->
                                val coordString = samplesToString(listOf(sample))
                                val writes = mutableMapOf<Int, String>()
                                val isShown = currentRecordIdState.value == targetRecordId
                                for (v in autoNowVars) {
                                    // Every variable gets the coordinate string as a write when
                                    // the record is no longer shown. Otherwise only blank fields
                                    // are written.
                                    val vid = v.variableId
                                    // The local maps now belong to another record.
                                    if (!isShown) { writes[vid] = coordString; continue }
                                    // A value typed while the fix was pending is kept, so that
                                    // variable is neither filled nor saved.
                                    val currentVal = displayedValues[vid] ?: ""
                                    if (currentVal.isBlank()) {
                                        displayedValues[vid] = coordString
                                        writes[vid] = coordString
                                        // A filled coordinate string is marked valid directly,
                                        // without calling WidgetFactory.validate.
                                        validityStates[vid] = true
                                        errorMessages.remove(vid)
                                    }
                                    // The auto status is cleared with null for every shown
                                    // variable, whether it was filled or not.
                                    extraDataMap[vid] = extraDataMap[vid].mergeAutoStatus(null)
                                }
                                if (writes.isNotEmpty()) {
                                    // Saves to targetRecordId rather than the current id, so a fix
                                    // that arrives after switching records still lands on the
                                    // record that asked for it.
                                    coroutineScope.launch {
                                        updateRecordAndShowCaptured(viewModel, writes, sample, snackbarHostState, targetRecordId)
                                    }
                                }
                            },
                            onFailed = {
                                for (v in autoNowVars) {
                                    // On failure each waiting variable is marked Failed and its
                                    // displayed value is left unchanged.
                                    extraDataMap[v.variableId] =
                                        extraDataMap[v.variableId].mergeAutoStatus(GpsAutoStatus.Failed)
                                }
                                coroutineScope.launch { showMapWidgetFailedSnackbar(snackbarHostState) }
                            }
                        )
                    }
                }
            }
        }
    }
}
