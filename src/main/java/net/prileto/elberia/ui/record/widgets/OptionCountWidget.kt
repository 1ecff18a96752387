/*
 * Edits and shows a variable whose value is a comma-separated list of "option:count" pairs, such
 * as "red:2,blue:0". RenderWidget parses that string into an insertion-ordered map and draws one
 * striped row per pair. Each row is either editable, with delete, minus, text field and plus
 * controls, or a read-only label and count, depending on config.isEditMode. RenderPopupActions
 * offers the options from config.args.options that are not yet in the value and, for Expandable
 * variables, an options edit dialog whose result goes out as a custom event. Every edit rebuilds
 * the whole string from the map and passes it to OptionCountWidget.emitValue, so the string in
 * state.value is the only state the pieces share.
 */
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; the counts live only in the string passed in through
 * WidgetState.value.
 */
object OptionCountWidget : VariableWidget {

    /**
     * Every change made in this file, from the popup and from the row helpers, passes through here
     * before reaching the caller's onEvent.
     */
    override fun emitValue(value: String, config: WidgetConfig, onEvent: (WidgetEvent) -> Unit) {
        super.emitValue(value, config, onEvent)
    }

    @Composable
    override fun RenderWidget(config: WidgetConfig, state: WidgetState, onEvent: (WidgetEvent) -> Unit) {
        // Parse into ordered map
        val counts = remember(state.value) {
            // LinkedHashMap keeps pairs in the order they appear in the string, so rows and
            // re-serialized values keep that order; a repeated option name keeps its first
            // position but takes the last count.
            val map = LinkedHashMap<String, Int>()
            // An empty value splits into one empty item, which has no colon and is skipped, so the
            // map and the list stay empty.
            state.value.split(",").forEach { item ->
                val parts = item.split(":")
                // Items without exactly one colon are dropped, and a count that is not an integer
                // becomes 0, so "a:x,b" parses to {a=0}.
                if (parts.size == 2) map[parts[0].trim()] = parts[1].trim().toIntOrNull() ?: 0
            }
            map
        }

        // The list scrolls on its own, so it needs a bounded height.
        val modifier = Modifier
            .heightIn(max = 200.dp) // Cap height
            .padding(8.dp)
            
        // Rows come from the remembered map, which is rebuilt only when state.value changes; that
        // same map is handed to each editable row as the base for its edits.
        LazyColumn(
            modifier = modifier,
            content = {
                counts.entries.forEachIndexed { index, (key, value) ->
                    item {
                        // Zebra striping
                        val backgroundColor = if (index % 2 == 0) {
                            // Even indexes get the stronger tint and odd ones the lighter, so row
                            // 0 is darker than row 1.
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
                            // The mode is checked on each composition, so switching
                            // config.isEditMode swaps every row between the two helpers.
                            if (config.isEditMode) {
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

    /**
     * Draws nothing outside edit mode, and nothing at all when config.args.options is null,
     * because the elvis return below leaves before any button is shown.
     */
    @Composable
    override fun RenderPopupActions(config: WidgetConfig, state: WidgetState, onEvent: (WidgetEvent) -> Unit) {
        if (!config.isEditMode ) return

        // Options already present in the value
        val counts = mutableListOf<String>()
        // Only names are collected here, using the same two-part rule as RenderWidget, to know
        // which options are already in use.
        state.value.split(",").forEach { item ->
            val parts = item.split(":")
            if (parts.size == 2) counts.add(parts[0].trim())
        }
        
        // Option Adding Dropdown
        val allOptions = config.args.options?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: return
        // Both sides are trimmed before comparing, so "a " in the options matches "a" in the
        // value.
        val availableToAdd = allOptions.filter { !counts.contains(it) }
        
        // When every listed option is already present, the add button is hidden entirely.
        if (availableToAdd.isNotEmpty()) {
            // Open state is remembered across recompositions; picking an item or dismissing the
            // menu closes it.
            var expanded by remember { mutableStateOf(false) }
            Box {
                IconButton(onClick = { expanded = true }) { AddOptionIcon() }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Each pick appends the option with count 0: value "a:2" plus option b gives
                    // "a:2,b:0", and an empty value gives just "b:0".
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
            // Remembered so the dialog stays open while the popup recomposes.
            var showEditDialog by remember { mutableStateOf(false) }
            IconButton(onClick = { showEditDialog = true }) { EditOptionsIcon() }
            
            if (showEditDialog) {
                // The dialog starts from the parsed option list; on save it sends a SAVE_OPTIONS
                // custom action carrying the new options, the count changes and an
                // isMultipleChoice flag, then closes; cancel only closes.
                OptionEditDialog(
                    currentOptions = allOptions,
                    onSave = { newOptions, updatedCounts ->
                        // Send event to update setting
                         onEvent(WidgetEvent.CustomAction("SAVE_OPTIONS", mapOf(
                             "newOptions" to newOptions,
                             "changes" to updatedCounts,
                             // The value lists several "option:count" items, like a multiple choice.
                         "isMultipleChoice" to true
                         )))
                         showEditDialog = false
                    },
                    onCancel = { showEditDialog = false }
                )
            }
        }
    }

    /**
     * Only the required-and-empty case fails; any non-empty text, even "a:0" or text that does not
     * parse, counts as valid.
     */
    override fun validateValue(value: String, variable: Variable): ValidationResult {
        if (variable.isRequired && value.isEmpty()) {
            // The message resource gets the variable's name as its one argument.
            return ValidationResult.Invalid(
                Res.string.validation_required_named,
                listOf(variable.variableName)
            )
        }
        return ValidationResult.Valid
    }
}

/**
 * Edits one pair. Each control copies the whole map, changes only this option, joins it back as
 * "key:count" pairs in their existing order and emits the result, so the other options' counts are
 * carried through unchanged.
 */
@Composable
fun RenderEditableOptionRow(
    option: String,
    count: Int,
    currentOptionData: LinkedHashMap<String, Int>,
    config: WidgetConfig,
    onEvent: (WidgetEvent) -> Unit
) {
    // The field keeps its own text and selection, so it can show input such as an empty field that
    // differs from the emitted count.
    val textState = remember { mutableStateOf(TextFieldValue(count.toString())) }
    // Scope tied to this row's composition, used by the focus handler below.
    val scope = rememberCoroutineScope()

    // Sync TextField state when parent 'count' changes (e.g. from + / - buttons)
    LaunchedEffect(count) {
        // Comparing the text first avoids replacing the value, and with it the cursor and
        // selection, when the field already shows that number.
        if (textState.value.text != count.toString()) {
            textState.value = TextFieldValue(count.toString())
        }
    }

    Row(modifier = Modifier
        .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically) {

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = option,
                    modifier = Modifier
                        .weight(1f)
                        .padding(4.dp)
                        .background(
                            MaterialTheme.colorScheme.primaryContainer,
                            RoundedCornerShape(6.dp)
                        )
                        .padding(2.dp)
                )

                // Delete appears only at count 0, so an option must be stepped down to zero before
                // it can be removed; removal keeps the remaining pairs in order.
                if (count == 0) {
                    IconButton(
                        onClick = {
                            val updated = currentOptionData.toMutableMap()
                            updated.remove(option)
                            val newValue = updated.entries.joinToString(",") { "${it.key}:${it.value}" }
                            OptionCountWidget.emitValue(newValue, config, onEvent)
                        },
                        modifier = Modifier
                            .size(36.dp)
                            .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(4.dp))
                            .padding(2.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = "Delete option",
                            tint = MaterialTheme.colorScheme.onErrorContainer
                        )
                    }
                }
            }
        }

        // Pill-shaped stepper group at the row's end, sized to its three controls while the name
        // area takes the remaining width.
        Row(
            modifier = Modifier
                .height(40.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = RoundedCornerShape(50)
                )
                .padding(horizontal = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decrement clamps at 0: from 1 it emits 0, and from 0 it emits 0 again.
            IconButton(
                onClick = {
                    val updated = currentOptionData.toMutableMap()
                    val current = currentOptionData[option] ?: 0
                    updated[option] = maxOf(0, current - 1)
                    val newValue = updated.entries.joinToString(",") { "${it.key}:${it.value}" }
                    OptionCountWidget.emitValue(newValue, config, onEvent)
                },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Remove,
                    contentDescription = "Decrement"
                )
            }

            BasicTextField(
                value = textState.value,
                onValueChange = { newValue ->
                    val newText = newValue.text
                    if (newText.isEmpty() || (newText.all { it.isDigit() } && (newText.toIntOrNull() ?: -1) >= 0)) {
                        // Input is accepted only when empty or all digits that parse as a
                        // non-negative Int; "12a" or an overflowing "99999999999" fails the check
                        // and is ignored, leaving the field unchanged.
                        textState.value = newValue
                        // An empty field is emitted as count 0; if the count was 5, the 0 that
                        // comes back as count triggers the sync above and the field then shows
                        // "0".
                        val number = newText.toIntOrNull() ?: 0
                        val updated = currentOptionData.toMutableMap()
                        // Assigning an existing key in the copied map keeps its position, so the
                        // order of the pairs survives the edit.
                        updated[option] = number
                        val newValStr = updated.entries.joinToString(",") { "${it.key}:${it.value}" }
                        OptionCountWidget.emitValue(newValStr, config, onEvent)
                    }
                },
                modifier = Modifier
                    .width(48.dp)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Selecting the whole text on focus lets typing replace the number
                            // instead of inserting into it; the update runs in a coroutine, after
                            // the focus callback returns.
                            scope.launch {
                                textState.value = textState.value.copy(
                                    selection = TextRange(0, textState.value.text.length)
                                )
                            }
                        }
                    },
                singleLine = true,
                textStyle = LocalTextStyle.current.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
            )

            // Increment has no upper limit here.
            IconButton(
                onClick = {
                    val updated = currentOptionData.toMutableMap()
                    val current = currentOptionData[option] ?: 0
                    updated[option] = current + 1
                    val newValue = updated.entries.joinToString(",") { "${it.key}:${it.value}" }
                    OptionCountWidget.emitValue(newValue, config, onEvent)
                },
                modifier = Modifier.size(36.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "Increment"
                )
            }
        }
    }
}

/**
 * Read-only form: the name sits in the left half and the count is right-aligned in the right half.
 */
@Composable
fun RenderReadOnlyOptionRow(option: String, count: Int) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = option,
                modifier = Modifier
                    .padding(4.dp)
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        RoundedCornerShape(6.dp)
                    )
                    .padding(2.dp)
            )
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            Text(text = count.toString())
        }
    }
}

/**
 * Icon content for the popup's add button, shown only while some options are left to add.
 */
@Composable
internal fun AddOptionIcon() = ComposableSingletonsOptionCountWidgetKt.addOptionIcon()

/**
 * Icon content for the edit button, shown only for Expandable variables.
 */
@Composable
internal fun EditOptionsIcon() = ComposableSingletonsOptionCountWidgetKt.editOptionsIcon()
