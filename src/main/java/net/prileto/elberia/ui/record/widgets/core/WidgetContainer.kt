/*
 * Wraps each record widget in a shared layout: a header with the variable name, a required mark, a
 * help button and widget-specific popup actions, then the widget body with an optional maximize
 * toggle overlaid, then a validation message. WidgetContainer picks the concrete widget through
 * WidgetFactory from the variable type and passes the same config, state and onEvent to the
 * header, the body and the toggle. The container holds no display state of its own. Maximize and
 * minimize requests leave only as WidgetEvents, and the resulting mode comes back through
 * config.displayState. The help dialog's open flag is the only local state.
 */
package net.prileto.elberia.ui.record.widgets.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.model.markdownPadding
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_ok
import elberia.shared.generated.resources.widget_help_tip
import elberia.shared.generated.resources.widget_help_title
import elberia.shared.generated.resources.widget_maximize
import elberia.shared.generated.resources.widget_minimize
import elberia.shared.generated.resources.widget_required_generic
import org.jetbrains.compose.resources.stringResource

/**
 * Container component that provides consistent layout for all widgets.
 *
 * This container adds:
 * - Validation error message display
 * - Maximize/minimize functionality
 *
 * @param config Widget configuration
 * @param state Widget state
 * @param onEvent Event handler
 * @param modifier Modifier for the container
 */
@Composable
fun WidgetContainer(
    config: WidgetConfig,
    state: WidgetState,
    onEvent: (WidgetEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the variable type, so the widget is created again only when that type changes, not
    // on every recomposition.
    val widget = remember(config.variable.variableType) {
        WidgetFactory.createWidget(config.variable.variableType)
    }

    // Evaluated once, so the header's red name and the message below always agree about whether an
    // error is shown.
    val hasError = config.showValidationError(state)

    Column(modifier = modifier) {
        // The header appears only in Normal display state, so any other state, such as Maximized,
        // shows the widget body without its name row.
        if (config.displayState == WidgetDisplayState.Normal) {
            WidgetHeader(
                config = config,
                state = state,
                onEvent = onEvent,
                hasError = hasError
            )
        }
        // A Box lets the maximize button overlay the widget's top-right corner instead of taking a
        // row of its own.
        Box {
            widget.RenderWidget(
                config = config,
                state = state,
                onEvent = onEvent
            )
            // Add maximize button in top-right corner if maximizable in edit mode
            if (config.isMaximizable && config.isEditMode) {
                // The button is shown only when the widget is maximizable and in edit mode.
                MaximizeButton(
                    isMaximized = config.displayState == WidgetDisplayState.Maximized,
                    onEvent = onEvent,
                    modifier = Modifier.align(Alignment.TopEnd)
                )
            }
        }

        // Display validation error message if present
        if (hasError) {
            val validationError = state.validationError
            // hasError can be true while validationError is null, and then the generic required
            // message is shown instead.
            val error = if (validationError != null) {
                // With no args the resource is read as is. Otherwise the list is spread as format
                // arguments, so args of listOf(3) become stringResource(resource, 3).
                if (validationError.args.isEmpty()) {
                    stringResource(validationError.resource)
                } else {
                    stringResource(validationError.resource, *validationError.args.toTypedArray())
                }
            } else {
                stringResource(Res.string.widget_required_generic)
            }
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 4.dp, top = 2.dp)
            )
        }
    }
}

/**
 * Widget header with variable name, required indicator, help tip and popup actions.
 */
@Composable
private fun WidgetHeader(
    config: WidgetConfig,
    state: WidgetState,
    onEvent: (WidgetEvent) -> Unit,
    hasError: Boolean
) {
    // SpaceBetween pushes the name and asterisk to the left edge and the help and popup actions to
    // the right.
    Row (
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Variable name
            Text(
                text = config.variable.variableName,
                color = if (hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )

            // Required indicator
            if (config.variable.isRequired &&
                config.isEditMode
            ) {
                // The asterisk shares the name's colour, so both turn to the error colour
                // together.
                Text(
                    text = " *",
                    color = if (hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        Row (verticalAlignment = Alignment.CenterVertically) {
            // Help tip button (if available)
            val helpTip = config.variable.helpTip
            // A null or blank tip, such as "   ", hides the help button entirely.
            if (helpTip != null && helpTip.isNotBlank()) {
                HelpTipButton(helpTip = helpTip)
            }
            // Widget-specific popup actions
            val widget = remember(config.variable.variableType) {
                // This remember lives in the header's own composition, so it keeps its own widget,
                // keyed on the same variable type as the body's.
                WidgetFactory.createWidget(config.variable.variableType)
            }
            // The popup actions get the same config, state and onEvent as the body.
            widget.RenderPopupActions(config, state, onEvent)
        }
    }
}

/**
 * Button to maximize/minimize the widget.
 */
@Composable
private fun MaximizeButton(
    isMaximized: Boolean,
    onEvent: (WidgetEvent) -> Unit,
    modifier: Modifier
) {
    // The button only reports a request. The icon flips only after the caller updates displayState
    // and recomposes.
    IconButton(
        onClick = {
            if (isMaximized) {
                onEvent(WidgetEvent.RequestMinimize)
            } else {
                onEvent(WidgetEvent.RequestMaximize)
            }
        },
        modifier = modifier.padding(12.dp).background(
            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.6f),
            shape = RoundedCornerShape(4.dp)
        ).size(24.dp)
    ) {
        // The icon and its content description both follow isMaximized, so they always describe
        // the action a tap will request.
        Icon(
            imageVector = if (isMaximized) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
            contentDescription = if (isMaximized) stringResource(Res.string.widget_minimize) else stringResource(Res.string.widget_maximize),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Help tip button that shows/hides the help text via a dialog.
 */
@Composable
private fun HelpTipButton(helpTip: String) {
    // The dialog's visibility is local UI state held by remember, so opening help sends no
    // WidgetEvent.
    var showHelpDialog by remember { mutableStateOf(false) }

    IconButton(onClick = { showHelpDialog = true }) {
        Icon(
            imageVector = Icons.Filled.HelpOutline,
            contentDescription = stringResource(Res.string.widget_help_tip),
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    if (showHelpDialog) {
        // Tapping outside the dialog and tapping OK both just clear the flag.
        AlertDialog(
            onDismissRequest = { showHelpDialog = false },
            confirmButton = {
                TextButton(onClick = { showHelpDialog = false }) {
                    // trimIndent below removes the common leading indentation of the tip, so
                    // uniformly indented text is not read as an indented Markdown code block.
                    Text(stringResource(Res.string.action_ok))
                }
            },
            title = { Text(stringResource(Res.string.widget_help_title), fontWeight = FontWeight.Bold) },
            text = {
                Markdown(
                    helpTip.trimIndent(),
                    modifier = Modifier.fillMaxWidth(),
                    padding = markdownPadding(block = 12.dp)
                )
            }
        )
    }
}
