package net.prileto.elberia.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** Clears the view model's status when the effect leaves the composition. */
internal fun DisposableEffectScope.clearStatusOnDispose(viewModel: HomeViewModel): DisposableEffectResult =
    onDispose {
        // Runs when the effect is disposed, not on each recomposition.
        viewModel.clearStatus()
    }
