package net.prileto.elberia.ui.map

/** Visual role of a map layer. */
enum class LayerStyle { Active, Reference, Original }
