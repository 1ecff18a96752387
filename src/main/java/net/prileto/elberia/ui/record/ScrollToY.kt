package net.prileto.elberia.ui.record

import androidx.compose.foundation.ScrollState

/** Animates [scrollState] to 60px above [y], never scrolling below 0. */
suspend fun scrollToY(scrollState: ScrollState, y: Int) {
    // For example, y = 200 scrolls to 140, and y = 40 scrolls to 0.
    scrollState.animateScrollTo((y - 60).coerceAtLeast(0))
}
