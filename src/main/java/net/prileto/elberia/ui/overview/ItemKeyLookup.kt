package net.prileto.elberia.ui.overview

/**
 * Maps a LazyColumn item index to the key of that item.
 */
class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * index must lie within items; key should give distinct values.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
