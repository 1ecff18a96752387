package net.prileto.elberia.ui.record

import androidx.compose.foundation.ScrollState

/**
 * Example: a field at y=200 scrolls to 140, while y=40 scrolls to 0.
 */
suspend fun scrollToFieldY(scrollState: ScrollState, y: Int) {
    // Keep a 60px margin above the field, never scrolling past the top
    val targetY = (y - 60).coerceAtLeast(0)
    scrollState.animateScrollTo(targetY)
}
