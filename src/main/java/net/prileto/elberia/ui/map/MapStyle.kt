/*
 * Lists the selectable basemaps, each pairing a label with the name of its style JSON file.
 */
package net.prileto.elberia.ui.map

/** All map basemaps the app can render. */
enum class MapStyle(val displayName: String, val fileName: String) {
    /**
     * Declaration order sets each entry's ordinal.
     */
    OsmRaster("OpenStreetMap (raster)", "osm-raster.json"),
    Colorful("Colorful (vector)", "colorful.json"),
    Eclipse("Eclipse dark (vector)", "eclipse.json"),
    OfmLiberty("Liberty", "openfreemap-liberty.json"),
    OfmPositron("Positron (light)", "openfreemap-positron.json"),
    OfmDark("Dark", "openfreemap-dark.json");
}
