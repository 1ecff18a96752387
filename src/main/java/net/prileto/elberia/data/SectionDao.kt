/*
 * Declares Room reads and writes for the sections table, where each section belongs to a project
 * and nests under an optional parent, ordered among siblings by weight. Reads return Flows that
 * emit again whenever the table changes, and writes are suspend functions. The two single-column
 * updates move a section or flip its leaf flag without rewriting the whole row.
 */
package net.prileto.elberia.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface SectionDao {
    /**
     * Rows are sorted by project and then by weight only, so sections with different parents in
     * one project interleave by weight rather than by nesting.
     */
    @Query("SELECT * FROM sections ORDER BY projectId, weight")
    fun getAllSections(): Flow<List<Section>>

    @Query("SELECT * FROM sections WHERE sectionId = :sectionId")
    fun getSection(sectionId: Short): Flow<Section>

    /**
     * A null parent gives the top-level sections, as the overview's root level asks for; SQL '='
     * alone would never match NULL.
     */
    @Query("SELECT * FROM sections WHERE projectId = :projectId AND (:parentSectionId IS NULL AND parentSectionId IS NULL OR parentSectionId = :parentSectionId) ORDER BY weight")
    fun getSectionsForProjectAndParent(projectId: String, parentSectionId: Short?): Flow<List<Section>>

    @Query("SELECT * FROM sections WHERE projectId = :projectId ORDER BY weight")
    fun getSectionsForProject(projectId: String): Flow<List<Section>>

    @Query("SELECT * FROM sections WHERE projectId = :projectId AND parentSectionId IS NULL ORDER BY weight")
    fun getRootSections(projectId: String): Flow<List<Section>>

    /**
     * A null argument would match nothing here, because SQL '=' is never true against NULL, so
     * roots come from getRootSections.
     */
    @Query("SELECT * FROM sections WHERE parentSectionId = :parentSectionId ORDER BY weight")
    fun getChildSections(parentSectionId: Short): Flow<List<Section>>

    /**
     * Returns the rowid of the new row.
     */
    @Insert
    suspend fun insert(section: Section): Long

    @Update
    suspend fun update(section: Section)

    @Delete
    suspend fun delete(section: Section)

    /**
     * Passing null makes the section a root of its project.
     */
    @Query("UPDATE sections SET parentSectionId = :parentSectionId WHERE sectionId = :sectionId")
    suspend fun updateParentSectionId(sectionId: Short, parentSectionId: Short?)

    @Query("UPDATE sections SET isLeaf = :isLeaf WHERE sectionId = :sectionId")
    suspend fun updateIsLeaf(sectionId: Short, isLeaf: Boolean)
}
