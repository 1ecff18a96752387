package net.prileto.elberia.data

data class UnitSetting(
    val label: String,
    val factorFromBase: Double // size of one display unit in base units
) {
    /**
     * Area units use square meters as their base, so km² is 1000² = 1,000,000.
     */
    companion object {
        val METERS   = UnitSetting("m",  1.0)
        val KILOMETERS = UnitSetting("km", 1000.0)
        val SQ_METERS  = UnitSetting("m²", 1.0)
        val SQ_KILOMETERS = UnitSetting("km²", 1_000_000.0)
    }
}
