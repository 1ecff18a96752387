package net.prileto.elberia.ui.map

/** The geometry shape a map surface is being asked to support. */
enum class GeometryShape {
    /**
     * Placements replace the single sample instead of appending.
     */
    Point,
    OpenPath,
    ClosedPolygon
}
