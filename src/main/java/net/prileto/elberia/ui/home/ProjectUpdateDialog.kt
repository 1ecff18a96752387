/*
 * Shows a ProjectDiff as a Material 3 alert dialog that asks the user to confirm a project update.
 * ProjectUpdateDialog builds a scrollable list with a version line, then banner items switched on
 * by the diff's flags, then one SectionDiffRow per section diff. Each section row lists its
 * non-name property changes and hands each variable diff to VariableDiffRow. Both row functions
 * pick a bracketed marker and a theme color from the diff status, checking added and removed
 * before rename. Nothing is kept locally: all content comes from the diff, and button clicks go
 * straight to the caller's callbacks.
 */
package net.prileto.elberia.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.update_all_records_lost
import elberia.shared.generated.resources.update_entries_lost
import elberia.shared.generated.resources.update_prop_changed
import elberia.shared.generated.resources.update_title
import elberia.shared.generated.resources.update_version
import net.prileto.elberia.data.DiffStatus
import net.prileto.elberia.data.ProjectDiff
import net.prileto.elberia.data.SectionDiff
import net.prileto.elberia.data.VariableDiff
import org.jetbrains.compose.resources.stringResource

/**
 * A dialog that shows a diff summary of what would change if the project is updated.
 * The user must explicitly confirm before any update (including data loss) is applied.
 */
@Composable
fun ProjectUpdateDialog(
    projectName: String,
    diff: ProjectDiff,
    onConfirm: () -> Unit,
    onExportFirst: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.update_title, projectName)) },
        text = {
            LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                // This header item always comes first and fills the update_version string with
                // diff.oldVersion and diff.newVersion.
                item {
                    Text(
                        stringResource(Res.string.update_version, diff.oldVersion, diff.newVersion),
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.primary
                    )
                    Spacer(Modifier.height(8.dp))
                }

                if (diff.projectNameChanged) {
                    item(content = ComposableSingletonsProjectUpdateDialogKt.nameChangedItem)
                }

                // Each flag is checked on its own, so several banners can stack, and all of them
                // appear above the section rows.
                if (diff.hasDataLossRisk) {
                    item(content = ComposableSingletonsProjectUpdateDialogKt.removedWarningItem)
                }
                if (diff.hasTypeChangeRisk) {
                    item(content = ComposableSingletonsProjectUpdateDialogKt.typeWarningItem)
                }
                if (diff.hasArgsChangeWarning) {
                    item(content = ComposableSingletonsProjectUpdateDialogKt.argsWarningItem)
                }

                // An empty sectionDiffs list shows noChangesItem, and the items call below then
                // adds nothing; the version line and any banners still appear.
                if (diff.sectionDiffs.isEmpty()) {
                    item(content = ComposableSingletonsProjectUpdateDialogKt.noChangesItem)
                }

                items(diff.sectionDiffs) { sDiff -> SectionDiffRow(sDiff) }
            }
        },
        confirmButton = {
            Column {
                // The export-first button appears only when data loss is possible, stacked above
                // the apply button; otherwise apply is the only confirm action.
                if (diff.hasDataLossRisk) {
                    TextButton(onClick = onExportFirst, content = ComposableSingletonsProjectUpdateDialogKt.exportFirstText)
                }
                Button(onClick = onConfirm, content = ComposableSingletonsProjectUpdateDialogKt.applyText)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsProjectUpdateDialogKt.cancelText) }
    )
}

@Composable
private fun SectionDiffRow(diff: SectionDiff) {
    // Order matters: an ADDED or REMOVED section takes that marker even when isRenamed is true, so
    // a removed and renamed section shows "[ - ] " in the error color.
    val (prefix, tint) = when {
        diff.status == DiffStatus.ADDED -> "[ + ] " to MaterialTheme.colorScheme.primary
        diff.status == DiffStatus.REMOVED -> "[ - ] " to MaterialTheme.colorScheme.error
        diff.isRenamed -> "[ren] " to MaterialTheme.colorScheme.secondary
        else -> "[mod] " to MaterialTheme.colorScheme.onSurface
    }
    val label = when {
        diff.status == DiffStatus.ADDED -> "$prefix${diff.newName}"
        // A removed section's label adds the update_all_records_lost text after the old name.
        diff.status == DiffStatus.REMOVED -> "$prefix${diff.oldName} ${stringResource(Res.string.update_all_records_lost)}"
        diff.isRenamed -> "$prefix${diff.oldName} -> ${diff.newName}"
        else -> "$prefix${diff.oldName}"
    }

    Text(
        label, style = MaterialTheme.typography.bodyMedium,
        color = tint, modifier = Modifier.padding(vertical = 2.dp)
    )

    // Show property changes other than the name
    diff.propertyChanges
        .filter { it != "name" }
        .forEach { prop ->
            Text(
                "        ${stringResource(Res.string.update_prop_changed, prop)}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

    // Variable rows (already have their own indentation in the row composable)
    diff.variableDiffs.forEach { varDiff -> VariableDiffRow(varDiff) }
}

@Composable
private fun VariableDiffRow(diff: VariableDiff) {
    val (prefix, tint) = when {
        diff.status == DiffStatus.ADDED -> "        [ + ] " to MaterialTheme.colorScheme.primary
        diff.status == DiffStatus.REMOVED -> "        [ - ] " to MaterialTheme.colorScheme.error
        // Rename is detected here by propertyChanges being exactly ["name"], not by isRenamed; a
        // rename that comes with any other property change falls to the else branch.
        diff.propertyChanges == listOf("name") -> "        [ren] " to MaterialTheme.colorScheme.secondary
        else -> "        [mod]  " to MaterialTheme.colorScheme.tertiary
    }
    val label = when {
        diff.status == DiffStatus.ADDED -> "$prefix${diff.newName}"
        // A removed variable's label adds the update_entries_lost text after the old name.
        diff.status == DiffStatus.REMOVED -> "$prefix${diff.oldName} ${stringResource(Res.string.update_entries_lost)}"
        diff.propertyChanges == listOf("name") -> "$prefix${diff.oldName} -> ${diff.newName}"
        else -> {
            // For example, oldName "a", newName "b", isRenamed true and changes ["name", "p", "q"]
            // give "a->b  (p, q)" after the prefix, because joinToString separates items with ",
            // ".
            val nonName = diff.propertyChanges.filter { it != "name" }
            // This branch reads isRenamed rather than the change list, so the arrow hint appears
            // only when the diff's own flag says the name changed.
            val nameHint = if (diff.isRenamed) "->${diff.newName}" else ""
            "$prefix${diff.oldName}$nameHint  (${nonName.joinToString()})"
        }
    }
    Text(
        label,
        style = MaterialTheme.typography.bodySmall,
        color = tint,
        modifier = Modifier.padding(vertical = 1.dp)
    )
}

@Composable
internal fun WarningBanner(color: Color, text: String) {
    // The container uses the given color at 12% alpha, so it reads as a light tint behind the icon
    // and text, which use the full color.
    Card(
        colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.12f))
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription, screen readers skip the icon and rely on the text
            // beside it for the meaning.
            Icon(Icons.Default.Warning, contentDescription = null, tint = color)
            Spacer(Modifier.width(8.dp))
            Text(text, style = MaterialTheme.typography.bodySmall, color = color)
        }
    }
}
