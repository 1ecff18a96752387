package net.prileto.elberia.data

/**
 * A snapshot of the currently configured display units for length and area.
 */
data class DisplayUnits(
    val length: UnitSetting = UnitSetting.METERS,
    val area: UnitSetting = UnitSetting.SQ_METERS,
) {
    /**
     * current builds a new snapshot on each read. A held instance keeps its old units after
     * AppSettings changes.
     */
    companion object {
        /** Build a [DisplayUnits] from the current [AppSettings] values. */
        val current: DisplayUnits
            get() = DisplayUnits(
                length = UnitSetting(
                    label = AppSettings.lengthUnitLabel.value,
                    factorFromBase = AppSettings.lengthUnitFactor.value,
                ),
                area = UnitSetting(
                    label = AppSettings.areaUnitLabel.value,
                    factorFromBase = AppSettings.areaUnitFactor.value,
                ),
            )
    }
}
