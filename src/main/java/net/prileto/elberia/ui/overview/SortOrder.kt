/*
 * Two sort directions an ordering can take: ascending or descending.
 */
package net.prileto.elberia.ui.overview

enum class SortOrder {
    ASCENDING,
    DESCENDING
}
