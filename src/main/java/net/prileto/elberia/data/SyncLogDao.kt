/*
 * Room access to sync_logs: suspend writes, plus Flow queries that list a project's logs newest
 * first and emit again whenever the table changes.
 */
package net.prileto.elberia.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncLogDao {
    /**
     * A log whose syncId already exists replaces that row; the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(syncLog: SyncLog): Long

    @Delete
    suspend fun delete(syncLog: SyncLog)

    @Query("SELECT * FROM sync_logs WHERE projectId = :projectId ORDER BY syncTime DESC")
    fun getSyncLogsForProject(projectId: String): Flow<List<SyncLog>>

    // Get the most recent sync log.
    @Query("SELECT * FROM sync_logs WHERE projectId = :projectId ORDER BY syncTime DESC LIMIT 1")
    fun getLatestSyncLogForProject(projectId: String): Flow<SyncLog?>
    
    @Query("DELETE FROM sync_logs WHERE projectId = :projectId")
    suspend fun deleteAllForProject(projectId: String)
}
