/*
 * Shows a variable's text as rendered Markdown when not editing, and as a multi-line outlined text
 * field when editing. In edit mode, a local text state mirrors state.value: each keystroke updates
 * it at once and is forwarded through emitValue, while a changed state.value replaces it.
 * Validation checks only for an empty required value, so Markdown syntax is never checked.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.model.markdownPadding
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.validation_required_named
import net.prileto.elberia.data.Variable
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

object MarkdownWidget : VariableWidget {
    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit,
    ) {
        if (!config.isEditMode) {
            // render markdown
            val markdown = state.value.trimIndent()
            Markdown(
                markdown,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp)
                    .padding(4.dp)
                    .border(1.dp, MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
                    .padding(8.dp),
                padding = markdownPadding(
                    block = 12.dp,
                )
            )
            return
        }
        // edit mode, render a regular text input with a hint
        var text by remember(state.value) { mutableStateOf(state.value) }
        // Copies state.value into text whenever they differ after a change of state.value.
        LaunchedEffect(state.value) {
            if (text != state.value) {
                text = state.value
            }
        }
        OutlinedTextField(
            value = text,
            onValueChange = { input ->
                text = input
                emitValue(input, config, onEvent)
            },
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            placeholder = ComposableSingletonsMarkdownWidgetKt.placeholderText,
            isError = config.showValidationError(state),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Default
            ),
            singleLine = false,
            shape = RoundedCornerShape(4.dp),
        )
    }

    override fun validateValue(value: String, variable: Variable): ValidationResult {
        // The variable's name is passed as the message argument; whitespace-only text counts as
        // non-empty and passes.
        if (variable.isRequired && value.isEmpty()) {
            return ValidationResult.Invalid(Res.string.validation_required_named, listOf(variable.variableName))
        }
        return ValidationResult.Valid
    }
}
