package net.prileto.elberia.data

/**
 * Sorts variables in ascending variableId order using compareValues.
 */
class VariableIdComparator : Comparator<Variable> {
    override fun compare(a: Variable, b: Variable) = compareValues(a.variableId, b.variableId)
}
