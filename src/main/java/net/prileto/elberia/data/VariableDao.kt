/*
 * Room data access for the variables table. Writes are suspend calls, and insert returns the new
 * row id. Reads are Flows that emit again whenever the table changes, and list queries sort by
 * weight, then variableName.
 */
package net.prileto.elberia.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface VariableDao {
    @Insert
    suspend fun insert(variable: Variable): Long

    @Update
    suspend fun update(variable: Variable)

    @Delete
    suspend fun delete(variable: Variable)

    @Query("SELECT * FROM variables ORDER BY weight, variableName")
    fun getAllVariables(): Flow<List<Variable>>

    @Query("SELECT * FROM variables WHERE variableId = :variableId")
    fun getVariable(variableId: Int): Flow<Variable>

    @Query("SELECT * FROM variables WHERE sectionId = :sectionId ORDER BY weight, variableName")
    fun getVariablesForSection(sectionId: Short?): Flow<List<Variable>>

    /**
     * IS rather than = lets a null parentSectionId match top-level sections whose parent is NULL.
     * The result is the variables of every direct child section.
     */
    @Query("SELECT * FROM variables WHERE sectionId IN (SELECT sectionId FROM sections WHERE parentSectionId IS :parentSectionId) ORDER BY weight, variableName")
    fun getVariablesForParentSection(parentSectionId: Short?): Flow<List<Variable>>
}
