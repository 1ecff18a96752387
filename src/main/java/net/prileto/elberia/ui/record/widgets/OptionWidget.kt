/*
 * Renders and validates a choice variable whose allowed values come from a comma-separated options
 * string, and lets the user edit that list. In single mode the value is one option picked from a
 * dropdown; in multiple mode it is a comma-joined set, shown as removable tags with a dropdown
 * that offers only the unselected options. Each user change is sent through emitValue to the
 * caller's onEvent, so the shown value changes only when the caller passes back a new state. When
 * the Expandable flag is set, an edit dialog tracks renames, additions and removals. On save, the
 * result is reported as a custom event.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.option_edit
import elberia.shared.generated.resources.option_no_options
import elberia.shared.generated.resources.validation_required_named

import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableArgFlag
import net.prileto.elberia.ui.record.widgets.core.ReadOnlyField
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import elberia.shared.generated.resources.option_remove
import elberia.shared.generated.resources.option_preview_changes
import elberia.shared.generated.resources.option_added
import elberia.shared.generated.resources.option_removed
import elberia.shared.generated.resources.option_renamed
import elberia.shared.generated.resources.option_no_changes
import elberia.shared.generated.resources.option_warning_duplicate
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_save
import elberia.shared.generated.resources.option_add_option
import net.prileto.elberia.ui.record.widgets.core.ClickableField

/**
 * 選択肢入力ウィジェット (Single / Multiple Choice)。
 *
 * カンマ区切りの選択肢から1つ、または複数を選択する。
 * - [VariableArgFlag.Multiple]: 複数選択（タグ表示 + ドロップダウン追加）
 * - [VariableArgFlag.Expandable]: 動的選択肢の編集ダイアログを提供
 */
object OptionWidget : VariableWidget {

    /**
     * Delegates to the VariableWidget default, so choice changes go out through the same path as
     * other widgets' values.
     */
    override fun emitValue(
        newValue: String,
        config: WidgetConfig,
        onEvent: (WidgetEvent) -> Unit
    ) {
        super.emitValue(newValue, config, onEvent)
    }

    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // The options string is split on commas, then each entry is trimmed and empty entries are
        // dropped: "a, b,,c " gives [a, b, c]. An empty string gives an empty list rather than
        // null, so the dropdowns are still drawn, just with no menu.
        val options = config.args.options
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }

        // Only a missing options string reaches this error text; an options string with no usable
        // entries falls through to the normal rendering.
        if (options == null) {
            Text(
                text = stringResource(Res.string.option_no_options),
                color = MaterialTheme.colorScheme.error
            )
            return
        }

        // The Multiple flag decides the value format. In multiple mode the value is a comma-joined
        // list; otherwise it is the raw option text.
        val isMultiple = config.args.flagsSet.contains(VariableArgFlag.Multiple)

        // Edit Mode Check
        if (!config.isEditMode) {
            if (isMultiple) {
                // Read-only tags show whatever is stored in the value, including entries that are
                // not in the current options list.
                val selected = state.value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
                Tags(options = selected, isEditMode = false)
            } else {
                // Single choice read-only
                ReadOnlyField(state.value)
            }
            return
        }

        val currentInput = state.value

        // Edit Mode
        val selectedOptions = remember(currentInput) {
            state.value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        }

        if (isMultiple) {
            // Vertical Layout
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Selections are joined with "," and no spaces. Picking "c" while {a, b} is
                // selected emits "a,b,c", which the next state parses back into the same set.
                ShowTagDropdown(
                    orderedOptions = options,
                    selectedOptions = selectedOptions,
                    onSelectionChange = { newSelectedOptions ->
                        emitValue(newSelectedOptions.joinToString(","), config, onEvent)
                    }
                )
                // Removing a tag emits the set minus that option. Removing "a" from {a, b} emits
                // "b", and removing the last tag emits an empty string.
                Tags(
                    options = selectedOptions,
                    isEditMode = true,
                    onRemove = { opt ->
                        emitValue((selectedOptions - opt).joinToString(","), config, onEvent)
                    }
                )
            }
        } else {
            // Single mode passes the stored value through unparsed, so a stored value that is not
            // in the list is still displayed as it is.
            ShowDropdown(
                orderedOptions = options,
                localValue = state.value,
                onValueChange = { newValue ->
                    emitValue(newValue, config, onEvent)
                }
            )
        }
    }

    /**
     * Adds an edit button to the popup only while editing and only for Expandable variables. The
     * dialog does not change the options itself; it reports the result to the caller through
     * onEvent.
     */
    @Composable
    override fun RenderPopupActions(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        if (!config.isEditMode) return

        // Check Expandable
        val flagsSet = config.args.flagsSet
        if (!flagsSet.contains(VariableArgFlag.Expandable)) return

        // This flag holds the dialog's open state across recompositions. Because it uses remember,
        // it is lost if the composable leaves the composition.
        val showOptionEditDialog = remember { mutableStateOf(false) }

        // Button that opens the option edit dialog
        IconButton(onClick = { showOptionEditDialog.value = true }) {
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = stringResource(Res.string.option_edit),
                modifier = Modifier.size(24.dp)
            )
        }

        if (showOptionEditDialog.value) {
            // The list is parsed the same way as in RenderWidget. If the options string is null,
            // nothing is drawn even while the flag is true.
            val options = config.args.options
                ?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?: return

            // The payload carries the cleaned new list and a map from old name to new name, where
            // "" means removed. It also carries the multiple-choice flag, which the receiver can
            // use to rewrite stored values. The dialog closes after dispatch.
            OptionEditDialog(
                currentOptions = options,
                onSave = { newOptions, changes ->
                     // Dispatch custom event
                     onEvent(WidgetEvent.CustomAction("SAVE_OPTIONS", mapOf(
                         "newOptions" to newOptions,
                         "changes" to changes,
                         "isMultipleChoice" to flagsSet.contains(VariableArgFlag.Multiple)
                     )))
                     showOptionEditDialog.value = false
                },
                onCancel = { showOptionEditDialog.value = false }
            )
        }
    }


    /**
     * The only check here is Required. Only an exact empty string fails, so a value of spaces or a
     * bare "," passes, and values are not checked against the options list.
     */
    override fun validateValue(
        value: String,
        variable: Variable
    ): ValidationResult {
        // Required Check
        if (variable.isRequired && value.isEmpty()) {
             // The variable name is passed as a format argument for the named required-field
             // message.
             return ValidationResult.Invalid(Res.string.validation_required_named, listOf(variable.variableName))
        }

        // Option 系は現状独自のバリデーションルールを持たないため、成功を返す
        return ValidationResult.Valid
    }
}

/**
 * Single-choice picker: tapping the field opens a menu of all options, and choosing one reports it
 * and closes the menu.
 */
@Composable
internal fun ShowDropdown(
    orderedOptions: List<String>,
    localValue: String,
    onValueChange: (String) -> Unit
) {
    // The expanded state is local to this dropdown and does not survive leaving the composition.
    var expanded by remember { mutableStateOf(false) }

    Box(contentAlignment = Alignment.TopStart) {
        ClickableField(
            value = localValue,
            "",
            onClick = { expanded = true },
            trailing = ComposableSingletonsOptionWidgetKt.dropdownArrowIcon
        )
        // With no options, only the clickable field is drawn. Tapping it sets expanded, but there
        // is no menu to show.
        if (orderedOptions.isEmpty()) return
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            orderedOptions.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onValueChange(option)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Multi-choice picker: the menu lists only options not yet selected, and choosing one reports the
 * current selection plus that option.
 */
@Composable
internal fun ShowTagDropdown(
    orderedOptions: List<String>,
    selectedOptions: Set<String>,
    onSelectionChange: (Set<String>) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // This keeps the order of the options list. With options [a, b, c] and {b} selected, the menu
    // offers [a, c].
    val availableOptions = orderedOptions.filterNot { it in selectedOptions }

    Column {
        ClickableField(
            value = selectedOptions.joinToString(","),
            "",
            onClick = { expanded = true },
            trailing = ComposableSingletonsOptionWidgetKt.multipleDropdownArrowIcon
        )
        // Once every option is selected, the menu is no longer composed, so the field stays
        // clickable but offers nothing.
        if (availableOptions.isEmpty()) return
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            availableOptions.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onSelectionChange(selectedOptions + option)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Tags wrap across lines in a FlowRow, in the set's iteration order. The default onRemove does
 * nothing, so read-only callers can omit it.
 */
@Composable
internal fun Tags(
    options: Set<String>,
    isEditMode: Boolean,
    onRemove: (String) -> Unit = {}
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = option,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodyMedium
                )

                // The close button appears only in edit mode. It reports the tag's own text, which
                // the caller subtracts from the selection.
                if (isEditMode) {
                    IconButton(
                        onClick = { onRemove(option) },
                        modifier = Modifier.size(20.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(Res.string.option_remove, option),
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }
            }
        }
    }
}

/**
 * Dialog state is built from currentOptions only on first composition. Later changes to
 * currentOptions are ignored while the dialog stays open.
 */
@Composable
fun OptionEditDialog(
    currentOptions: List<String>,
    onSave: (List<String>, Map<String, String>) -> Unit,
    onCancel: () -> Unit
) {
    // Each item is defined as a pair: old name to current editable/new name.
    // An empty original string indicates a newly added item.
    val editablePairs = remember { mutableStateListOf<Pair<String, String>>().apply {
        // Each existing option starts paired with itself, so it counts as unchanged until its
        // second value is edited.
        addAll(currentOptions.map { it to it })
    }}
    // These are original names that the user deleted. They are kept apart from editablePairs,
    // which is what lets them be mapped to "" on save.
    val removedOptions = remember { mutableStateListOf<String>() }

    val newOptionFocusRequester = remember { FocusRequester() }
    // A one-shot flag; resetting it to false re-runs the effect, which
    // the if then skips.
    var scrollToNewOption by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Runs after "add option" appends an empty pair. It scrolls to the last index, which is that
    // new pair, then requests focus through the requester that every OptionEditItem receives.
    LaunchedEffect(scrollToNewOption) {
        if (scrollToNewOption) {
            listState.animateScrollToItem(editablePairs.lastIndex)
            newOptionFocusRequester.requestFocus()
            scrollToNewOption = false
        }
    }

    // For preview, we compute:
    // - Additions: pairs with an empty original that have a nonblank new value.
    // - Removals: options collected in removedOptions.
    // - Renames: pairs that had an original value and whose new value differs from that original.
    val previewAdded = editablePairs
        .filter { it.first.isEmpty() && it.second.isNotBlank() }
        .map { it.second }
    // An existing option edited to a blank value is neither a rename nor an addition here, and it
    // is also dropped from finalOptions.
    val previewRenamed = editablePairs
        .filter { it.first.isNotEmpty() && it.first != it.second && it.second.isNotBlank() }
        .map { "${it.first} -> ${it.second}" }

    // Blank entries are dropped, but the others are kept untrimmed. Because of this, "a" and "a "
    // count as different options in the duplicate check.
    val finalOptions = editablePairs
        .map { it.second }
        .filter { it.isNotBlank() }

    // Duplicates are found by comparing sizes. For [a, B, a], the set has 2 items and the list has
    // 3, so saving is disabled and the warning is shown.
    val hasDuplicates = finalOptions.toSet().size < finalOptions.size

    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(
                onClick = {
                    // Build rename mapping from pairs:
                    val renameMapping = mutableMapOf<String, String>()
                    for ((oldName, newName) in editablePairs) {
                        // Example: pairs (a,a), (b,B), ("",c) plus removed [d] give finalOptions
                        // [a, B, c] and the mapping {b→B, d→""}. New options never appear in the
                        // mapping.
                        if (oldName.isNotEmpty() && newName.isNotBlank() && oldName != newName) {
                            renameMapping[oldName] = newName
                        }
                    }
                    // All items that existed before but are removed become mapped to "".
                    for (removedOld in removedOptions) {
                        // This runs after the renames, so if a name is both renamed and removed,
                        // the removal marker wins.
                        renameMapping[removedOld] = ""
                    }
                    onSave(finalOptions, renameMapping)
                },
                enabled = !hasDuplicates
            ) {
                // The button labels come from FormStrings getters. Those getters are composable,
                // so they can only be read inside these content lambdas.
                Text(FormStrings.save)
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(FormStrings.cancel)
            }
        },
        title = {
            Text(FormStrings.editOptionsTitle)
        },
        text = {
            Column {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(bottom = 8.dp),
                    state = listState
                ) {
                    // Only the index is passed, and each row reads and edits its pair from the
                    // shared list. This is how OptionEditItem's changes reach the preview and the
                    // save logic.
                    itemsIndexed(editablePairs) { index, _ ->
                        OptionEditItem(
                            index = index,
                            editablePairs = editablePairs,
                            newOptionFocusRequester = newOptionFocusRequester,
                            removedOptions = removedOptions
                        )
                    }
                }
                // The new pair has an empty original, which marks it as an addition. It stays out
                // of finalOptions until it is given nonblank text.
                TextButton(
                    onClick = {
                        // Append a new pair to represent the new (non-preexisting) option.
                        editablePairs.add("" to "")
                        scrollToNewOption = true
                    },
                    modifier = Modifier.align(Alignment.End)
                ) {
                    Text(FormStrings.addOption)
                }
                Spacer(Modifier.height(16.dp))
                Column {
                    Text(
                        text = stringResource(Res.string.option_preview_changes),
                        style = MaterialTheme.typography.labelLarge
                    )
                    // The preview sections are independent. Each appears only when its list is
                    // non-empty, and the "no changes" line appears only when all three are empty.
                    if (previewAdded.isNotEmpty()) {
                        Text(stringResource(Res.string.option_added, previewAdded.joinToString(", ")))
                    }
                    if (removedOptions.isNotEmpty()) {
                        Text(stringResource(Res.string.option_removed, removedOptions.joinToString(", ")))
                    }
                    if (previewRenamed.isNotEmpty()) {
                        Text(stringResource(Res.string.option_renamed, previewRenamed.joinToString(", ")))
                    }
                    if (previewAdded.isEmpty() && removedOptions.isEmpty() && previewRenamed.isEmpty()) {
                        Text(stringResource(Res.string.option_no_changes))
                    }
                    // This warning appears together with the disabled save button and uses the
                    // same hasDuplicates value.
                    if (hasDuplicates) {
                        Text(
                            text = stringResource(Res.string.option_warning_duplicate),
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                }
            }
        }
    )
}

/**
 * Labels of the option edit dialog, read from the string resources at composition time.
 */
internal object FormStrings {
    /**
     * Each label is looked up anew on every read during composition, so the text follows the
     * current resource locale.
     */
    val save: String @Composable get() = stringResource(Res.string.action_save)
    val cancel: String @Composable get() = stringResource(Res.string.action_cancel)
    val editOptionsTitle: String @Composable get() = stringResource(Res.string.option_edit)
    val addOption: String @Composable get() = stringResource(Res.string.option_add_option)
}
