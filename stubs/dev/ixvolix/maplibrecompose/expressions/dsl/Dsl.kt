// Stand-in for the map library's style expressions (the renderer is not rebuilt): each holds a constant value.
package dev.ixvolix.maplibrecompose.expressions.dsl

import androidx.compose.ui.graphics.painter.Painter

class Expression<out T>(val value: T)

fun <T> const(value: T): Expression<T> = Expression(value)

fun constNumberList(values: List<Float>): Expression<List<Float>> = Expression(values)

fun image(value: Painter, sdf: Boolean = false): Expression<Painter> = Expression(value)
