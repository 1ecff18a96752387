package net.prileto.elberia.ui.record.widgets

// Default per-item content type for the photo grid's items(): always null.
internal object PhotoGridDefaultKey : (String) -> Any? {
    /**
     * Every item maps to null, so all items share one value.
     */
    override fun invoke(item: String): Any? = null
}
