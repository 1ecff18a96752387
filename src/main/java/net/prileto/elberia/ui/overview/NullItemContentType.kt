package net.prileto.elberia.ui.overview

/**
 * Default LazyColumn content type: none for every item.
 */
object NullItemContentType : Function1<Any?, Nothing?> {
    /**
     * Every item gets null, so no item is told apart by type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
