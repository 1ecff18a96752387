package net.prileto.elberia.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_ok
import org.jetbrains.compose.resources.stringResource

/** Content of the date filter sheet's confirm button. */
internal val dateFilterOkText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_ok))
}

/** Content of the date filter sheet's dismiss button. */
internal val dateFilterCancelText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.action_cancel))
}
