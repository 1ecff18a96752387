/*
 * Shows one record of a section as a scrollable column of widgets, with a read mode, an edit mode
 * with Done and Cancel, and a save-and-next action for new records that are not yet saved.
 * RecordScreen loads the record through the view model and collects its uiState into a
 * RecordScreenCollector. The collector fills the snapshot maps held here: original values,
 * displayed values, validity, error messages, extra data and the auto-fill lists. Widgets read
 * those maps and report back through handleWidgetEvent, which writes edits and validation results
 * and handles option and photo actions. The save, cancel and discard helpers take the same maps
 * and state holders. mergeAutoStatus and acquireAutoNowLocation support the map widget's automatic
 * location fill: the first rewrites the status in the widget's JSON extra data, and the second
 * waits for pending loads, checks the location permission and then requests a location.
 */
package net.prileto.elberia.ui.record

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.record_error_maximized
import elberia.shared.generated.resources.record_last_edit
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.prileto.elberia.formatTimestamp
import net.prileto.elberia.data.renameOptionsInValue
import net.prileto.elberia.ui.map.GeoSample
import net.prileto.elberia.ui.map.getUserLocation
import net.prileto.elberia.ui.map.hasLocationPermission
import net.prileto.elberia.ui.navigation.BackHandler
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetContainer
import net.prileto.elberia.ui.record.widgets.core.WidgetDisplayState
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetFactory
import net.prileto.elberia.ui.record.widgets.core.WidgetState
import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordScreen(
    sectionId: Short,
    recordId: String,
    onNavigateBack: (Short?, String?) -> Unit,
    onNavigateToChildOverview: (Short, String) -> Unit,
    viewModel: RecordViewModel
) {
    // Starts as recordId but is replaced by the id returned from saveAndAddRecordEntries. Every remember
    // keyed on it resets at that point.
    val currentRecordIdState = rememberSaveable { mutableStateOf(recordId) }
    var currentRecordId by currentRecordIdState
    // The State object is kept as well as its delegated value, and the object is what the discard
    // and save-next helpers receive. They can then read whatever uiState holds when they run,
    // after a suspension, and not a value captured at click time.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // Scope tied to this composition. Save, discard, scroll and widget jobs started from clicks
    // are cancelled when RecordScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Saveable, so edit mode survives recreation. The holder itself is passed to the collector and
    // to saveRecordEdits, which can switch it off.
    val isEditModeState = rememberSaveable { mutableStateOf(false) }
    var isEditMode by isEditModeState
    // Holds the record id whose values were last copied into the local maps. While it matches
    // currentRecordId, later uiState emissions (refreshes) keep the displayed values, so they
    // don't overwrite edits in progress.
    val initializeRecordId = rememberSaveable { mutableStateOf("") }
    // Baseline values from the last load, save or photo change. Cancel copies them back into
    // displayedValues. This map uses plain remember and is not saved across recreation.
    val originalValues = remember { mutableStateMapOf<Int, String>() }
    // Saved as a flat list: variable id, value, variable id, value, ...
    val displayedValues = rememberSaveable(
        saver = listSaver<SnapshotStateMap<Int, String>, String>(
            save = { map -> map.flatMap { (variableId, value) -> listOf(variableId.toString(), value) } },
            restore = { flat ->
                val map = mutableStateMapOf<Int, String>()
                for (i in flat.indices step 2) {
                    // Pairs are read two at a time: the id sits at the even index and its value at
                    // the next one. For example, ["3","a","7",""] restores {3="a", 7=""}. This
                    // relies on the even-length list that save produces.
                    map[flat[i].toInt()] = flat[i + 1]
                }
                map
            }
        )
    ) {
        // Starts empty. The collector fills it once the record's values arrive.
        mutableStateMapOf<Int, String>()
    }
    // Per-variable extra data string, handed to each widget as extraData.
    val extraDataMap = remember { mutableStateMapOf<Int, String>() }
    // Only an explicit false counts as invalid. A variable with no entry is treated as valid by
    // allFieldsValid and by the first-invalid lookups.
    val validityStates = remember { mutableStateMapOf<Int, Boolean>() }
    val errorMessages = remember { mutableStateMapOf<Int, ValidationResult.Invalid?>() }
    // When set, only the widget with this variable id is shown, full screen. The edit buttons are
    // hidden while it is set.
    var maximizedVariableId by remember { mutableStateOf<Int?>(null) }
    // Auto-fill lists filled by the collector and only passed on to saveAndAddRecordEntries for
    // the next record.
    val autoFillVars = remember { mutableStateListOf<Int>() }
    val autoFillIncVars = remember { mutableStateMapOf<Int, Float>() }
    var showErrors by remember { mutableStateOf(false) }
    // Y offset of each widget inside the scrolled column, recorded by onPlaced. Done and save-next
    // use it to scroll to the first invalid field. A widget that was never placed has no entry, so
    // no scroll happens for it.
    val variablePositions = remember { mutableStateMapOf<Int, Int>() }
    // Keyed on the record id, so each record created by saveAndAddRecordEntries starts unsaved and
    // gets its own location fill. The saved flag outlives a visit to the child sections, so coming
    // back doesn't discard the saved record.
    val isNewRecordSavedState = rememberSaveable(currentRecordId) { mutableStateOf(false) }
    var isNewRecordSaved by isNewRecordSavedState
    // Plain remember keyed on the record id. A new record, or recreation, starts with the
    // automatic location fill not done.
    val gpsAutoDone = remember(currentRecordId) { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    var isFlashing by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // The spec is chosen from isFlashing when the target changes. The rise to 0.18 takes 40 ms,
    // and the fall back to 0 takes 450 ms with an ease-in curve. The 40 ms delay in the
    // record-change effect matches the rise, so the overlay peaks and then fades.
    val flashAlpha by animateFloatAsState(
        targetValue = if (isFlashing) 0.18f else 0f,
        animationSpec = if (isFlashing) {
            tween(durationMillis = 40)
        } else {
            tween(durationMillis = 450, easing = FastOutLinearInEasing)
        },
        label = "record-flash"
    )

    // Restarts when the section or the current record id changes, which cancels the previous
    // collection. collect suspends for the life of the effect. The collector gets the writable
    // maps and state holders, and both the effect scope (this) and the screen scope, so it can
    // update everything the screen reads.
    LaunchedEffect(sectionId, currentRecordId) {
        viewModel.loadRecord(sectionId, currentRecordId)
        viewModel.uiState.collect(
            RecordScreenCollector(
                originalValues, autoFillVars, autoFillIncVars, extraDataMap, currentRecordIdState,
                initializeRecordId, displayedValues, validityStates, errorMessages, this, viewModel,
                isEditModeState, gpsAutoDone, coroutineScope, snackbarHostState
            )
        )
    }

    var hasChildSections by remember { mutableStateOf(false) }

    // Re-run whenever the loaded section changes. Until the first result arrives, the
    // child-overview button stays hidden.
    LaunchedEffect(uiState.currentSection.sectionId) {
        val children = viewModel.getChildSections(uiState.currentSection.sectionId)
        hasChildSections = children.isNotEmpty()
    }

    // The first load only scrolls nothing; later record changes flash the screen
    val isFirstLoad = remember { mutableStateOf(true) }

    LaunchedEffect(currentRecordId) {
        // First time the screen opens: just mark it as loaded and stop
        if (isFirstLoad.value) {
            isFirstLoad.value = false
            return@LaunchedEffect
        }

        // Another record was opened: jump to the top and flash the screen
        scrollState.scrollTo(0)
        // isFlashing stays true for the 40 ms rise, and then switching it off starts the 450 ms
        // fade of flashAlpha.
        isFlashing = true
        delay(40.milliseconds)
        isFlashing = false
    }

    // Restarts on every change of the scroll flag and acts only when a scroll begins. Focus is
    // cleared then, so a focused field loses focus while the list moves.
    LaunchedEffect(scrollState.isScrollInProgress) {
        if (scrollState.isScrollInProgress) {
            focusManager.clearFocus()
        }
    }

    // Handle back button and navigation
    val exitRecord = {
        if (uiState.isNewRecord && !isNewRecordSaved) {
            coroutineScope.launch {
                discardAndNavigateBack(viewModel, onNavigateBack, currentRecordIdState, uiStateHolder)
            }
        } else {
            onNavigateBack(uiState.parentSectionId, uiState.parentRecordId)
        }
    }

    // Back minimizes a maximized widget first, otherwise leaves the record
    BackHandler(true) {
        // Always enabled, so every back press is handled here and not by the default navigation.
        if (maximizedVariableId != null) {
            maximizedVariableId = null
        } else {
            exitRecord()
        }
    }

    // Extra bottom space so the floating buttons don't cover the last field
    val bottomContentPadding = 156.dp + 16.dp

    // Recomputed when uiState or any validityStates entry it reads changes. For example, if
    // variable 1 is true, variable 2 has no entry and variable 3 is false, the result is false.
    // With no false entry at all, the result is true.
    val allFieldsValid by remember {
        derivedStateOf { uiState.recordData.keys.all { validityStates[it.variableId] != false } }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(
                            text = uiState.recordTitle,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // Subtitle line: creation time, followed by the last-edit text built from
                        // a resource with the formatted lastEditAt.
                        Text(
                            text = "${formatTimestamp(uiState.record.createdAt, "yyyy-MM-dd HH:mm:ss")} ${
                                stringResource(
                                    Res.string.record_last_edit,
                                    formatTimestamp(uiState.record.lastEditAt, "yyyy-MM-dd HH:mm:ss")
                                )
                            }",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = {
                        if (maximizedVariableId != null) {
                            // Same rule as the back handler: a maximized widget is minimized
                            // first, and only otherwise is the record left.
                            maximizedVariableId = null
                        } else {
                            exitRecord()
                        }
                    }) {
                        ComposableSingletonsRecordScreenKt.backIcon()
                    }
                },
                actions = {
                    if (!isEditMode && hasChildSections) {
                        // Shown only outside edit mode and only when the section has child
                        // sections. It passes currentRecordId, which after a save-and-next is the
                        // newest record and not the one the screen opened with.
                        IconButton(onClick = { onNavigateToChildOverview(sectionId, currentRecordId) }) {
                            ComposableSingletonsRecordScreenKt.viewChildrenIcon()
                        }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            if (isEditMode && maximizedVariableId == null) {
                // Edit-mode buttons, from top to bottom: Done, Cancel, and Save-and-next for a new
                // record not yet saved.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // Done stays clickable when fields are invalid; it is only greyed. A click
                    // then turns on error display and scrolls to the first invalid field instead
                    // of saving.
                    FloatingActionButton(
                        onClick = {
                            if (!allFieldsValid) {
                                showErrors = true
                                // The first invalid field follows recordData key order, which is
                                // also the on-screen order.
                                val firstInvalidId = uiState.recordData.keys
                                    .firstOrNull { validityStates[it.variableId] == false }?.variableId
                                if (firstInvalidId != null) {
                                    variablePositions[firstInvalidId]?.let { position ->
                                        coroutineScope.launch { scrollToFieldY(scrollState, position) }
                                    }
                                }
                            } else {
                                coroutineScope.launch {
                                    // Saved values become the new baseline, and the new record is
                                    // marked as kept, so leaving the screen no longer discards it.
                                    saveRecordEdits(
                                        viewModel, displayedValues, originalValues, currentRecordIdState,
                                        isNewRecordSavedState, isEditModeState
                                    )
                                }
                            }
                        },
                        containerColor = if (allFieldsValid) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }
                    ) {
                        ComposableSingletonsRecordScreenKt.doneIcon()
                    }

                    // Cancel leaves an unsaved new record through the discard path. Otherwise it
                    // ends editing and restores the baseline values.
                    FloatingActionButton(
                        onClick = {
                            if (uiState.isNewRecord && !isNewRecordSaved) {
                                coroutineScope.launch {
                                    discardAndNavigateBack(viewModel, onNavigateBack, currentRecordIdState, uiStateHolder)
                                }
                            } else {
                                isEditMode = false
                                showErrors = false
                                // Only variables present in originalValues are reset. A displayed
                                // value with no baseline entry keeps its edited text.
                                originalValues.forEach { (variableId, value) ->
                                    displayedValues[variableId] = value
                                }
                                // The restored values are validated again, so an error left by a
                                // cancelled edit doesn't block the next save.
                                uiState.recordData.keys.forEach { variable ->
                                    val result = WidgetFactory.validate(displayedValues[variable.variableId] ?: "", variable)
                                    validityStates[variable.variableId] = result is ValidationResult.Valid
                                    errorMessages[variable.variableId] = result as? ValidationResult.Invalid
                                }
                            }
                        },
                        containerColor = MaterialTheme.colorScheme.primary
                    ) {
                        ComposableSingletonsRecordScreenKt.cancelIcon()
                    }

                    // Save-and-next appears only until the new record has been saved through Done.
                    if (uiState.isNewRecord && !isNewRecordSaved) {
                        FloatingActionButton(
                            onClick = {
                                if (!allFieldsValid) {
                                    showErrors = true
                                    val firstInvalidId = uiState.recordData.keys
                                        .firstOrNull { validityStates[it.variableId] == false }?.variableId
                                    if (firstInvalidId != null) {
                                        variablePositions[firstInvalidId]?.let { position ->
                                            coroutineScope.launch { scrollToFieldY(scrollState, position) }
                                        }
                                    }
                                } else {
                                    // It follows the same validity check as Done before starting.
                                    coroutineScope.launch {
                                        // Assigning the new id restarts the load effect and resets
                                        // the keyed state. The scroll-to-top and flash effect also
                                        // runs again.
                                        saveAndAddRecordEntries(
                                            viewModel, displayedValues, sectionId, autoFillVars,
                                            autoFillIncVars, currentRecordIdState, uiStateHolder
                                        )
                                    }
                                }
                            },
                            containerColor = if (allFieldsValid) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            }
                        ) {
                            ComposableSingletonsRecordScreenKt.saveNextIcon()
                        }
                    }
                }
            } else if (!isEditMode) {
                // No buttons are shown in edit mode while a widget is maximized. This button
                // appears only outside edit mode.
                FloatingActionButton(onClick = { isEditMode = true }) {
                    ComposableSingletonsRecordScreenKt.editIcon()
                }
            }
        }
    ) { innerPadding ->
        if (uiState.isLoading) {
            // While loading, only the spinner is shown, and return@Scaffold ends the content
            // lambda before any widget is built.
            CircularProgressIndicator(modifier = Modifier.fillMaxSize())
            return@Scaffold
        }

        if (maximizedVariableId != null) {
            // The maximized widget is looked up by id in the current record data. If a reload no
            // longer contains that id, the error text below shows the id instead.
            val activeVariable = uiState.recordData.keys.firstOrNull { it.variableId == maximizedVariableId }
            val activeEntry = if (activeVariable != null) uiState.recordData[activeVariable] else null
            if (activeVariable != null && activeEntry != null) {
                Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
                    WidgetContainer(
                        WidgetConfig(
                            uiState.currentSection,
                            activeVariable,
                            activeEntry,
                            isEditMode,
                            WidgetDisplayState.Maximized,
                            extraData = extraDataMap[activeVariable.variableId],
                            showValidationErrors = showErrors
                        ),
                        WidgetState(
                            displayedValues[activeVariable.variableId] ?: "",
                            errorMessages[activeVariable.variableId]
                        ),
                        { event ->
                            handleWidgetEvent(
                                event = event,
                                variableId = activeVariable.variableId,
                                sectionId = activeVariable.sectionId,
                                recordId = currentRecordId,
                                displayedValues = displayedValues,
                                originalValues = originalValues,
                                validityStates = validityStates,
                                errorMessages = errorMessages,
                                onMaximize = {},
                                onMinimize = { maximizedVariableId = null },
                                viewModel = viewModel,
                                coroutineScope = coroutineScope
                            )
                        }
                    )
                }
            } else {
                Box(
                    modifier = Modifier.padding(innerPadding).fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(Res.string.record_error_maximized, maximizedVariableId ?: ""))
                }
            }
            return@Scaffold
        }

        // The Box stacks the flash overlay on top of the scrolling column.
        Box(modifier = Modifier.fillMaxSize()) {
            // Order of modifiers: innerPadding comes before verticalScroll, so the viewport sits
            // inside the scaffold bars. The padding after it is inside the scrolled content, and
            // its large bottom value leaves room under the buttons. The tap handler, keyed on
            // Unit, is installed once with the focus manager from the first composition.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .pointerInput(Unit, TapClearFocusHandler(focusManager))
                    .verticalScroll(scrollState)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = bottomContentPadding)
            ) {
                // Taken in the same iteration order the loop uses, so exactly one widget, the
                // final one, gets isLast.
                val lastVariableId = uiState.recordData.keys.lastOrNull()?.variableId
                // One widget per variable, in recordData order. Each event lambda is bound to its
                // own variable and section id and to the current record id.
                for ((variable, entry) in uiState.recordData) {
                    // onPlaced records the widget's y offset within the column on every placement,
                    // so the stored positions follow layout changes such as an error message
                    // growing a field above.
                    WidgetContainer(
                        WidgetConfig(
                            uiState.currentSection,
                            variable,
                            entry,
                            isEditMode,
                            WidgetDisplayState.Normal,
                            extraData = extraDataMap[variable.variableId],
                            showValidationErrors = showErrors,
                            isLast = variable.variableId == lastVariableId
                        ),
                        WidgetState(
                            displayedValues[variable.variableId] ?: "",
                            errorMessages[variable.variableId]
                        ),
                        { event ->
                            handleWidgetEvent(
                                event = event,
                                variableId = variable.variableId,
                                sectionId = variable.sectionId,
                                recordId = currentRecordId,
                                displayedValues = displayedValues,
                                originalValues = originalValues,
                                validityStates = validityStates,
                                errorMessages = errorMessages,
                                onMaximize = { maximizedVariableId = variable.variableId },
                                onMinimize = { maximizedVariableId = null },
                                viewModel = viewModel,
                                coroutineScope = coroutineScope
                            )
                        },
                        Modifier.onPlaced { coords ->
                            variablePositions[variable.variableId] = coords.positionInParent().y.toInt()
                        }
                    )
                }
            }

            // The overlay exists only while flashAlpha is above zero, so it adds nothing to the
            // tree at rest.
            if (flashAlpha > 0f) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = flashAlpha))
                )
            }
        }
    }
}

/**
 * Handles events from widgets and updates the state accordingly
 */
private fun handleWidgetEvent(
    event: WidgetEvent,
    variableId: Int,
    sectionId: Short,
    recordId: String,
    displayedValues: MutableMap<Int, String>,
    originalValues: MutableMap<Int, String>,
    validityStates: MutableMap<Int, Boolean>,
    errorMessages: MutableMap<Int, ValidationResult.Invalid?>,
    onMaximize: () -> Unit,
    onMinimize: () -> Unit,
    viewModel: RecordViewModel?,
    coroutineScope: CoroutineScope
) {
    // Each event writes only the entries for the given variableId. Nothing is persisted here
    // except the option and photo actions.
    when (event) {
        is WidgetEvent.ValueChanged -> {
            // Only the displayed value changes. It is stored when Done saves, and the widget
            // reports validity separately through ValidationChanged.
            displayedValues[variableId] = event.value
        }
        is WidgetEvent.RequestMinimize -> onMinimize()
        is WidgetEvent.RequestMaximize -> onMaximize()
        is WidgetEvent.ValidationChanged -> {
            // Update validation state
            validityStates[variableId] = event.error == null
            // A null error means valid, and storing it clears any earlier message for this field.
            errorMessages[variableId] = event.error
        }

        is WidgetEvent.CustomAction -> {
            // Without a view model, custom actions are ignored. The other events still work.
            if (viewModel == null) return
            // Actions are matched by string. An action not listed below is ignored.
            when (event.action) {
                "SAVE_OPTIONS" -> {
                    // Expected data: a map with newOptions, changes and isMultipleChoice. The
                    // casts check only the outer types, not the list or map element types. If any
                    // key is missing or has another outer type, the whole action is skipped.
                    @Suppress("UNCHECKED_CAST")
                    val data = event.data as? Map<String, Any>

                    @Suppress("UNCHECKED_CAST")
                    val newOptions = data?.get("newOptions") as? List<String>
                    @Suppress("UNCHECKED_CAST")
                    val changes = data?.get("changes") as? Map<String, String>
                    val isMultipleChoice = data?.get("isMultipleChoice") as? Boolean
                    if (newOptions != null && changes != null && isMultipleChoice != null) {
                        // Order inside the job: options are stored first, then the displayed value
                        // is renamed, then the record is refreshed. When renameOptionsInValue
                        // returns null, the displayed value stays as it was.
                        coroutineScope.launch {
                            viewModel.saveUpdatedOptions(
                                variableId = variableId,
                                newOptions = newOptions,
                                changes = changes,
                                isMultipleChoice = isMultipleChoice
                            )
                            // The open record's shown value takes the same renames, so Done
                            // doesn't write the old names back; the refresh reloads the original.
                            displayedValues[variableId]?.let { value ->
                                renameOptionsInValue(value, changes, isMultipleChoice)?.let { displayedValues[variableId] = it }
                            }
                            // Refresh the record after saving options
                            viewModel.refreshRecord(sectionId, recordId)
                        }
                    }
                }

                "photo_add_gallery", "photo_add_camera", "photo_delete", "photo_unlink" -> {
                    // Each action carries a different data type: a String for gallery, a ByteArray
                    // for camera, and a List<String> for unlink and delete. A different type makes
                    // the cast throw inside this coroutine.
                    coroutineScope.launch {
                        // The value is read when the job starts, and the view model returns the
                        // full updated value built from it.
                        val currentValue = displayedValues[variableId] ?: ""
                        // The else branch is photo_delete. It calls the same removal as
                        // photo_unlink, but passes true where unlink passes false.
                        @Suppress("UNCHECKED_CAST")
                        val updatedValue = when (event.action) {
                            "photo_add_gallery" -> viewModel.addPickedPhoto(currentValue, event.data as String)
                            "photo_add_camera" -> viewModel.addCapturedPhoto(currentValue, event.data as ByteArray)
                            "photo_unlink" -> viewModel.removePhotos(currentValue, event.data as List<String>, false, recordId, variableId)
                            else -> viewModel.removePhotos(currentValue, event.data as List<String>, true, recordId, variableId)
                        }
                        // The widget is updated locally first, then the single entry is persisted.
                        // This does not wait for the Save button, so the stored value is also the
                        // one that Cancel restores.
                        displayedValues[variableId] = updatedValue
                        originalValues[variableId] = updatedValue
                        // Only this one entry is written, under the record id this widget's
                        // handler was bound to.
                        viewModel.updateRecordEntries(recordId, mapOf(variableId to updatedValue))
                    }
                }
            }
        }
    }
}

/**
 * Writes [status] into the map widget extra data JSON, starting from empty data
 * when the receiver is missing or can't be parsed. A null status clears it.
 */
internal fun String?.mergeAutoStatus(status: GpsAutoStatus?): String {
    // A null receiver and unparsable JSON both fall back to a default MapWidgetExtraData. For
    // example, a null receiver with status S encodes default data whose autoStatus is S.
    val data = this?.let { json ->
        runCatching { Json.decodeFromString<MapWidgetExtraData>(json) }.getOrNull()
    } ?: MapWidgetExtraData()
    // Only autoStatus is replaced. Every other field of the parsed data is carried over by copy.
    return Json.encodeToString(data.copy(autoStatus = status))
}

/**
 * Waits for the extra data loads, then requests the current location
 * if the location permission is granted.
 */
internal suspend fun acquireAutoNowLocation(
    loadJobs: List<Job>,
    onPermissionDeclined: () -> Unit,
    onJobSet: () -> Unit,
    onSuccess: (GeoSample) -> Unit,
    onFailed: () -> Unit
) {
    // All extra data loads finish before any status is set, so a late load can't overwrite it.
    loadJobs.joinAll()
    // Without permission, only the declined status is reported and no location is requested.
    if (!hasLocationPermission()) {
        // Declining is reported through the callback, and nothing else runs. onJobSet and the
        // location request are skipped.
        onPermissionDeclined()
        return
    }
    // Called only after the loads finish and the permission is confirmed, just before the request
    // starts.
    onJobSet()
    // The result arrives through onSuccess with a GeoSample, or through onFailed. Which one runs,
    // and when, is decided by getUserLocation.
    getUserLocation(true, onSuccess, onFailed)
}
