/*
 * Tracks one pointer gesture from first down until no pointer is pressed, writing zoom and pan
 * into the three caller-owned states.
 */
package net.prileto.elberia.ui.record.widgets

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// One gesture: pinch zooms between 1x and 5x; panning applies only while zoomed in.
internal suspend fun AwaitPointerEventScope.detectZoomGestures(scale: MutableFloatState, offsetX: MutableFloatState, offsetY: MutableFloatState) {
    // A down that another handler already consumed still starts the gesture.
    awaitFirstDown(requireUnconsumed = false)
    do {
        val e = awaitPointerEvent()
        val multi = e.changes.size > 1
        // A single finger at 1x is neither handled nor consumed, leaving it to other handlers.
        if (multi || scale.floatValue > 1f) {
            // For example, 4 × 1.5 gives 6, clamped to 5, and 1.5 × 0.5 gives 0.75, clamped to 1.
            scale.floatValue =
                (scale.floatValue * e.calculateZoom()).coerceIn(1f, 5f)
            if (scale.floatValue > 1f) {
                val p = e.calculatePan()
                offsetX.floatValue = offsetX.floatValue + p.x
                offsetY.floatValue = offsetY.floatValue + p.y
            } else {
                // Returning to 1x recentres the image by clearing the offsets.
                offsetX.floatValue = 0f
                offsetY.floatValue = 0f
            }
            e.changes.forEach { it.consume() }
        }
    } while (e.changes.any { it.pressed })
}
