/*
 * Provides one shared placeholder lambda that shows the markdown_placeholder string in bodySmall
 * type. Its colour is the theme's onSurface at 40% opacity. Both values are read from
 * MaterialTheme at composition time, so the lambda follows theme changes.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.markdown_placeholder
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsMarkdownWidgetKt {
    internal val placeholderText: @Composable () -> Unit = {
        Text(
            text = stringResource(resource = Res.string.markdown_placeholder),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
        )
    }
}
