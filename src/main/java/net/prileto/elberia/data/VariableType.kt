/*
 * Lists the kinds of value a variable can record, including maps and media.
 */
package net.prileto.elberia.data

enum class VariableType {
    Date,
    Time,
    DateTime,
    Option,
    OptionCount,
    LocationMap,
    PathMap,
    PolygonMap,
    Float,
    Int,
    Boolean,
    String,
    Markdown,
    Photo,
    Audio
}
