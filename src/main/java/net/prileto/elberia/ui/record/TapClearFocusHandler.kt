/*
 * Clears focus on any tap inside the pointer-input region where this handler is installed.
 */
package net.prileto.elberia.ui.record

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapClearFocusHandler(
    private val focusManager: FocusManager
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Suspends and keeps handling taps until the pointer-input coroutine is cancelled.
        detectTapGestures(
            onTap = { focusManager.clearFocus() }
        )
    }
}
