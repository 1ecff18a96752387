package net.prileto.elberia.ui.map

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import io.github.dellisd.spatialk.geojson.Position

/**
 * Holds the edit state for one geometry. All mutation enters through its methods;
 * nothing writes [value] directly.
 */
class GeometryEditorController(
    private val shape: GeometryShape,
    private val onBecameValid: () -> Unit = {},
) {
    var value: GeometryEditState by mutableStateOf(GeometryEditState())
        private set

    /** In-flight guard: a second capture never starts until the first resolves. */
    var acquiring: Boolean by mutableStateOf(false)
        private set

    // Drops the selection and undo history, so undo cannot step back past a reset.
    fun reset(samples: List<GeoSample> = emptyList()) {
        value = GeometryEditState(samples = samples)
    }

    fun tap(position: Position) {
        value = placeAny(value, GeoSample(position))
    }

    fun selectNearest(position: Position) {
        value = GeometryEdit.selectNearest(value, position)
    }

    fun undo() {
        value = GeometryEdit.undo(value)
    }

    fun clear() {
        value = GeometryEdit.clear(value)
    }

    /**
     * Captures the user's current position into [value]. A no-op while another capture is already
     * in flight, so double-tapping the button cannot start two overlapping requests.
     */
    fun capture(onCaptured: (GeoSample) -> Unit = {}) {
        // acquiring is cleared in both callbacks, so a new capture can start once either one
        // fires.
        if (acquiring) return
        acquiring = true
        getUserLocation(
            accurate = true,
            onSuccess = { sample ->
                acquiring = false
                value = placeAny(value, sample)
                onCaptured(sample)
            },
            onFailure = { acquiring = false },
        )
    }

    /** The samples serialized for persisting. */
    fun commit(): String = samplesToString(value.samples)

    private fun placeAny(state: GeometryEditState, sample: GeoSample): GeometryEditState {
        // Measured before placing, so onBecameValid fires only when the minimum is first reached;
        // a Point with one sample never fires again.
        val wasValid = state.samples.size >= shape.minPoints()
        val next = when (shape) {
            GeometryShape.Point -> GeometryEdit.placeSingle(state, sample)
            else -> GeometryEdit.place(state, sample)
        }
        if (!wasValid && next.samples.size >= shape.minPoints()) onBecameValid()
        return next
    }
}
