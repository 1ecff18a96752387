/*
 * Turns a key function of index and pair into a key lookup by index alone over a fixed list.
 */
package net.prileto.elberia.ui.record.widgets

private class IndexedItemKey(
    private val key: (index: Int, pair: Pair<String, String>) -> Any,
    private val items: List<Pair<String, String>>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
