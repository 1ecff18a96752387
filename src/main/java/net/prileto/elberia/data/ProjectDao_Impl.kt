/*
 * Stores and reads Projects rows for the DAO interface. insert, update, delete and deleteProjects
 * each run in a suspending write transaction, getProjectByIdOnce is a single read, and
 * getAllProjects and getProject are flows that query again when Projects changes. bindProject
 * fills parameters 1 to 6 in one column order for both the insert and the update adapter, and
 * readProject builds a Project from a row by column name.
 */
package net.prileto.elberia.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Maps Project rows to and from the Projects table. Writes run as suspending transactions; reads
 * are flows that re-query whenever Projects changes.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
public class ProjectDao_Impl(
  __db: RoomDatabase,
) : ProjectDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfProject: EntityInsertAdapter<Project>

  private val __deleteAdapterOfProject: EntityDeleteOrUpdateAdapter<Project>

  private val __updateAdapterOfProject: EntityDeleteOrUpdateAdapter<Project>
  init {
    this.__db = __db
    this.__insertAdapterOfProject = object : EntityInsertAdapter<Project>() {
      // OR REPLACE deletes a row with the same projectId first, so its foreign-key cascade runs.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Projects` (`projectId`,`projectName`,`projectDescription`,`projectLastEditTime`,`projectVersion`,`importUrl`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Project) {
        bindProject(statement, entity)
      }
    }
    this.__deleteAdapterOfProject = object : EntityDeleteOrUpdateAdapter<Project>() {
      // Only projectId is bound, so the other fields of the passed Project play no part in which
      // row goes.
      protected override fun createQuery(): String = "DELETE FROM `Projects` WHERE `projectId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Project) {
        statement.bindText(1, entity.projectId)
      }
    }
    this.__updateAdapterOfProject = object : EntityDeleteOrUpdateAdapter<Project>() {
      // Parameter 7 repeats the projectId of parameter 1, so the key is rewritten with its own
      // value and never changes; no matching row means nothing is updated, and OR ABORT undoes the
      // statement on a constraint failure.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Projects` SET `projectId` = ?,`projectName` = ?,`projectDescription` = ?,`projectLastEditTime` = ?,`projectVersion` = ?,`importUrl` = ? WHERE `projectId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Project) {
        bindProject(statement, entity)
        statement.bindText(7, entity.projectId)
      }
    }
  }

  public override suspend fun insert(project: Project): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProject.insert(_connection, project)
  }

  public override suspend fun update(project: Project): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProject.handle(_connection, project)
  }

  public override suspend fun delete(project: Project): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProject.handle(_connection, project)
  }

  public override fun getAllProjects(): Flow<List<Project>> {
    // Sorted by name only, so projects with the same name come in no fixed order.
    val _sql: String = "SELECT * FROM Projects ORDER BY projectName ASC"
    return createFlow(__db, false, arrayOf("Projects")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Project> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readProject(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read once outside a transaction; null when no row has this projectId.
   */
  public override suspend fun getProjectByIdOnce(projectId: String): Project? = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM Projects WHERE projectId = ?")
    try {
      _stmt.bindText(1, projectId)
      if (_stmt.step()) readProject(_stmt) else null
    } finally {
      _stmt.close()
    }
  }

  public override fun getProject(projectId: String): Flow<Project?> {
    val _sql: String = "SELECT * FROM Projects WHERE projectId = ?"
    // An unknown id emits null rather than failing.
    return createFlow(__db, false, arrayOf("Projects")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, projectId)
        if (_stmt.step()) readProject(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteProjects(projectIds: List<String>): Unit = performSuspending(__db, false, true) { _connection ->
    // One placeholder per id; the cascade removes each project's sections, records and entries.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Projects WHERE projectId IN (")
    // Adds one ? per id, so three ids give IN (?,?,?), bound in list order from index 1; an empty
    // list gives IN (), which SQLite accepts and which deletes nothing.
    appendPlaceholders(_stringBuilder, projectIds.size)
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
    try {
      var _argIndex: Int = 1
      for (_item: String in projectIds) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Columns 3 and 6 are nullable and bound as NULL when absent; projectVersion is widened from Int
   * to a long.
   */
  private fun bindProject(statement: SQLiteStatement, entity: Project) {
    statement.bindText(1, entity.projectId)
    statement.bindText(2, entity.projectName)
    val _tmpProjectDescription: String? = entity.projectDescription
    if (_tmpProjectDescription == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpProjectDescription)
    }
    statement.bindLong(4, entity.projectLastEditTime)
    statement.bindLong(5, entity.projectVersion.toLong())
    val _tmpImportUrl: String? = entity.importUrl
    if (_tmpImportUrl == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpImportUrl)
    }
  }

  /**
   * Each column is found by name and a missing one throws; projectVersion is read as a long and
   * narrowed back to Int.
   */
  private fun readProject(_stmt: SQLiteStatement): Project {
    val _columnIndexOfProjectDescription: Int = getColumnIndexOrThrow(_stmt, "projectDescription")
    val _columnIndexOfImportUrl: Int = getColumnIndexOrThrow(_stmt, "importUrl")
    return Project(
      _stmt.getText(getColumnIndexOrThrow(_stmt, "projectId")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "projectName")),
      if (_stmt.isNull(_columnIndexOfProjectDescription)) null else _stmt.getText(_columnIndexOfProjectDescription),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "projectLastEditTime")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "projectVersion")).toInt(),
      if (_stmt.isNull(_columnIndexOfImportUrl)) null else _stmt.getText(_columnIndexOfImportUrl),
    )
  }

  public companion object {
    /**
     * Every column maps to a built-in SQLite type, so no converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
