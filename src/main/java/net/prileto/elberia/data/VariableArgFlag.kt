/*
 * Five serializable flag constants, encoded by name under kotlinx.serialization.
 */
package net.prileto.elberia.data

import kotlinx.serialization.Serializable

@Serializable
enum class VariableArgFlag {
    Multiple,
    Expandable,
    AutoFillLast,
    AutoFillLastIncrement,
    AutoNow
}
