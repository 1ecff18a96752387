/*
 * Wraps the AndroidX activity-compose BackHandler for this module.
 */
package net.prileto.elberia.ui.navigation

import androidx.compose.runtime.Composable

@Composable
internal fun BackHandler(
    enabled: Boolean,
    onBack: () -> Unit,
) {
    // The qualified name calls the library function rather than this same-named wrapper.
    androidx.activity.compose.BackHandler(enabled, onBack)
}
