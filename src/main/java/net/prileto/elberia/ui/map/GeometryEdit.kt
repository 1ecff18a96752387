package net.prileto.elberia.ui.map

import io.github.dellisd.spatialk.geojson.Position

/**
 * Pure edit operations: each returns a new state and leaves the one passed in untouched.
 */
object GeometryEdit {

    /**
     * Map tap. Updates the selected vertex or appends a new one.
     */
    fun place(state: GeometryEditState, sample: GeoSample): GeometryEditState {
        val nextSamples = if (state.selectedIndex != null) {
            // selectedIndex must be a valid index into samples, or the assignment throws.
            state.samples.toMutableList().apply { this[state.selectedIndex] = sample }
        } else {
            state.samples + sample
        }
        // The pre-edit list is pushed even when a vertex is replaced, so every placement is one
        // undo step; the selection always ends cleared.
        return state.copy(
            samples = nextSamples,
            selectedIndex = null,
            undoStack = state.undoStack + listOf(state.samples)
        )
    }

    /**
     * For [GeometryShape.Point]. Replaces rather than appends.
     */
    fun placeSingle(state: GeometryEditState, sample: GeoSample): GeometryEditState =
        state.copy(
            samples = listOf(sample),
            selectedIndex = null,
            undoStack = state.undoStack + listOf(state.samples)
        )

    /**
     * Clears the selection if there is one, otherwise restores the samples from before the
     * last placement.
     */
    fun undo(state: GeometryEditState): GeometryEditState = when {
        // With a selection, undo only deselects and leaves samples and history untouched.
        state.selectedIndex != null -> state.copy(selectedIndex = null)
        state.undoStack.lastOrNull() != null -> state.copy(
            samples = state.undoStack.last(),
            undoStack = state.undoStack.dropLast(1)
        )
        else -> state
    }

    /**
     * Highlight the specific vertex to be edited or removed.
     */
    fun select(state: GeometryEditState, index: Int?): GeometryEditState =
        state.copy(selectedIndex = index)

    /**
     * Select the vertex closest to a map tap. Returns the state unchanged if there are no
     * vertices.
     */
    fun selectNearest(
        state: GeometryEditState,
        tapped: Position,
    ): GeometryEditState {
        // Ties go to the lowest index; no vertices means minByOrNull gives null and the state is
        // returned as is.
        val nearest = state.positions.indices.minByOrNull { index ->
            calculateDistance(state.positions[index], tapped)
        } ?: return state

        return state.copy(selectedIndex = nearest)
    }

    /**
     * Start over with an empty state: no samples, no selection, no undo history.
     */
    fun clear(state: GeometryEditState): GeometryEditState =
        GeometryEditState()
}
