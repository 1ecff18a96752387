/*
 * Holds the record screen's state as one immutable value, which starts empty and loading until
 * real data replaces these defaults.
 */
package net.prileto.elberia.ui.record

import net.prileto.elberia.data.Entry
import net.prileto.elberia.data.Record
import net.prileto.elberia.data.Section
import net.prileto.elberia.data.Variable

/**
 * recordData is a LinkedHashMap, so its entries keep the order in which the variables were
 * inserted.
 */
data class RecordUiState(
    val recordData: LinkedHashMap<Variable, Entry> = linkedMapOf(),
    val record: Record = Record(recordId = "", sectionId = 0, parentRecordId = null, createdAt = 0, lastEditAt = 0),
    val recordTitle: String = "",
    val parentSectionId: Short? = null,
    val parentRecordId: String? = null,
    val isNewRecord: Boolean = false,
    val isLoading: Boolean = true,
    val currentSection: Section = Section(),
)
