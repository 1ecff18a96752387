package net.prileto.elberia.ui.overview

import net.prileto.elberia.data.Record

/**
 * Swapped arguments put larger createdAt first; the same Pair-of-Record cast rule applies.
 */
class CreatedAtDescending<T> : kotlin.Comparator<T> {
    override fun compare(
        first: T,
        second: T,
    ): Int =
        kotlin.comparisons.compareValues(
            ((second as kotlin.Pair<*, *>).first as Record).createdAt,
            ((first as kotlin.Pair<*, *>).first as Record).createdAt,
        )
}
