/*
 * Lets the user edit a floating-point variable inside a record form, showing plain read-only text
 * when the form is not in edit mode. In edit mode an outlined text field holds its own
 * TextFieldValue (text plus selection), which a LaunchedEffect re-syncs whenever the stored value
 * changes. Each edit, including a tap on the sign toggle, is run through validateValue. It then
 * emits ValidationChanged, and ValueChanged only when the text is valid, so the stored state keeps
 * the last valid value. The sign toggle and the focus handler share the one-shot forceSelected
 * flag, which must be set before focus is requested.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.validation_invalid_number
import elberia.shared.generated.resources.validation_max
import elberia.shared.generated.resources.validation_min
import elberia.shared.generated.resources.validation_required

import kotlinx.coroutines.launch

import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableArgs
import net.prileto.elberia.ui.record.widgets.core.ReadOnlyField
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

/**
 * Holds no state of its own; all per-field state is remembered inside RenderWidget, so one
 * instance serves every float field.
 */
object FloatWidget : VariableWidget {
    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // In view mode none of the editing state below is created.
        if (!config.isEditMode) {
            ReadOnlyField(state.value)
            return
        }

        val args = config.args
        // Fixed-point mode needs both counts, with numValues strictly larger; numValues is the
        // total digit count and numDigits the digits after the point, e.g. 5 and 2 give three
        // digits before it.
        val isFixedPoint = args.numValues != null && args.numDigits != null && 
            args.numValues > args.numDigits

        // Remembered without a key, so the text and selection survive recomposition and are
        // replaced only by the effect below or by the handlers; the cursor starts at position
        // zero.
        var textValue by remember { mutableStateOf(TextFieldValue(state.value, TextRange.Zero)) }
        val coroutineScope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        var forceSelected by remember { mutableStateOf(false) }
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        
        // A null minValue or a negative one keeps the ± toggle; a minimum of 0 or more hides it.
        val isPositiveOnly = args.minValue != null && args.minValue >= 0f
        val showSignToggle = !isPositiveOnly

        // The text comparison skips the reset when state.value is just the echo of what was typed,
        // so the user's cursor is not thrown back to the start.
        LaunchedEffect(state.value) {
            if (textValue.text != state.value) {
                textValue = TextFieldValue(state.value, TextRange.Zero)
            }
        }

        val onValueChange: (TextFieldValue) -> Unit = if (isFixedPoint) {
            { newTextValue ->
                if (newTextValue.text != textValue.text) {
                    // Keep digits only and insert the decimal point at its fixed position
                    val digits = newTextValue.text.filter { it.isDigit() }
                    // Auto-advance fires when the digit count reaches this total.
                    val maxDigits = args.numValues!!
                    val decimalPos = args.numValues!! - args.numDigits!!
                    
                    var processedText = digits
                    // With decimalPos 3, typed digits "1234" become "123.4", while "12" stays "12"
                    // until a fourth digit arrives.
                    if (processedText.length > decimalPos) {
                        processedText = processedText.substring(0, decimalPos) + "." + processedText.substring(decimalPos)
                    }
                    // The digit filter has dropped any minus, so it is restored only when it was
                    // the first character of the raw input.
                    if (newTextValue.text.isNotEmpty() && newTextValue.text.first() == '-') {
                        processedText = "-$processedText"
                    }

                    // The text has been rebuilt, so the cursor is put at its end.
                    textValue = TextFieldValue(processedText, TextRange(processedText.length))
                    val result = validateValue(processedText, config.variable)
                    // A Valid result is sent as null, which clears an earlier error.
                    onEvent(WidgetEvent.ValidationChanged(result as? ValidationResult.Invalid))
                    if (result is ValidationResult.Valid) {
                        onEvent(WidgetEvent.ValueChanged(processedText))
                        // Auto-advance if full
                        if (digits.length == maxDigits) {
                            // Reached only for valid text with exactly numValues digits; the last
                            // field drops focus instead of moving on.
                            if (config.isLast) {
                                focusManager.clearFocus()
                            } else {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }
                    }
                }
            }
        } else {
            { newTextValue ->
                textValue = newTextValue
                // Free mode keeps the raw input and its selection; invalid text stays visible
                // while the stored value does not change.
                val result = validateValue(newTextValue.text, config.variable)
                onEvent(WidgetEvent.ValidationChanged(result as? ValidationResult.Invalid))
                if (result is ValidationResult.Valid) {
                    onEvent(WidgetEvent.ValueChanged(newTextValue.text))
                }
            }
        }

        // Fixed-point text gets its point inserted automatically, so only the decimal keyboard
        // needs a point key.
        val keyboardType = if (isFixedPoint) KeyboardType.Number else KeyboardType.Decimal

        val trailingIcon: @Composable (() -> Unit)? = if (showSignToggle) {
            {
                // The toggle cannot take focus, so the field keeps it. Setting forceSelected before
                // requestFocus stops the focus handler from selecting all. The selection then
                // covers the text after any minus sign.
                TextButton(
                    onClick = {
                        val current = textValue.text
                        val newText = if (current.startsWith("-")) current.removePrefix("-") else "-" + current
                        forceSelected = true
                        textValue = TextFieldValue(newText, TextRange(if (newText.startsWith("-")) 1 else 0, newText.length))
                        val result = validateValue(newText, config.variable)
                        onEvent(WidgetEvent.ValidationChanged(result as? ValidationResult.Invalid))
                        if (result is ValidationResult.Valid) {
                            // On empty text the toggle yields "-", which fails validation as an
                            // invalid number, so no ValueChanged is sent.
                            onEvent(WidgetEvent.ValueChanged(newText))
                        }
                        focusRequester.requestFocus()
                    },
                    modifier = Modifier.focusProperties { canFocus = false }
                ) {
                    Text("±")
                }
            }
        } else null

        OutlinedTextField(
            value = textValue,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .focusRequester(focusRequester)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // bringIntoView suspends, so it runs in the remembered scope.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                        // forceSelected is a one-shot flag. It is cleared after it has been consumed
                        // once.
                        if (!forceSelected) {
                            // Focus gained other than via the sign toggle - select all
                            coroutineScope.launch {
                                // Select-all on focus lets the next typed input replace the whole
                                // old value.
                                textValue = textValue.copy(selection = TextRange(0, textValue.text.length))
                            }
                        } else {
                            // Focus gained due to sign toggle - reset forceSelected for future interactions
                            forceSelected = false
                        }
                    } else {
                        // Focus lost - move cursor to end
                        textValue = textValue.copy(selection = TextRange(textValue.text.length))
                    }
                },
            isError = config.showValidationError(state),
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    if (config.isLast) {
                        // Same routing as the fixed-point auto-advance: the last field clears
                        // focus, others pass it on.
                        focusManager.clearFocus()
                    } else {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                }
            ),
            singleLine = true,
            trailingIcon = trailingIcon,
            shape = RoundedCornerShape(4.dp)
        )
    }

    @Composable
    override fun RenderPopupActions(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // Adds nothing to the interface's default popup actions.
        super.RenderPopupActions(config, state, onEvent)
    }

    override fun validateValue(value: String, variable: Variable): ValidationResult {
        // isBlank also covers empty text, so whitespace-only input is treated as no value: an
        // error when the variable is required, valid otherwise.
        if (value.isEmpty() || value.isBlank()) {
            return if (variable.isRequired) {
                ValidationResult.Invalid(Res.string.validation_required)
            } else {
                ValidationResult.Valid
            }
        }
        // Any text that does not parse, such as a lone "-", falls through to the invalid-number
        // result at the end.
        val floatValue = value.toFloatOrNull()
        if (floatValue != null) {
            // Bounds come from the variable's own JSON args on every call, not from the
            // config.args used while rendering.
            val args = VariableArgs.fromJson(variable.args)
            // Both bounds are inclusive; with minValue 0, "-1.5" fails here and the minimum is
            // passed as the message argument, and the minimum is checked before the maximum.
            if (args.minValue != null && floatValue < args.minValue) {
                return ValidationResult.Invalid(Res.string.validation_min, listOf(args.minValue))
            }
            if (args.maxValue != null && floatValue > args.maxValue) {
                return ValidationResult.Invalid(Res.string.validation_max, listOf(args.maxValue))
            }
            return ValidationResult.Valid
        }
        return ValidationResult.Invalid(Res.string.validation_invalid_number)
    }
}
