package net.prileto.elberia.ui.home

/** A determinate progress report for an export. */
data class ExportProgress(val stage: String, val current: Int, val total: Int) {
    /**
     * A zero total reports 0 instead of dividing by zero.
     */
    val fraction: Float get() = if (total == 0) 0f else current.toFloat() / total
}
