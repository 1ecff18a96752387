package net.prileto.elberia.ui.record.widgets

// Maps a grid index to the key of the photo at that index.
internal class PhotoGridKeyAt(private val key: (String) -> Any?, private val items: List<String>) :
    (Int) -> Any? {
    /**
     * i must be below items.size, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any? = key(items[i])
}
