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

/**
 * 選択肢入力ウィジェット (Single / Multiple Choice)。
 *
 * カンマ区切りの選択肢から1つ、または複数を選択する。
 * - [VariableArgFlag.Multiple]: 複数選択（タグ表示 + ドロップダウン追加）
 * - [VariableArgFlag.Expandable]: 動的選択肢の編集ダイアログを提供
 */
object OptionWidget : VariableWidget {

    override fun emitValue(
        newValue: String,
        config: WidgetConfig,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // The multiple-choice callbacks and the single-choice dropdown all send their values
        // through here.
        super.emitValue(newValue, config, onEvent)
    }

    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // Trims each comma-separated entry and drops blanks, so "a, ,b " gives [a, b]. Only a null
        // options string shows the error text; an empty string yields an empty list.
        val options = config.args.options
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }

        if (options == null) {
            Text(
                text = stringResource(Res.string.option_no_options),
                color = MaterialTheme.colorScheme.error
            )
            return
        }

        val isMultiple = config.args.flagsSet.contains(VariableArgFlag.Multiple)

        // Edit Mode Check
        if (!config.isEditMode) {
            if (isMultiple) {
                // Parses the stored value the same way as edit mode, so read-only tags match the
                // editable ones.
                val selected = state.value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
                Tags(selected = selected, isEdit = false)
            } else {
                // Single choice read-only
                ReadOnlyField(state.value)
            }
            return
        }

        val currentInput = state.value

        // Edit Mode
        val selectedOptions = remember(currentInput) {
            // Keyed on currentInput so the set is rebuilt whenever the stored value changes. As a
            // set it drops duplicates, so "b, a, b" gives {b, a}.
            state.value.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        }

        if (isMultiple) {
            // Vertical Layout
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ShowTagDropdown(
                    options = options,
                    selectedOptions = selectedOptions,
                    onChange = { newSelectedOptions ->
                        emitValue(newSelectedOptions.joinToString(","), config, onEvent)
                    }
                )
                Tags(
                    selected = selectedOptions,
                    isEdit = true,
                    onRemove = { opt ->
                        emitValue((selectedOptions - opt).joinToString(","), config, onEvent)
                    }
                )
            }
        } else {
            ShowDropdown(
                options = options,
                selectedOption = state.value,
                onChange = { newValue ->
                    emitValue(newValue, config, onEvent)
                }
            )
        }
    }

    @Composable
    override fun RenderPopupActions(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // Option editing is offered only in edit mode and only for Expandable variables.
        if (!config.isEditMode) return

        // Check Expandable
        val flagsSet = config.args.flagsSet
        if (!flagsSet.contains(VariableArgFlag.Expandable)) return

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
            // Options are parsed again when the dialog opens; with no options string, nothing is
            // shown.
            val options = config.args.options
                ?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?: return

            OptionEditDialog(
                options = options,
                onConfirm = { newOptions, changes ->
                     // Dispatch custom event
                     onEvent(WidgetEvent.CustomAction("SAVE_OPTIONS", mapOf(
                         "newOptions" to newOptions,
                         "changes" to changes,
                         "isMultipleChoice" to flagsSet.contains(VariableArgFlag.Multiple)
                     )))
                     showOptionEditDialog.value = false
                },
                onDismiss = { showOptionEditDialog.value = false }
            )
        }
    }


    override fun validateValue(
        value: String,
        variable: Variable
    ): ValidationResult {
        // Required Check
        if (variable.isRequired && value.isEmpty()) {
             return ValidationResult.Invalid(Res.string.validation_required_named, listOf(variable.variableName))
        }

        // Option 系は現状独自のバリデーションルールを持たないため、成功を返す
        return ValidationResult.Valid
    }
}
