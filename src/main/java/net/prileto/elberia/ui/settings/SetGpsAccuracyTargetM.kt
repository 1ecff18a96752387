/*
 * Writes the GPS accuracy target into AppSettings.gpsAccuracyTargetM without changing the value.
 */
package net.prileto.elberia.ui.settings

import net.prileto.elberia.data.AppSettings

suspend fun setGpsAccuracyTargetM(accuracy: Double) {
    AppSettings.gpsAccuracyTargetM.set(accuracy)
}
