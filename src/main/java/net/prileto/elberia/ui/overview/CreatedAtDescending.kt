/*
 * Orders Pair items by the createdAt of each pair's first Record, latest first, by passing the
 * second item before the first to compareValues.
 */
package net.prileto.elberia.ui.overview

import net.prileto.elberia.data.Record

class CreatedAtDescending<T> : Comparator<T> {
    override fun compare(
        first: T,
        second: T,
    ): Int =
        compareValues(
            ((second as Pair<*, *>).first as Record).createdAt,
            ((first as Pair<*, *>).first as Record).createdAt,
        )
}
