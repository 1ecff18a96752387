/*
 * Picks a time window over record creation times, either as an epoch-millisecond range through
 * toRange or as a per-record test through matches. Both methods read the clock on every call, so
 * the rolling windows move as time passes.
 */
package net.prileto.elberia.data

import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.todayIn

/**
 * Filters records by their creation time.
 * Ranges that are open at the end use Long.MAX_VALUE as upper bound.
 */
sealed class DateFilter {
    object All : DateFilter()
    object Today : DateFilter()
    object Last7Days : DateFilter()
    object Last30Days : DateFilter()
    /**
     * Both bounds are inclusive; when from exceeds to, the range is empty and matches rejects
     * every record.
     */
    data class Custom(val from: Long, val to: Long) : DateFilter()

    /** Returns the [from, to] range in epoch-millis, or null for [All]. */
    fun toRange(): LongRange? {
        /**
         * Last7Days starts 7 × 86,400,000 = 604,800,000 ms before this instant, so it is a rolling
         * window, not a count of calendar days.
         */
        val now = Clock.System.now().toEpochMilliseconds()
        return when (this) {
            is All -> null
            is Today -> LongRange(todayMidnight(), Long.MAX_VALUE)
            is Last7Days -> LongRange(now - 7L * 24 * 3600 * 1000, Long.MAX_VALUE)
            is Last30Days -> LongRange(now - 30L * 24 * 3600 * 1000, Long.MAX_VALUE)
            is Custom -> LongRange(from, to)
        }
    }

    fun matches(record: Record): Boolean {
        val now = Clock.System.now().toEpochMilliseconds()
        return when (this) {
            is All -> true
            is Today -> record.createdAt >= todayMidnight()
            is Last7Days -> record.createdAt >= now - 7L * 24 * 3600 * 1000
            is Last30Days -> record.createdAt >= now - 30L * 24 * 3600 * 1000
            is Custom -> record.createdAt in from..to
        }
    }

    /**
     * Start of the current day in the device's default time zone, so what counts as Today follows
     * the local zone.
     */
    private fun todayMidnight(): Long {
        val tz = TimeZone.currentSystemDefault()
        return Clock.System.todayIn(tz).atStartOfDayIn(tz).toEpochMilliseconds()
    }
}
