package net.prileto.elberia.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.app_name
import elberia.shared.generated.resources.home_date_range
import elberia.shared.generated.resources.home_delete_message
import elberia.shared.generated.resources.home_delete_title
import elberia.shared.generated.resources.home_export_progress
import elberia.shared.generated.resources.home_import_method_file
import elberia.shared.generated.resources.home_import_method_url
import elberia.shared.generated.resources.home_import_subtitle
import elberia.shared.generated.resources.home_import_title
import elberia.shared.generated.resources.home_no_project
import elberia.shared.generated.resources.home_projects_selected
import elberia.shared.generated.resources.home_selected_count
import elberia.shared.generated.resources.settings_include_photos
import kotlinx.coroutines.launch
import net.prileto.elberia.getSettingsIcon
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.DateFilter
import net.prileto.elberia.data.ExportFormat
import net.prileto.elberia.data.Project
import net.prileto.elberia.ui.components.DateFilterOptions
import net.prileto.elberia.ui.components.DateFilterSaver
import net.prileto.elberia.ui.components.DateRangePickerDialog
import net.prileto.elberia.ui.settings.setExportFormat
import net.prileto.elberia.ui.settings.toggleExportIncludePhotos
import org.jetbrains.compose.resources.stringResource
import net.prileto.elberia.ui.home.ComposableSingletonsHomeScreenKt as Slots

/**
 * The project list with import, selection, update check, export and delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navigateTo: (String) -> Unit,
    viewModel: HomeViewModel,
    toSettings: () -> Unit,
) {
    val uiState by viewModel.homeUiState.collectAsState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val selectedProjects = remember { mutableStateListOf<Project>() }
    val isSelectionMode = remember { mutableStateOf(false) }
    var showImportDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showDateRangePicker by remember { mutableStateOf(false) }
    var importUrl by rememberSaveable { mutableStateOf("") }
    // Projects whose export options are shown; then those waiting for the folder picker.
    var exportTargets by remember { mutableStateOf<List<Project>?>(null) }
    var pendingExport by remember { mutableStateOf<List<Project>>(emptyList()) }
    var dateFilter by rememberSaveable(stateSaver = DateFilterSaver) { mutableStateOf<DateFilter>(DateFilter.All) }

    val exitSelection = { isSelectionMode.value = false; selectedProjects.clear() }
    val io = rememberProjectIoController(
        onImportText = { text -> showImportDialog = false; viewModel.importProjectFromText(text) },
        onExportDir = { dir -> viewModel.exportProjects(pendingExport, dir, dateFilter) },
    )
    val scanQr = rememberQrScanner(onScanned = { importUrl = it })

    LaunchedEffect(Unit) {
        viewModel.maybeImportTourProject(Res.readBytes("files/tour.yaml").decodeToString())
    }
    DisposableEffect(viewModel) { clearStatusOnDispose(viewModel) }
    LaunchedEffect(uiState.statusMessage) {
        val message = uiState.statusMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        viewModel.clearStatus()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.app_name)) },
                actions = { IconButton(onClick = toSettings, content = getSettingsIcon()) },
            )
        },
        bottomBar = {
            if (isSelectionMode.value) {
                BottomAppBar {
                    Text(
                        stringResource(Res.string.home_selected_count, selectedProjects.size),
                        modifier = Modifier.weight(1f).padding(start = 16.dp),
                    )
                    IconButton(onClick = exitSelection, content = Slots.closeIcon)
                    IconButton(
                        onClick = { viewModel.checkForUpdate(selectedProjects.first()); exitSelection() },
                        enabled = selectedProjects.size == 1 && !uiState.isCheckingUpdate,
                        content = Slots.checkUpdateIcon,
                    )
                    IconButton(
                        onClick = { exportTargets = selectedProjects.toList() },
                        enabled = selectedProjects.isNotEmpty(),
                        content = Slots.exportIcon,
                    )
                    IconButton(
                        onClick = { showDeleteDialog = true },
                        enabled = selectedProjects.isNotEmpty(),
                        content = Slots.deleteIcon,
                    )
                }
            }
        },
        floatingActionButton = {
            if (!isSelectionMode.value) {
                FloatingActionButton(onClick = { showImportDialog = true }, content = Slots.addProjectIcon)
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            if (uiState.isLoading || uiState.isCheckingUpdate) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            if (uiState.projects.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(stringResource(Res.string.home_no_project))
                }
            } else {
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    projectItems(uiState.projects, selectedProjects, navigateTo, isSelectionMode)
                }
            }
        }
    }

    if (showImportDialog) {
        AlertDialog(
            onDismissRequest = { showImportDialog = false },
            title = { Text(stringResource(Res.string.home_import_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(Res.string.home_import_subtitle))
                    Text(stringResource(Res.string.home_import_method_file), style = MaterialTheme.typography.titleSmall)
                    OutlinedButton(onClick = io.pickImportFile, content = Slots.selectFileText)
                    Text(stringResource(Res.string.home_import_method_url), style = MaterialTheme.typography.titleSmall)
                    OutlinedTextField(
                        value = importUrl,
                        onValueChange = { importUrl = it },
                        label = Slots.importUrlLabel,
                        singleLine = true,
                        trailingIcon = { IconButton(onClick = scanQr, content = Slots.scanQrIcon) },
                    )
                    Button(
                        onClick = { showImportDialog = false; viewModel.importProjectFromUrl(importUrl.trim()) },
                        enabled = importUrl.isNotBlank(),
                        content = Slots.importFromUrlText,
                    )
                }
            },
            confirmButton = Slots.emptySlot,
        )
    }

    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title = { Text(stringResource(Res.string.home_delete_title)) },
            text = { Text(stringResource(Res.string.home_delete_message)) },
            confirmButton = {
                TextButton(
                    onClick = { viewModel.deleteProjects(selectedProjects.toList()); showDeleteDialog = false; exitSelection() },
                    content = Slots.deleteText,
                )
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog = false }, content = Slots.cancelDeleteText) },
        )
    }

    exportTargets?.let { targets ->
        val exportFormat by AppSettings.exportFormat.flow.collectAsState()
        val includePhotos = AppSettings.exportIncludePhotos.flow.collectAsState()
        AlertDialog(
            onDismissRequest = { exportTargets = null },
            title = Slots.exportOptionsTitle,
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Text(stringResource(Res.string.home_projects_selected, targets.size))
                    ExportFormat.entries.forEach { format ->
                        Row(
                            Modifier.fillMaxWidth().clickable { scope.launch { setExportFormat(format) } }.padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = format.name == exportFormat, onClick = null)
                            Text(format.displayName, Modifier.padding(start = 12.dp))
                        }
                    }
                    Text(stringResource(Res.string.home_date_range), style = MaterialTheme.typography.titleSmall)
                    DateFilterOptions(
                        current = dateFilter,
                        onSelect = { dateFilter = it },
                        onCustomClick = { showDateRangePicker = true },
                    )
                    Row(
                        Modifier.fillMaxWidth().clickable { scope.launch { toggleExportIncludePhotos(includePhotos) } }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = includePhotos.value, onCheckedChange = null)
                        Text(stringResource(Res.string.settings_include_photos), Modifier.padding(start = 12.dp))
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = { pendingExport = targets; exportTargets = null; exitSelection(); io.pickExportDir() },
                    content = Slots.exportText,
                )
            },
            dismissButton = { TextButton(onClick = { exportTargets = null }, content = Slots.cancelExportText) },
        )
    }

    if (showDateRangePicker) {
        DateRangePickerDialog(
            current = dateFilter,
            onDismiss = { showDateRangePicker = false },
            onConfirm = { dateFilter = it },
        )
    }

    uiState.exportProgress?.let { progress ->
        AlertDialog(
            onDismissRequest = {},
            title = Slots.exportingTitle,
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(progress.stage)
                    LinearProgressIndicator(progress = { progress.fraction }, modifier = Modifier.fillMaxWidth())
                    Text(stringResource(Res.string.home_export_progress, progress.current, progress.total))
                }
            },
            confirmButton = Slots.emptySlot,
        )
    }

    // Stays staged while "export first" runs, and shows again once the export is done.
    val pending = uiState.pendingUpdate
    if (pending != null && exportTargets == null && uiState.exportProgress == null) {
        ProjectUpdateDialog(
            projectName = pending.project.projectName,
            diff = pending.diff,
            onConfirm = viewModel::applyPendingUpdate,
            onExportFirst = { exportTargets = listOf(pending.project) },
            onDismiss = viewModel::dismissPendingUpdate,
        )
    }
}

/** One project: tap opens it (or toggles it while selecting), long press starts selection. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ProjectCard(
    project: Project,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
) {
    var showDescription by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick),
        colors = if (isSelected) {
            CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        } else {
            CardDefaults.cardColors()
        },
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (isSelectionMode) Checkbox(checked = isSelected, onCheckedChange = null)
            Column(Modifier.weight(1f)) {
                Text(project.projectName, style = MaterialTheme.typography.titleMedium)
                if (showDescription) {
                    Text(project.projectDescription.orEmpty(), style = MaterialTheme.typography.bodyMedium)
                }
            }
            if (!project.projectDescription.isNullOrBlank()) {
                IconButton(onClick = { showDescription = !showDescription }, content = Slots.descriptionIcon)
            }
        }
    }
}
