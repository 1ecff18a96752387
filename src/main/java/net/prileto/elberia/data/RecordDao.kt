/*
 * Room queries over the records table. A record is active while deleteTime is null.
 * markRecordDeleted soft-deletes a single row by setting the timestamp, while deleteRecordsByIds
 * removes rows for good. The parentRecordId foreign key cascades, so nested records go with their
 * parent. Reads return Flows that re-emit on table changes.
 */
package net.prileto.elberia.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RecordDao {
    /**
     * All active records of the section, nested ones included, as the export reads each section.
     */
    @Query("SELECT * FROM records WHERE sectionId = :sectionId AND deleteTime IS NULL")

    fun getActiveRecordsForSection(sectionId: Short): Flow<List<Record>>
    
    /**
     * Lists only top-level deleted records, because nested rows with a parent are filtered out.
     */
    @Query("SELECT * FROM records WHERE sectionId = :sectionId AND deleteTime IS NOT NULL AND parentRecordId IS NULL")
    fun getDeletedRecordsForSection(sectionId: Short): Flow<List<Record>>
    
    /**
     * Has no deleteTime filter, so soft-deleted records are returned too; it emits null when the
     * id is unknown.
     */
    @Query("SELECT * FROM records WHERE recordId = :recordId")
    fun getRecord(recordId: String): Flow<Record?>
    
    @Insert
    suspend fun insert(record: Record)

    @Update
    suspend fun update(record: Record)
    
    @Delete
    suspend fun delete(record: Record)
    
    /**
     * Deletes the record's entries only; the record row itself stays.
     */
    @Query("DELETE FROM Entry WHERE recordId = :recordId")
    suspend fun deleteEntriesForRecord(recordId: String)
    
    @Query("UPDATE records SET deleteTime = :deleteTime WHERE recordId = :recordId")
    suspend fun markRecordDeleted(recordId: String, deleteTime: Long)

    /**
     * Hard delete; the cascade also removes any records nested under these ids.
     */
    @Query("DELETE FROM records WHERE recordId IN (:recordIds)")
    suspend fun deleteRecordsByIds(recordIds: List<String>)
    
    /**
     * With a null parent, `= NULL` never matches in SQL, so the list is empty rather than the
     * top-level records.
     */
    @Query("SELECT * FROM records WHERE sectionId = :sectionId AND parentRecordId = :parentRecordId AND deleteTime IS NULL")
    fun getActiveRecordsForSectionAndParent(sectionId: Short, parentRecordId: String?): Flow<List<Record>>
    
    @Query("SELECT * FROM records WHERE parentRecordId = :parentRecordId AND deleteTime IS NULL")
    fun getActiveRecordsFromParentRecord(parentRecordId: String): Flow<List<Record>>

    /**
     * Gives the parent section of the record's section, or null for a top-level section or when no
     * record matches.
     */
    @Query("SELECT sections.parentSectionId FROM records INNER JOIN sections ON records.sectionId = sections.sectionId WHERE records.recordId = :recordId LIMIT 1")
    fun getParentSectionIdForRecord(recordId: String): Flow<Short?>

    /**
     * Uses the same filter as the query above but returns a one-shot count.
     */
    @Query("SELECT COUNT(*) FROM records WHERE parentRecordId = :parentRecordId AND sectionId = :sectionId AND deleteTime IS NULL")
    suspend fun countActiveChildRecords(sectionId: Short, parentRecordId: String): Int
}
