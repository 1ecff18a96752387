/*
 * Saves a chosen area unit to AppSettings on invoke, writing both its label and its factor from
 * the base unit so the pair stays matched.
 */
package net.prileto.elberia.ui.settings

import kotlinx.coroutines.CoroutineScope
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.UnitSetting

class SetAreaUnit(private val unit: UnitSetting) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AppSettings.areaUnitLabel.set(unit.label)
        AppSettings.areaUnitFactor.set(unit.factorFromBase)
    }
}
