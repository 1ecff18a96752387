package net.prileto.elberia.ui.record.widgets.core

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A widget's value outside edit mode: plain text in the same framed box as read-only Markdown.
 */
@Composable
fun ReadOnlyField(value: String) {
    Text(
        text = value,
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .padding(4.dp)
            .border(1.dp, MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
            .padding(12.dp),
        style = MaterialTheme.typography.bodyLarge
    )
}
