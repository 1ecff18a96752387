/*
 * Room access for the projects table, with reads that can be watched as Flows or run once, and
 * writes that suspend.
 */
package net.prileto.elberia.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ProjectDao {
    /**
     * Re-emits the whole name-sorted list each time Room sees the projects table change.
     */
    @Query("SELECT * FROM projects ORDER BY projectName ASC")
    fun getAllProjects(): Flow<List<Project>>

    /**
     * Returns null for an unknown id, while getProject runs the same query as an updating Flow.
     */
    @Query("SELECT * FROM projects WHERE projectId = :projectId")
    suspend fun getProjectByIdOnce(projectId: String): Project?

    @Query("SELECT * FROM projects WHERE projectId = :projectId")
    fun getProject(projectId: String): Flow<Project?>

    /**
     * With REPLACE, an existing projectId removes the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(project: Project)

    @Update
    suspend fun update(project: Project)

    @Delete
    suspend fun delete(project: Project)

    @Query("DELETE FROM projects WHERE projectId IN (:projectIds)")
    suspend fun deleteProjects(projectIds: List<String>)
}
