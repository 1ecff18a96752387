package net.prileto.elberia.ui.overview

/**
 * Maps a LazyColumn item index to the content type of that item.
 */
class ItemContentTypeLookup(
    private val contentType: (Any?) -> Nothing?,
    private val items: List<Any?>,
) : (Int) -> Nothing? {
    /**
     * Always null, since contentType can only return Nothing?.
     */
    override fun invoke(index: Int): Nothing? = contentType(items[index])
}
