package net.prileto.elberia.ui.home

import net.prileto.elberia.data.Project

/**
 * Every field has a default, so HomeUiState() alone is an empty, idle screen with nothing pending.
 */
data class HomeUiState(
    val projects: List<Project> = emptyList(),
    val isLoading: Boolean = false,
    val exportProgress: ExportProgress? = null,
    val statusMessage: String? = null,
    val pendingUpdate: PendingProjectUpdate? = null,
    val isCheckingUpdate: Boolean = false
)
