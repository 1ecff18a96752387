package net.prileto.elberia.ui.map

import io.github.dellisd.spatialk.geojson.Position

data class GeometryEditState(
    val samples: List<GeoSample> = emptyList(),
    val selectedIndex: Int? = null,
    val undoStack: List<List<GeoSample>> = emptyList(),
) {
    /**
     * Recomputed from samples on every read, not cached.
     */
    val positions: List<Position> get() = samples.toPositions()

    /**
     * True when there is anything for Undo to do: a selection to deselect, or a prior state to
     * restore.
     */
    val canUndo: Boolean get() = selectedIndex != null || undoStack.isNotEmpty()
}
