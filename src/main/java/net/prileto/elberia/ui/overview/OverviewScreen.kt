/*
 * Shows one project level's records as tabs, one per section, each drawn either as a table or as a
 * map, with a date filter, multi-select deletion and a button to add a record. Records come from
 * the view model's uiState, are filtered by the chosen date filter, and are grouped by section.
 * Clicking a tab moves an inner NavHost to that section's route and updates selectedSectionId,
 * which in turn decides the per-section view mode and where new records go. Changing the project
 * or parent ids makes the view model switch survey. Tab, section, view modes, filter and sheet
 * flags survive configuration changes, while the selection, trash dialog and map-placement flag
 * live only in remember.
 */
package net.prileto.elberia.ui.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_delete
import elberia.shared.generated.resources.survey_add_record
import elberia.shared.generated.resources.survey_filter_by_date
import elberia.shared.generated.resources.survey_records_selected
import elberia.shared.generated.resources.survey_toggle_view
import kotlinx.coroutines.launch
import net.prileto.elberia.ElbeRiaTopAppBar
import net.prileto.elberia.data.DateFilter
import net.prileto.elberia.data.OverviewRepository
import net.prileto.elberia.data.Section
import net.prileto.elberia.ui.components.DateFilterOptions
import net.prileto.elberia.ui.components.DateRangePickerDialog
import net.prileto.elberia.ui.components.DateFilterSaver
import net.prileto.elberia.ui.navigation.BackHandler
import org.jetbrains.compose.resources.stringResource

/**
 * parentSectionId and parentRecordId identify the record whose child sections are being shown, or
 * null at top level. Going back reports the grandparent ids from uiState, not these parameters.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun OverviewScreen(
    projectId: String,
    viewModel: OverviewViewModel,
    overviewRepository: OverviewRepository,
    parentSectionId: Short? = null,
    parentRecordId: String? = null,
    onNavigateBack: (sectionId: Short?, recordId: String?) -> Unit,
    onNavigateToSection: (sectionId: Short, recordId: String) -> Unit,
    onNavigateToRecord: (sectionId: Short, recordId: String) -> Unit,
    onSettingsClick: () -> Unit = {}
) {
    // The State object is kept alongside the delegated value because openNewRecord and
    // saveRecordLocation take the State itself. Passing the State rather than its value lets them
    // read whatever value it holds when they read it, not the value captured at click time.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()

    // Tab index and selectedSectionId are separate states. They are only updated together in the
    // tab click handler and are not derived from each other.
    var selectedTabIndex by rememberSaveable { mutableIntStateOf(0) }
    // Zero means no section chosen yet. The LaunchedEffect below replaces it with the first
    // section's id once data arrives.
    var selectedSectionId by rememberSaveable { mutableStateOf<Short>(0) }

    // Stored as a flat list of alternating section id and mode name
    val viewModes = rememberSaveable(
        saver = listSaver<SnapshotStateMap<Short, OverviewMode>, String>(
            save = { map -> map.flatMap { listOf(it.key.toString(), it.value.name) } },
            restore = { list ->
                mutableStateMapOf<Short, OverviewMode>().apply {
                    // The saved list pairs up entries, so ["3", "MAP", "5", "TABLE"] restores to
                    // {3 → MAP, 5 → TABLE}. Section ids go through toShort and modes through the
                    // enum's valueOf.
                    for (i in list.indices step 2) {
                        put(list[i].toShort(), OverviewMode.valueOf(list[i + 1]))
                    }
                }
            }
        )
    ) { mutableStateMapOf<Short, OverviewMode>() }

    // Trash dialog, selection and selection mode use plain remember, so they reset after a
    // configuration change. The filter sheet and date picker flags do not reset.
    var showTrashDialog by remember { mutableStateOf(false) }
    // The State object is held separately because openNewRecord and saveRecordLocation receive it
    // and can set it. showMapDialog below reads and writes the same state.
    val mapDialogState = remember { mutableStateOf(false) }
    var showMapDialog by mapDialogState
    var showFilterSheet by rememberSaveable { mutableStateOf(false) }
    var showDateRangePicker by rememberSaveable { mutableStateOf(false) }
    // DateFilterSaver lets the sealed DateFilter value survive saved-state restoration.
    var selectedDateFilter by rememberSaveable(stateSaver = DateFilterSaver) { mutableStateOf<DateFilter>(DateFilter.All) }
    val selectedRecords = remember { mutableStateListOf<String>() }
    var selectionMode by remember { mutableStateOf(false) }
    var hasSelection by remember { mutableStateOf(false) }

    val allTableData = uiState.tableData
    // Recomputed only when the raw table data or the filter changes. Every section key is kept,
    // even one whose records are all filtered out, so a section with no matching records still
    // gets a tab and an empty map instead of disappearing.
    val tableData = remember(allTableData, selectedDateFilter) {
        uiState.tableData.mapValues { (_, recordMap) ->
            recordMap.filterKeys { record -> selectedDateFilter.matches(record) }
        }
    }
    // Sections with no entry in viewModes default to TABLE, so the map only appears after the
    // toggle button is used.
    val currentMode = viewModes[selectedSectionId] ?: OverviewMode.TABLE

    // Reruns whenever any of the three ids changes, so opening a child section or another project
    // reloads the view model's data for it.
    LaunchedEffect(projectId, parentSectionId, parentRecordId) {
        viewModel.switchSurvey(
            projectId,
            parentSectionId = parentSectionId,
            parentRecordId = parentRecordId,
        )
    }

    // Keyed on the raw data, so it runs again on each refresh. It only picks the first section
    // while selectedSectionId is still the zero default, so a refresh never overrides a tab the
    // user chose.
    LaunchedEffect(allTableData) {
        if (uiState.tableData.isNotEmpty() && selectedSectionId == 0.toShort()) {
            selectedSectionId = uiState.tableData.keys.first().sectionId
        }
    }

    // System back uses the same grandparent ids as the top bar's back arrow, so both paths leave
    // the screen the same way.
    BackHandler(enabled = true) {
        onNavigateBack(
            uiState.grandSectionId,
            uiState.grandRecordId
        )
    }

    Scaffold(
        topBar = {
            ElbeRiaTopAppBar(
                title = uiState.title,
                parentRecordLabel = uiState.parentRecordLabel,
                showBack = true,
                onBackClick = { onNavigateBack(uiState.grandSectionId, uiState.grandRecordId) },
                onSettingsClick = onSettingsClick,
                onFilterClick = { showFilterSheet = true },
                hasActiveFilter = selectedDateFilter !is DateFilter.All,
            )
        },
        bottomBar = {
            if (selectionMode) {
                // The bottom bar appears only in selection mode. In that mode both floating
                // buttons are hidden.
                BottomAppBar {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the live size of selectedRecords, which recomposes as RecordTable
                        // reports changes.
                        Text(
                            stringResource(Res.string.survey_records_selected, selectedRecords.size)
                            , modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodyMedium
                        )

                        // Cancel both empties the selection and leaves selection mode. This also
                        // brings the add button back.
                        IconButton(
                            onClick = {
                                selectionMode = false
                                selectedRecords.clear()
                            }) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = stringResource(Res.string.action_cancel)
                            )

                        }

                        // Deletion is not done here. A non-empty selection only opens TrashDialog,
                        // which does the delete on confirm.
                        IconButton(
                            onClick = {
                                if (selectedRecords.isNotEmpty()) showTrashDialog = true
                            }) {
                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = stringResource(Res.string.action_delete)
                            )

                        }

                    }
                }
            }
        },
        floatingActionButton = {
            if (!selectionMode && !showMapDialog && !hasSelection) {
                // Hidden while selecting, while a map location is being placed, or when
                // hasSelection is set.
                FloatingActionButton(
                    onClick = {
                        val sectionId = selectedSectionId
                        coroutineScope.launch {
                            // sectionId is copied before launch, so the coroutine works on the
                            // section selected at click time even if the tab changes while it
                            // runs. currentMode is likewise the value from the composition that
                            // built this lambda.
                            openNewRecord(currentMode, viewModel, sectionId, onNavigateToRecord, mapDialogState, uiStateHolder)
                        }
                    },
                    containerColor = MaterialTheme.colorScheme.primary,
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = stringResource(Res.string.survey_add_record),
                    )
                }
            }
        }
    ) { innerPadding ->
        if (uiState.isLoading) {
            // While loading, only the spinner is drawn inside the Scaffold.
            CircularProgressIndicator(modifier = Modifier.fillMaxSize())
            // Returning from the content lambda skips the tabs, the NavHost and every dialog and
            // sheet below until loading finishes.
            return@Scaffold
        }

        Box(modifier = Modifier.padding(innerPadding)) {
            Column {
                // Tabs follow the key order of uiState.tableData, so a tab's index is its position
                // in that key set.
                PrimaryTabRow(selectedTabIndex = selectedTabIndex) {
                    uiState.tableData.keys.forEachIndexed { index, section ->
                        val isSelected = selectedTabIndex == index
                        // Each tab uses the section name as its navigation route. The NavHost
                        // below registers one destination per section under the same name.
                        Tab(
                            selected = isSelected,
                            onClick = {
                                val sectionName = section.sectionName
                                navController.navigate(sectionName) {
                                    // Popping the whole back stack before each tab change keeps
                                    // only one section destination on the stack, so tab switches
                                    // do not pile up history. launchSingleTop stops re-tapping the
                                    // current tab from adding a copy.
                                    popUpTo(0) { inclusive = true }
                                    launchSingleTop = true
                                }
                                selectedTabIndex = index
                                selectedSectionId = section.sectionId
                            },
                            text = {
                                Text(
                                    text = section.sectionName,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                )
                            },
                        )
                    }
                }

                // The NavHost starts on the first section, matching the initial tab index 0 and
                // the section picked by the LaunchedEffect above.
                val startDestination = uiState.tableData.keys.first().sectionName
                NavHost(
                    navController = navController,
                    startDestination = startDestination,
                ) {
                    uiState.tableData.keys.forEach { section ->
                        composable(section.sectionName) {
                            // The mode is read per section, so two sections can show different
                            // views at the same time.
                            when (viewModes[section.sectionId] ?: OverviewMode.TABLE) {
                                OverviewMode.TABLE -> {
                                    // Gets the date-filtered records of its section. Clicking a
                                    // record opens it, and entering a child record opens that
                                    // record's child sections. The unnamed lambda receives the
                                    // full current selection.
                                    RecordTable(
                                        isLeaf = section.isLeaf,
                                        recordsData = tableData[section] ?: emptyMap(),
                                        onRecordClick = { recordId ->
                                            onNavigateToRecord(
                                                section.sectionId,
                                                recordId
                                            )
                                        },
                                        onEnterChildRecord = { recordId ->
                                            onNavigateToSection(
                                                section.sectionId,
                                                recordId
                                            )
                                        },
                                        {
                                            // The reported list replaces the selection instead of
                                            // being merged into it. For example, [a, b] gives
                                            // selection [a, b] with selection mode on, and an
                                            // empty list clears it and turns selection mode off.
                                            selectedRecords.clear()
                                            selectedRecords.addAll(it)
                                            selectionMode = it.isNotEmpty()
                                        },
                                        inSelectionMode = selectionMode,
                                    )
                                }

                                // The map view is only reachable after the toggle button, which
                                // appears only for sections with a non-blank onMap.
                                OverviewMode.MAP -> {
                                    // isCreatingNewRecord mirrors showMapDialog, which
                                    // openNewRecord can set. Saving a chosen location runs
                                    // saveRecordLocation in the screen's coroutine scope with the
                                    // same State objects. Deletes from the map go straight to the
                                    // view model without TrashDialog.
                                    MapOverview(
                                        section, tableData[section] ?: emptyMap(),
                                        viewModel,
                                        isCreatingNewRecord = showMapDialog,
                                        onCreateNewRecord = {
                                            coroutineScope.launch {
                                                saveRecordLocation(
                                                    viewModel,
                                                    it,
                                                    section,
                                                    onNavigateToRecord,
                                                    uiStateHolder,
                                                    mapDialogState
                                                )
                                            }
                                        },
                                        onCancelNewRecord = {
                                            showMapDialog = false
                                        },
                                        onNavigateToRecord = {
                                            onNavigateToRecord(
                                                section.sectionId,
                                                it
                                            )
                                        },
                                        onDeleteRecords = {
                                            viewModel.deleteRecords(it)
                                        },
                                        onNavigateToChildSection = {
                                            onNavigateToSection(
                                                section.sectionId,
                                                it
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // True only when the selected section is found and its onMap is neither null nor
            // blank. If find returns null, isNullOrBlank is true and the negation gives false.
            val isOnMap =
                uiState.tableData.keys.find { it.sectionId == selectedSectionId }?.onMap.isNullOrBlank()
                    .not()
            // Same visibility rules as the add button, plus the section must be mappable. It sits
            // at the bottom start so it does not overlap the add button.
            if (isOnMap && !selectionMode && !showMapDialog && !hasSelection) {
                FloatingActionButton(
                    onClick = {
                        viewModes[selectedSectionId] = when (currentMode) {
                            OverviewMode.TABLE -> OverviewMode.MAP
                            OverviewMode.MAP -> OverviewMode.TABLE
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(16.dp),
                    containerColor = MaterialTheme.colorScheme.secondaryContainer
                ) {
                    // The icon shows the mode a tap switches to: a map icon while in table mode, a
                    // table icon while in map mode.
                    when (currentMode) {
                        OverviewMode.TABLE -> {
                            Icon(
                                imageVector = Icons.Default.Map,
                                contentDescription = stringResource(Res.string.survey_toggle_view),
                            )
                        }

                        OverviewMode.MAP -> {
                            Icon(
                                imageVector = Icons.Default.TableChart,
                                contentDescription = stringResource(Res.string.survey_toggle_view),
                            )
                        }
                    }
                }
            }
        }

        // Confirming closes the dialog, passes the selected ids to the view model, then empties
        // the selection and leaves selection mode. Dismissing keeps the selection.
        if (showTrashDialog)
            TrashDialog(
                onDismiss = { showTrashDialog = false },
                onConfirm = {
                    showTrashDialog = false
                    viewModel.deleteRecords(selectedRecords)
                    selectedRecords.clear()
                    selectionMode = false
                }, selectedRecords
            )

        // Picking a preset sets the filter and closes the sheet. Choosing the custom option closes
        // the sheet and opens the date range picker instead.
        if (showFilterSheet) {
            ModalBottomSheet(
                onDismissRequest = { showFilterSheet = false },
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        stringResource(Res.string.survey_filter_by_date),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(Modifier.height(12.dp))
                    DateFilterOptions(
                        current = selectedDateFilter,
                        onSelect = { selectedDateFilter = it; showFilterSheet = false },
                        onCustomClick = { showFilterSheet = false; showDateRangePicker = true },
                    )
                    Spacer(Modifier.height(24.dp))
                }
            }
        }

        // The picker starts from the current filter. Its confirmed result replaces
        // selectedDateFilter, which recomputes tableData through its remember key and lights the
        // top bar's active-filter indicator.
        if (showDateRangePicker) {
            DateRangePickerDialog(
                current = selectedDateFilter,
                onDismiss = { showDateRangePicker = false },
                onConfirm = { selectedDateFilter = it },
            )
        }
    }
}
