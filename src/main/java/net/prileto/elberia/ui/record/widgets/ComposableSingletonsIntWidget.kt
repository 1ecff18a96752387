/*
 * Gives the sign toggle its fixed "±" label as a single shared RowScope lambda that is created
 * once with the object.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsIntWidgetKt {
    internal val signToggleLabel: @Composable RowScope.() -> Unit = {
        Text(text = "±")
    }
}
