// Stand-in for the map library's style value enums (the renderer is not rebuilt).
package dev.ixvolix.maplibrecompose.expressions.value

enum class IconRotationAlignment { Map }

enum class SymbolAnchor { Bottom }
