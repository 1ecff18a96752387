/*
 * Orders Pair items by the createdAt of each pair's first element, a Record, earliest first; any
 * other item fails the casts.
 */
package net.prileto.elberia.ui.overview

import net.prileto.elberia.data.Record

class CreatedAtAscending<T> : Comparator<T> {
    override fun compare(
        first: T,
        second: T,
    ): Int =
        compareValues(
            ((first as Pair<*, *>).first as Record).createdAt,
            ((second as Pair<*, *>).first as Record).createdAt,
        )
}
