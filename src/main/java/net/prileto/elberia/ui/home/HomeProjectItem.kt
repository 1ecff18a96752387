/*
 * Emits one lazy list row per project, each drawn by ProjectCard with click handlers for
 * multi-select. The caller owns isSelectionModeState and selectedProjects, and every row reads and
 * changes them directly. A long press enters selection mode, after which taps toggle membership
 * instead of opening a project.
 */
package net.prileto.elberia.ui.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import net.prileto.elberia.data.Project

internal fun LazyListScope.projectItems(
    projects: List<Project>,
    selectedProjects: SnapshotStateList<Project>,
    onProjectSelected: (String) -> Unit,
    isSelectionModeState: MutableState<Boolean>,
) {
    items(projects) { project ->
        val isSelectionMode = isSelectionModeState.value
        val isSelected = selectedProjects.contains(project)
        // Long press starts selection mode with this project selected.
        val onLongClick: () -> Unit = remember(project) {
            {
                // The guard keeps a long press during selection from adding the project twice.
                if (!isSelectionModeState.value) {
                    isSelectionModeState.value = true
                    selectedProjects.add(project)
                }
            }
        }
        // In selection mode a tap toggles the project, otherwise it opens it.
        val onClick: () -> Unit = remember(project, onProjectSelected) {
            {
                // Reads the state when clicked, since the remembered lambda would otherwise keep a
                // stale isSelectionMode.
                if (isSelectionModeState.value) {
                    if (selectedProjects.contains(project)) {
                        // Nothing here turns selection mode off, even when this empties the
                        // selection.
                        selectedProjects.remove(project)
                    } else {
                        selectedProjects.add(project)
                    }
                } else {
                    onProjectSelected(project.projectId)
                }
            }
        }
        ProjectCard(project, isSelectionMode, isSelected, onLongClick, onClick)
    }
}
