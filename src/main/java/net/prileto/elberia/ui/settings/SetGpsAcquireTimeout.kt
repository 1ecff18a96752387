/*
 * Saves the GPS acquire timeout, in seconds as a Double, to AppSettings on invoke.
 */
package net.prileto.elberia.ui.settings

import kotlinx.coroutines.CoroutineScope
import net.prileto.elberia.data.AppSettings

class SetGpsAcquireTimeout(private val seconds: Double) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppSettings.gpsAcquireTimeoutS.set(seconds)
    }
}
