/*
 * Holds one shared composable lambda that draws nothing, for navigation destination content.
 */
package net.prileto.elberia.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletons {

    /**
     * As a field of an object, the same lambda instance is returned on every access.
     */
    @Suppress("detekt:ComposableLambdaParameterPosition", "detekt:ComposableLambdaParameterNaming")
    val emptyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { }
}
