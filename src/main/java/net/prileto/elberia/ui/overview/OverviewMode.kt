package net.prileto.elberia.ui.overview

/** The two display modes of the overview: table or map. */
internal enum class OverviewMode { TABLE, MAP }
