package net.prileto.elberia.ui.overview

/**
 * Enters the child records of a record using its record identifier.
 */
internal class EnterChildRecordAction(
    private val onEnterChildRecord: (String) -> kotlin.Unit,
    private val record: net.prileto.elberia.data.Record,
) : () -> kotlin.Unit {
    /**
     * Passes only the recordId, read from record when invoked.
     */
    override fun invoke() {
        onEnterChildRecord(record.recordId)
    }
}
