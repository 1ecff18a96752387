/*
 * Pairs a granted-permission flag with a callback for requesting it.
 */
package net.prileto.elberia.ui.map

data class LocationPermissionState(
    val hasPermission: Boolean,
    val requestPermission: () -> Unit,
)
