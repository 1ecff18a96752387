/*
 * Room queries for entries. Reads return Flows that Room re-runs whenever a table in the query
 * changes. Most reads join records, so they only see entries whose recordId has a matching record
 * row. Writes find a row by its variableId and recordId key.
 */
package net.prileto.elberia.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface EntryDao {
    /**
     * Upsert conflicts on the composite primary key, so a second call for the same variable and
     * record replaces the value instead of adding a row.
     */
    @Upsert
    suspend fun insert(entry: Entry): Long // return new row ID

    /**
     * If no entry exists for the key, nothing changes; a new row needs insert.
     */
    @Query("UPDATE Entry SET value = :value WHERE variableId = :variableId AND recordId = :recordId")
    suspend fun update(variableId: Int, recordId: String, value: String?)

    /**
     * Room finds the row to delete by primary key, so only the argument's variableId and recordId
     * matter.
     */
    @Delete
    suspend fun delete(entry: Entry)

    @Query("""
        SELECT Entry.* FROM Entry 
        INNER JOIN records ON Entry.recordId = records.recordId 
        WHERE Entry.entryId = :entryId
    """)
    /**
     * Looks up by entryId, which is not part of the key.
     */
    fun getEntry(entryId: Int): Flow<Entry>

    @Query("""
        SELECT Entry.* FROM Entry 
        INNER JOIN records ON Entry.recordId = records.recordId 
        WHERE records.sectionId = :sectionId AND records.recordId = :recordId
    """)
    fun getEntriesForSectionRecord(sectionId: Short, recordId: String): Flow<List<Entry>>

    @Query("SELECT * FROM Entry WHERE variableId = :variableId")
    fun getEntriesForVariable(variableId: Int): Flow<List<Entry>>

    @Query("SELECT * FROM Entry")
    fun getAllEntries(): Flow<List<Entry>>

    @Query("""
        SELECT Entry.* FROM Entry 
        INNER JOIN records ON Entry.recordId = records.recordId 
        WHERE records.sectionId = :sectionId AND records.parentRecordId = :parentRecordId
    """)
    fun getEntriesForSectionAndParentRecord(
        sectionId: Short,
        parentRecordId: String
    ): Flow<List<Entry>>

    @Query("""
        SELECT Entry.* FROM Entry
        INNER JOIN records ON Entry.recordId = records.recordId
        WHERE records.sectionId = :sectionId
    """)
    fun getEntriesForSection(sectionId: Short): Flow<List<Entry>>

    /**
     * The entries of the records in the child sections of [parentSectionId], the sections that
     * one overview level lists; a null parentSectionId means the top-level sections.
     */
    @Query("""
        SELECT Entry.* FROM Entry
        INNER JOIN records ON Entry.recordId = records.recordId
        INNER JOIN sections ON records.sectionId = sections.sectionId
        WHERE sections.parentSectionId IS :parentSectionId
    """)
    /**
     * Uses IS rather than = so that a null argument matches sections whose parentSectionId is
     * null; = NULL would match nothing.
     */
    fun getEntriesForParentSection(parentSectionId: Short?): Flow<List<Entry>?>
    /**
     * Returns the non-null values of all entries for [variableId] whose recordId is not [recordId].
     */
    @Query("""
        SELECT e.value FROM Entry e
        WHERE e.variableId = :variableId
          AND e.recordId != :recordId
          AND e.value IS NOT NULL
    """)
    suspend fun otherPhotoEntryValues(recordId: String, variableId: Int): List<String>
}
