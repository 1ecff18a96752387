/*
 * Saves the pair's Double half as the map zoom and ignores its String half.
 */
package net.prileto.elberia.ui.settings

import net.prileto.elberia.data.AppSettings

suspend fun setLocationMapZoom(zoom: Pair<Double, String>) {
    AppSettings.locationMapZoom.set(zoom.first)
}
