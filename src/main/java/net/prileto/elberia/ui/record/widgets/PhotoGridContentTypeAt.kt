package net.prileto.elberia.ui.record.widgets

// Maps a grid index to the content type of the photo at that index.
internal class PhotoGridContentTypeAt(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    /**
     * i must be below items.size, or the list lookup throws.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
