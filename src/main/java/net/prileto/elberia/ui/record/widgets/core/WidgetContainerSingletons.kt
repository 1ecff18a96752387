/*
 * Holds three composable lambdas that a widget container's help dialog can pass as slots: a title,
 * an info icon and an OK button label. Each is created once as a property of the object, so every
 * call site shares the same lambda instance. Each lambda looks up its localized string only when
 * it is composed.
 */
package net.prileto.elberia.ui.record.widgets.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_ok
import elberia.shared.generated.resources.widget_help_tip
import elberia.shared.generated.resources.widget_help_title

import org.jetbrains.compose.resources.stringResource

/**
 * Composable slot lambdas used by the widget container's help dialog.
 */
object WidgetContainerSingletons {
    internal val helpTitleText: @Composable (() -> Unit) = {
        val titleText: String = stringResource(Res.string.widget_help_title)
        Text(
            text = titleText,
        )
    }

    /**
     * The tip text serves as the icon's content description, and the icon takes the theme's
     * primary colour.
     */
    internal val helpTipIcon: @Composable (() -> Unit) = {
        val tipText: String = stringResource(Res.string.widget_help_tip)
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = tipText,
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    /**
     * This is typed as a RowScope extension so it fits slots whose content runs inside a Row, such
     * as a button's content.
     */
    internal val okButtonText: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.action_ok))
    }
}
