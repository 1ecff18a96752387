package net.prileto.elberia.ui.map

/**
 * How the editor should behave for one call site, grouped into one value.
 *
 * @property allowSiblingPick Whether sibling geometry can be picked.
 */
data class MapEditorConfig(
    val shape: GeometryShape,
    val allowSiblingPick: Boolean,
    val zoom: Double,
)
