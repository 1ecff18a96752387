/*
 * Immutable state for a table view; every field has a default, so TableUiState() with no arguments
 * is a valid empty, not-loading starting value.
 */
package net.prileto.elberia.ui.overview

import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.Record
import net.prileto.elberia.data.Section
import net.prileto.elberia.data.Variable

data class TableUiState(
    val tableData: Map<Section, Map<Record, List<Pair<Variable, Entry>>>> = emptyMap(),
    val parentRecordId: String? = null,
    val isLoading: Boolean = false,
    val title: String = "",
    val grandSectionId: Short? = null,
    val grandRecordId: String? = null,
    val parentRecordLabel: String? = null,
)
