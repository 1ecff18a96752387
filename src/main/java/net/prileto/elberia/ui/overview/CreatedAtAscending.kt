package net.prileto.elberia.ui.overview

import net.prileto.elberia.data.Record

/**
 * Elements must be Pairs with a Record first, or the casts throw.
 */
class CreatedAtAscending<T> : kotlin.Comparator<T> {
    override fun compare(
        first: T,
        second: T,
    ): Int =
        kotlin.comparisons.compareValues(
            ((first as kotlin.Pair<*, *>).first as Record).createdAt,
            ((second as kotlin.Pair<*, *>).first as Record).createdAt,
        )
}
