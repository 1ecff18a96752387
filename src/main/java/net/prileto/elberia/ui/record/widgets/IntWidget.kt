/*
 * Provides an integer editor for a record variable. In view mode it shows the stored value
 * read-only. In edit mode it shows a minus button, a text field and a plus button in one row. The
 * text field keeps its own TextFieldValue, which is resynced from state.value when that value
 * changes. Every typed change goes through validateValue before a ValidationChanged event is sent
 * and, if the text is valid, a ValueChanged event. The buttons move the current number by the step
 * and clamp it to the rounded bounds, the same rounding validateValue applies when it rereads the
 * bounds from the variable's JSON args.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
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
import androidx.compose.ui.unit.sp

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.int_decrease
import elberia.shared.generated.resources.int_increase
import elberia.shared.generated.resources.validation_invalid_integer
import elberia.shared.generated.resources.validation_max_value
import elberia.shared.generated.resources.validation_min_value
import elberia.shared.generated.resources.validation_required_named

import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.launch

import net.prileto.elberia.data.Variable
import net.prileto.elberia.data.VariableArgs
import net.prileto.elberia.ui.record.widgets.core.ReadOnlyField
import net.prileto.elberia.ui.record.widgets.core.ValidationResult
import net.prileto.elberia.ui.record.widgets.core.VariableWidget
import net.prileto.elberia.ui.record.widgets.core.WidgetConfig
import net.prileto.elberia.ui.record.widgets.core.WidgetEvent
import net.prileto.elberia.ui.record.widgets.core.WidgetState

import org.jetbrains.compose.resources.stringResource

/**
 * A singleton with no fields of its own; all per-field state lives in remember slots inside
 * RenderWidget, so one instance serves every integer field.
 */
object IntWidget : VariableWidget {

    @Composable
    override fun RenderWidget(
        config: WidgetConfig,
        state: WidgetState,
        onEvent: (WidgetEvent) -> Unit
    ) {
        // In view mode nothing else is composed, so none of the remembered state below exists
        // until edit mode is shown.
        if (!config.isEditMode) {
            ReadOnlyField(value = state.value)
            return
        }

        val args = config.args
        // The float step is truncated but kept at least 1, so 2.7 becomes 2 and 0.5 becomes 1.
        val step = (args.step ?: 1.0f).toInt().coerceAtLeast(1)
        // The lower bound is rounded up and the upper bound down, as in validateValue, so the
        // buttons never clamp to a number the check would reject; for example minValue -2.5 gives
        // -2 and maxValue 9.9 gives 9.
        val min = args.minValue?.let { ceil(it).toInt() }
        val max = args.maxValue?.let { floor(it).toInt() }
        // Seeded once from state.value; it holds the cursor and selection, which the plain string
        // in state does not carry.
        val textFieldValue = remember { mutableStateOf(TextFieldValue(state.value)) }
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // Set by the sign toggle just before it requests focus, telling the focus handler to keep
        // the toggle's selection instead of selecting all text.
        val forceSelected = remember { mutableStateOf(false) }
        // The sign toggle is offered only when negatives can be valid, meaning there is no lower
        // bound or the rounded one is below zero; a minimum of 0 hides it.
        val isSignedField = min == null || min < 0

        // Keyed on state.value, this replaces the text only when it differs, so echoes of the
        // user's own typing leave the cursor alone, while an outside change replaces the text and
        // resets the cursor to the start.
        LaunchedEffect(state.value) {
            if (textFieldValue.value.text != state.value) {
                textFieldValue.value = TextFieldValue(state.value)
            }
        }

        // Local shorthand that forwards to the object's emitValue with this field's config and
        // callback.
        fun emitValue(value: String) = this@IntWidget.emitValue(value, config, onEvent)

        // Scope tied to this composition, used by the focus handler to apply the select-all from a
        // coroutine.
        val coroutineScope = rememberCoroutineScope()
        // The IntrinsicSize.Min height lets both buttons' fillMaxHeight match the text field's
        // height.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Empty or unparsable text counts as 0, so with step 5 and no minimum an empty field
            // becomes -5, while with minimum 0 it is clamped to 0; only the lower bound is applied
            // here.
            IconButton(
                onClick = {
                    val newValue = (textFieldValue.value.text.toIntOrNull() ?: 0) - step
                    val clampedValue = if (min != null) maxOf(newValue, min).toString() else newValue.toString()
                    textFieldValue.value = TextFieldValue(clampedValue)
                    emitValue(clampedValue)
                },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
                    .width(72.dp)
                    .fillMaxHeight()
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Remove,
                        contentDescription = stringResource(Res.string.int_decrease, step)
                    )
                    // The step number is drawn beside the icon only when it is greater than 1.
                    if (step > 1) {
                        Text(
                            text = "$step",
                            fontSize = 20.sp
                        )
                    }
                }

            }

            // Every edit is stored in the field even when invalid, so the user can pass through
            // text such as "-" or an empty string. The validation result is reported on each edit,
            // as null when valid, and ValueChanged is sent only for valid text.
            OutlinedTextField(
                value = textFieldValue.value,
                onValueChange = { newTextFieldValue ->
                    textFieldValue.value = newTextFieldValue
                    val result = validateValue(newTextFieldValue.text, config.variable)
                    val isValid = result is ValidationResult.Valid
                    onEvent(WidgetEvent.ValidationChanged(result as? ValidationResult.Invalid))
                    if (isValid) {
                        onEvent(WidgetEvent.ValueChanged(newTextFieldValue.text))
                    }
                },
                trailingIcon = if (isSignedField) {
                    {
                        // canFocus = false keeps the tap from taking focus away from the text
                        // field, and requestFocus at the end hands it back. The new selection
                        // starts after the minus, so for "-12" it covers "12" and typing replaces
                        // the digits while keeping the sign.
                        TextButton(
                            onClick = {
                                val newValue = textFieldValue.value.text.let{
                                    // Toggles a leading minus: "12" becomes "-12", "-12" becomes
                                    // "12", and an empty field becomes "-".
                                    if (it.startsWith("-")) {
                                        it.removePrefix("-")
                                    } else {
                                        "-${it}"
                                    }
                                }
                                val selectionStart = if (newValue.startsWith("-")) 1 else 0
                                forceSelected.value = true
                                textFieldValue.value = TextFieldValue(
                                    text = newValue,
                                    selection = TextRange(selectionStart, newValue.length)
                                )
                                val result = validateValue(newValue, config.variable)
                                val preResult = validateValue(textFieldValue.value.text, config.variable)
                                onEvent(WidgetEvent.ValidationChanged(preResult as? ValidationResult.Invalid))
                                if (result is ValidationResult.Valid) {
                                    // A lone "-" fails toIntOrNull, so it is shown but not sent as
                                    // a value.
                                    onEvent(WidgetEvent.ValueChanged(newValue))
                                }
                                focusRequester.requestFocus()
                            },
                            modifier = Modifier.focusProperties{ canFocus = false },
                            content = ComposableSingletonsIntWidgetKt.signToggleLabel
                        )
                    }
                } else {
                    // With a lower bound of zero or more there is no trailing icon at all.
                    null
                },
                modifier = Modifier
                    .weight(3.0f)
                    .padding(horizontal = 4.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Select the whole text on focus, unless the sign toggle has just set its own selection
                        if (it.isFocused) {
                            // The flag is consumed on the first focus gain, so a later ordinary
                            // focus selects all text again.
                            if (forceSelected.value) {
                                forceSelected.value = false
                            } else {
                                // The select-all runs in a coroutine from the remembered scope, so
                                // it is applied after this callback returns rather than inside it.
                                coroutineScope.launch {
                                    textFieldValue.value = textFieldValue.value.copy(
                                        selection = TextRange(0, textFieldValue.value.text.length)
                                    )
                                }
                            }
                        } else {
                            // A toggle tap while focused fires no focus gain, so losing focus
                            // clears the flag instead.
                            forceSelected.value = false
                        }
                    },
                isError = config.showValidationError(state),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        if (config.isLast) {
                            // On the last field, Next clears focus rather than moving it to
                            // another field.
                            focusManager.clearFocus()
                        } else {
                            focusManager.moveFocus(FocusDirection.Next)
                        }
                    }
                ),
                singleLine = true,
                shape = RoundedCornerShape(4.dp)
            )
            // Mirrors the minus button but applies only the upper bound; with step 1 and maximum
            // 3, a field showing 3 stays at 3.
            IconButton(
                onClick = {
                    val newValue = (textFieldValue.value.text.toIntOrNull() ?: 0) + step
                    val clampedValue = if (max != null) minOf(newValue, max).toString() else newValue.toString()
                    textFieldValue.value = TextFieldValue(clampedValue)
                    emitValue(clampedValue)
                },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
                    .width(72.dp)
                    .fillMaxHeight()
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = stringResource(Res.string.int_increase, step)
                    )
                    if (step > 1) {
                        Text(
                            text = "$step",
                            fontSize = 20.sp
                        )
                    }
                }

            }
        }
    }

    /**
     * Checks a raw string in order: emptiness, integer syntax, then the lower and upper bound,
     * returning the first failure. Empty text is valid unless the variable is required, in which
     * case the message carries the variable name.
     */
    override fun validateValue(value: String, variable: Variable): ValidationResult {
        if (value.isEmpty()) {
            return if (variable.isRequired) {
                ValidationResult.Invalid(Res.string.validation_required_named, listOf(variable.variableName))
            } else {
                ValidationResult.Valid
            }
        }

        // toIntOrNull rejects decimals, spaces, a lone "-" and numbers outside the Int range, and
        // all of these give the invalid-integer message.
        val intValue = value.toIntOrNull() ?: return ValidationResult.Invalid(Res.string.validation_invalid_integer)
        // The bounds are parsed from the variable itself on every call, not taken from the
        // config.args that RenderWidget reads.
        val args = VariableArgs.fromJson(variable.args)
        // Bounds are rounded inwards to whole numbers, so a minimum of 1.9 accepts 2 but not 1.
        val min = args.minValue?.let { ceil(it).toInt() }
        val max = args.maxValue?.let { floor(it).toInt() }

        // With min 2 and max 5, "1" fails here, "6" fails the next check and "3" is valid; each
        // message receives the rounded bound.
        if (min != null && intValue < min) {
            return ValidationResult.Invalid(Res.string.validation_min_value, listOf(min))
        }
        if (max != null && intValue > max) {
            return ValidationResult.Invalid(Res.string.validation_max_value, listOf(max))
        }

        return ValidationResult.Valid
    }
}
