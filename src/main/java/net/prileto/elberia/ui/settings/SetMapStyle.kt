/*
 * Saves the chosen map style as its enum constant name in AppSettings.mapStyle.
 */
package net.prileto.elberia.ui.settings

import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.ui.map.MapStyle

suspend fun setMapStyle(style: MapStyle) {
    AppSettings.mapStyle.set(style.name)
}
