package net.prileto.elberia.ui.overview

import net.prileto.elberia.data.Record

/**
 * Enters the child records of a record using its record identifier.
 */
internal class EnterChildRecordAction(
    private val onEnterChildRecord: (String) -> Unit,
    private val record: Record,
) : () -> Unit {
    /**
     * Passes only the recordId, read from record when invoked.
     */
    override fun invoke() {
        onEnterChildRecord(record.recordId)
    }
}
