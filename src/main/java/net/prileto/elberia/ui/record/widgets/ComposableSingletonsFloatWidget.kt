/*
 * Supplies the fixed "±" label for a sign toggle as one shared RowScope lambda that is reused
 * rather than rebuilt on each composition.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsFloatWidgetKt {
    internal val signToggleLabel: @Composable RowScope.() -> Unit = {
        Text(text = "±")
    }
}
