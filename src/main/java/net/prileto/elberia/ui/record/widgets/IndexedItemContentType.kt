package net.prileto.elberia.ui.record.widgets

private class IndexedItemContentType(
    private val items: List<Pair<String, String>>
) : (Int) -> Any? {
    // Every item shares the same (null) content type.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still fails here instead of quietly returning null.
        items[index]
        return null
    }
}
