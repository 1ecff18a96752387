package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.validation_required_named

import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableArgFlag
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

object OptionCountWidget : VariableWidget {

    override fun emitValue(value: String, config: WidgetConfig, onEvent: (WidgetEvent) -> Unit) {
        super.emitValue(value, config, onEvent)
    }

    @Composable
    override fun RenderWidget(config: WidgetConfig, state: WidgetState, onEvent: (WidgetEvent) -> Unit) {
        // Parse into ordered map
        val counts = remember(state.value) {
            // LinkedHashMap keeps the stored order, so rows appear in the order the options were
            // added. Recomputed only when state.value changes.
            val map = LinkedHashMap<String, Int>()
            state.value.split(",").forEach { item ->
                val parts = item.split(":")
                // Only items with exactly one colon are kept, and a count that isn't an integer
                // becomes 0. For example, "a:2,b:x,c" gives {a=2, b=0}. An empty value yields an
                // empty map. A repeated key keeps its first position but takes the last count.
                if (parts.size == 2) map[parts[0].trim()] = parts[1].trim().toIntOrNull() ?: 0
            }
            map
        }

        // The list scrolls on its own, so it needs a bounded height.
        val modifier = Modifier
            .heightIn(max = 200.dp) // Cap height
            .padding(8.dp)
            
        LazyColumn(
            modifier = modifier,
            content = {
                counts.entries.forEachIndexed { index, (key, value) ->
                    item {
                        // Zebra striping
                        val backgroundColor = if (index % 2 == 0) {
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
                        } else {
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.045f)
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp)
                                .background(backgroundColor, RoundedCornerShape(8.dp))
                                .padding(4.dp)
                        ) {
                            if (config.isEditMode) {
                                // The full map is passed so an edited row can rebuild the whole
                                // value, not just its own pair.
                                RenderEditableOptionRow(key, value, counts, config, onEvent)
                            } else {
                                RenderReadOnlyOptionRow(key, value)
                            }
                        }
                    }
                }
            }
        )
    }

    @Composable
    override fun RenderPopupActions(config: WidgetConfig, state: WidgetState, onEvent: (WidgetEvent) -> Unit) {
        // Adding and editing options is offered only in edit mode.
        if (!config.isEditMode ) return

        // Options already present in the value
        val counts = mutableListOf<String>()
        // Same item rules as RenderWidget, so an option counts as present exactly when it has a
        // row.
        state.value.split(",").forEach { item ->
            val parts = item.split(":")
            if (parts.size == 2) counts.add(parts[0].trim())
        }
        
        // Option Adding Dropdown
        val allOptions = config.args.options?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: return
        // Compared on trimmed names, so "a" and " a" are the same option.
        val availableToAdd = allOptions.filter { !counts.contains(it) }
        
        if (availableToAdd.isNotEmpty()) {
            var expanded by remember { mutableStateOf(false) }
            Box {
                IconButton(onClick = { expanded = true }) { SAdd() }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // A picked option is appended with count 0. The empty check avoids a leading
                    // comma, so "" becomes "opt:0" and "a:1" becomes "a:1,opt:0".
                    availableToAdd.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                // Add new option with 0
                                val newVal = if(state.value.isEmpty()) "$option:0" else "${state.value},$option:0"
                                emitValue(newVal, config, onEvent)
                                expanded = false
                            }
                        )
                    }
                }
            }
        }

        // Option Editing Button
        if (config.args.flagsSet.contains(VariableArgFlag.Expandable)) {
            var showEditDialog by remember { mutableStateOf(false) }
            IconButton(onClick = { showEditDialog = true }) { SSettingsIcon() }
            
            if (showEditDialog) {
                // The dialog starts from the configured option list, not from the options present
                // in the value.
                OptionEditDialog(
                    options = allOptions,
                    onConfirm = { newOptions, updatedCounts ->
                        // Send event to update setting
                         onEvent(WidgetEvent.CustomAction("SAVE_OPTIONS", mapOf(
                             "newOptions" to newOptions,
                             "changes" to updatedCounts,
                             "isMultipleChoice" to false
                         )))
                         showEditDialog = false
                    },
                    onDismiss = { showEditDialog = false }
                )
            }
        }
    }

    override fun validateValue(value: String, variable: Variable): ValidationResult {
        // Only emptiness is checked. A value whose counts are all 0, or whose items don't parse,
        // still passes.
        if (variable.isRequired && value.isEmpty()) {
            return ValidationResult.Invalid(
                Res.string.validation_required_named,
                listOf(variable.variableName)
            )
        }
        return ValidationResult.Valid
    }
}
