package net.prileto.elberia.ui.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import net.prileto.elberia.data.PhotoDeleteMode

/** Delete のときだけエラー色、それ以外は null */
internal val photoDeleteModeColor: @androidx.compose.runtime.Composable (PhotoDeleteMode) -> Color? = { mode ->
    if (mode == PhotoDeleteMode.Delete) MaterialTheme.colorScheme.error else null
}
