@file:JvmName("ProjectUpdateCheckerKt")

package net.prileto.elberia.data

/**
 * Pairs items by stable id first, then the remaining ones by name.
 * Returns the matched pairs, the unmatched current items and the unmatched new items.
 */
fun <C, N> matchByStableIdThenName(
    current: List<C>,
    new: List<N>,
    currentStableId: (C) -> String?,
    newStableId: (N) -> String?,
    currentName: (C) -> String,
    newName: (N) -> String
): Triple<List<Pair<C, N>>, List<C>, List<N>> {
    val matched = mutableListOf<Pair<C, N>>()
    val remainingCurrent = current.toMutableList()
    val remainingNew = new.toMutableList()

    // Items with a null stable id skip this pass and can only match by name. If stable ids repeat,
    // toMap keeps the last one, so earlier copies go to the name pass.
    val currentById = current.mapNotNull { c -> currentStableId(c)?.let { id -> id to c } }.toMap()
    val newById = new.mapNotNull { n -> newStableId(n)?.let { id -> id to n } }.toMap()
    for ((id, c) in currentById) {
        val n = newById[id] ?: continue
        matched += c to n
        remainingCurrent.remove(c)
        remainingNew.remove(n)
    }

    // If names repeat, associateBy keeps the last item, so earlier copies stay unmatched.
    val currentByName = remainingCurrent.toList().associateBy { currentName(it) }
    val newByName = remainingNew.toList().associateBy { newName(it) }
    for ((name, c) in currentByName) {
        val n = newByName[name] ?: continue
        matched += c to n
        remainingCurrent.remove(c)
        remainingNew.remove(n)
    }

    return Triple(matched, remainingCurrent, remainingNew)
}
