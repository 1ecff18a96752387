/*
 * Holds the home screen's state in one `HomeUiState` flow and changes it from coroutines started
 * in `viewModelScope`. The project list comes from the repository stream collected in `init`.
 * Other fields are set by user actions: import, delete, export and the update check. An import or
 * update check that finds a newer definition stages a `PendingProjectUpdate`, which stays until
 * `applyPendingUpdate` or `dismissPendingUpdate` is called. Most actions end by clearing their
 * busy flag and writing a localized `statusMessage`, which stays until `clearStatus` is called.
 */
package net.prileto.elberia.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.status_delete_error
import elberia.shared.generated.resources.status_delete_success
import elberia.shared.generated.resources.status_export_error
import elberia.shared.generated.resources.status_export_starting
import elberia.shared.generated.resources.status_export_success
import elberia.shared.generated.resources.status_import_already
import elberia.shared.generated.resources.status_import_error
import elberia.shared.generated.resources.status_import_success
import elberia.shared.generated.resources.status_import_url_error
import elberia.shared.generated.resources.status_project_updated
import elberia.shared.generated.resources.status_up_to_date
import elberia.shared.generated.resources.status_update_check_failed
import elberia.shared.generated.resources.status_update_failed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.DateFilter
import net.prileto.elberia.data.ExportFormat
import net.prileto.elberia.data.ImportResult
import net.prileto.elberia.data.Project
import net.prileto.elberia.data.ProjectsRepository
import net.prileto.elberia.data.httpGetText
import net.prileto.elberia.resolveDownloadUrl
import org.jetbrains.compose.resources.getString

/**
 * View model for the home screen
 */
class HomeViewModel(
    private val projectsRepository: ProjectsRepository,
) : ViewModel() {

    /**
     * The single mutable source of screen state, and only this class writes to it; every change
     * goes through `update` with `copy`, so concurrent coroutines each change only their own
     * fields.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val homeUiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Runs for the life of the view model, so the project list in the state follows every emission
     * of the repository stream.
     */
    init {
        viewModelScope.launch {
            // `stateIn` with an empty-list initial value means `projects` may first be set to an
            // empty list before the database emits; the `collect` below keeps it subscribed, so
            // the timeout only matters once `viewModelScope` is cancelled.
            projectsRepository.allProjectsStream
                .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(TIMEOUT_MILLIS), initialValue = listOf())
                .collect { projects ->
                    _uiState.update { it.copy(projects = projects) }
                }
        }
    }

    /**
     * Imports a project by fetching YAML from a URL.
     */
    fun importProjectFromUrl(urlString: String) {
        viewModelScope.launch {
            // Clears any old message before starting, so the screen never shows a previous result
            // alongside the new busy state.
            _uiState.update { it.copy(isLoading = true, statusMessage = null) }
            try {
                // The URL is resolved to a download address before fetching, but the original
                // `urlString`, not the resolved one, is passed on to the repository.
                val downloadUrl = resolveDownloadUrl(urlString)
                val yamlText = httpGetText(downloadUrl)
                // A throw from resolving, fetching or parsing lands in the catch below and is
                // reported with the URL-specific error text.
                val result = projectsRepository.importProjectFromYaml(yamlText, urlString)
                handleImportResult(result)
            } catch (e: Exception) {
                // A null exception message becomes an empty string, so the format argument is
                // never null.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        statusMessage = getString(
                            Res.string.status_import_url_error,
                            e.message ?: "",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Imports a project definition from raw YAML text.
     */
    fun importProjectFromText(yamlText: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, statusMessage = null) }
            try {
                // Unlike the URL path, no source address is passed here, and failures use the
                // general import error text.
                val result = projectsRepository.importProjectFromYaml(yamlText)
                handleImportResult(result)
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        statusMessage = getString(
                            Res.string.status_import_error,
                            e.message ?: "",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Deletes the given projects.
     */
    fun deleteProjects(projects: List<Project>) {
        viewModelScope.launch {
            try {
                // The size is read before deletion, so the success message reports how many
                // projects were requested, for example 3 for a three-item list.
                val count = projects.size
                projectsRepository.deleteProjects(projects)
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        statusMessage = getString(
                            Res.string.status_delete_success,
                            count,
                        ),
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        statusMessage = getString(
                            Res.string.status_delete_error,
                            e.message ?: "",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Exports the given projects to [outputDir].
     */
    fun exportProjects(projects: List<Project>, outputDir: String, filter: DateFilter) {
        viewModelScope.launch {
            // A placeholder progress of 0 of 1 is shown at once, so the progress UI appears before
            // the first callback from the repository.
            val startMsg = getString(Res.string.status_export_starting)
            _uiState.update { it.copy(exportProgress = ExportProgress(startMsg, 0, 1)) }
            try {
                for (project in projects) {
                    // Projects are exported one at a time; each callback replaces the whole
                    // progress, so `current` and `total` describe only the project now being
                    // exported, not the overall batch.
                    projectsRepository.exportProject(project, outputDir, filter) { message, current, total ->
                        _uiState.update {
                            it.copy(exportProgress = ExportProgress(message, current, total))
                        }
                    }
                }
                // `valueOf` needs the stored setting to match an enum constant name exactly; a
                // mismatch throws here, after the files are written, and lands in the catch below.
                val format = ExportFormat.valueOf(AppSettings.exportFormat.value)
                _uiState.update {
                    it.copy(
                        exportProgress = null,
                        statusMessage = getString(
                            Res.string.status_export_success,
                            projects.size, format.displayName,
                        ),
                    )
                }
            } catch (e: Exception) {
                // Setting `exportProgress` to null hides the progress UI whether the export
                // finished or failed.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        exportProgress = null,
                        statusMessage = getString(
                            Res.string.status_export_error,
                            e.message ?: "",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Imports the tour project from [tourYaml] once.
     * [tourProjectImported] in [AppSettings] persists whether this has been done.
     */
    fun maybeImportTourProject(tourYaml: String) {
        viewModelScope.launch {
            // Waits until settings are loaded, so the flag read next reflects the persisted value
            // rather than a default.
            AppSettings.awaitReady()
            if (AppSettings.tourProjectImported.value) return@launch
            try {
                projectsRepository.importProjectFromYaml(tourYaml)
                // The flag is set only after a successful import, so a failed attempt is tried
                // again on a later call; no UI state is touched either way.
                AppSettings.tourProjectImported.set(true)
            } catch (_: Exception) {
                // Import failure: leave flag unset so it will retry next launch.
            }
        }
    }

    /**
     * Checks whether [project] has a newer version available.
     * Sets [HomeUiState.isCheckingUpdate] immediately, then either stages
     * [HomeUiState.pendingUpdate] on update found or updates [HomeUiState.statusMessage].
     */
    fun checkForUpdate(project: Project) {
        viewModelScope.launch {
            // `checkForUpdate` returns a `Result`: a failure goes to `onFailure`, and a success
            // carries either an update or null.
            _uiState.update { it.copy(isCheckingUpdate = true) }
            projectsRepository.checkForUpdate(project)
                .onSuccess { check ->
                    if (check != null) {
                        _uiState.update {
                            it.copy(
                                isCheckingUpdate = false,
                                pendingUpdate = PendingProjectUpdate(
                                    project = project,
                                    diff = check.diff,
                                    parsedDefinition = check.parsedDefinition,
                                ),
                            )
                        }
                    } else {
                        // A null check result means no newer version, so the message shows the
                        // project's current name and version.
                        _uiState.update {
                            it.copy(
                                isCheckingUpdate = false,
                                statusMessage = getString(
                                    Res.string.status_up_to_date,
                                    project.projectName, project.projectVersion,
                                ),
                            )
                        }
                    }
                }
                .onFailure { e ->
                    _uiState.update {
                        it.copy(
                            isCheckingUpdate = false,
                            statusMessage = getString(
                                Res.string.status_update_check_failed,
                                e.message ?: "",
                            ),
                        )
                    }
                }
        }
    }

    /** Applies the currently staged [HomeUiState.pendingUpdate]. */
    fun applyPendingUpdate() {
        // Reads the staged update before launching and returns at once if none exists, so a call
        // with nothing pending does nothing.
        val pending = _uiState.value.pendingUpdate ?: return
        viewModelScope.launch {
            // The staged update is cleared at the start of the work, so the prompt closes while
            // the repository applies the new definition.
            _uiState.update { it.copy(isLoading = true, pendingUpdate = null) }
            try {
                projectsRepository.applyProjectUpdate(pending.project, pending.parsedDefinition)
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        statusMessage = getString(
                            Res.string.status_project_updated,
                            pending.parsedDefinition.version,
                        ),
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        statusMessage = getString(
                            Res.string.status_update_failed,
                            e.message ?: "",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Drops the staged update without applying it; the project stays unchanged.
     */
    fun dismissPendingUpdate() {
        _uiState.update { it.copy(pendingUpdate = null) }
    }

    /**
     * Only the message is reset; loading, progress and pending-update fields are left as they are.
     */
    fun clearStatus() {
        _uiState.update { it.copy(statusMessage = null) }
    }

    private suspend fun handleImportResult(result: ImportResult) {
        // Each outcome ends the loading state; `Inserted` and `AlreadyUpToDate` become a status
        // message, while `UpdateRequired` stages a pending update instead.
        val message = when (result) {
            is ImportResult.Inserted -> getString(Res.string.status_import_success)
            is ImportResult.AlreadyUpToDate -> getString(
                Res.string.status_import_already,
                result.currentVersion,
            )
            is ImportResult.UpdateRequired -> {
                // Here the existing project is paired with the newly parsed definition and its
                // diff, the same shape `checkForUpdate` stages, so `applyPendingUpdate` handles
                // both paths alike.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        pendingUpdate = PendingProjectUpdate(
                            project = result.existingProject,
                            diff = result.diff,
                            parsedDefinition = result.parsedDefinition,
                        ),
                    )
                }
                // Returning early skips the status update below, so an update prompt comes with no
                // message; the message was already cleared when the import started.
                return
            }
        }
        _uiState.update { it.copy(isLoading = false, statusMessage = message) }
    }

    companion object {
        /**
         * How long, in milliseconds, the shared project flow stays active after its last
         * subscriber leaves.
         */
        private const val TIMEOUT_MILLIS = 5_000L
    }
}
