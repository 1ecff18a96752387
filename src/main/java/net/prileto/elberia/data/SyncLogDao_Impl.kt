/*
 * Stores and reads SyncLogs rows, each tied to one project through projectId. insert and delete go
 * through adapters in write transactions, deleteAllForProject clears a project's whole history,
 * and both reads are flows over SyncLogs sorted by syncTime from newest to oldest. readSyncLog
 * turns each row into a SyncLog by column name.
 */
package net.prileto.elberia.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Maps SyncLog rows to and from the SyncLogs table, newest first.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
public class SyncLogDao_Impl(
  __db: RoomDatabase,
) : SyncLogDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncLog: EntityInsertAdapter<SyncLog>

  private val __deleteAdapterOfSyncLog: EntityDeleteOrUpdateAdapter<SyncLog>
  init {
    this.__db = __db
    this.__insertAdapterOfSyncLog = object : EntityInsertAdapter<SyncLog>() {
      // A syncId of 0 becomes NULL so the database assigns a new id; a nonzero syncId that already
      // exists makes OR REPLACE delete that row and write this one in its place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SyncLogs` (`syncId`,`projectId`,`syncTime`,`syncStatus`,`errorMessage`,`syncedProjectLastEditTime`,`deviceInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncLog) {
        statement.bindLong(1, entity.syncId)
        statement.bindText(2, entity.projectId)
        statement.bindLong(3, entity.syncTime)
        statement.bindText(4, entity.syncStatus)
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpErrorMessage)
        }
        statement.bindLong(6, entity.syncedProjectLastEditTime)
        statement.bindText(7, entity.deviceInfo)
      }
    }
    this.__deleteAdapterOfSyncLog = object : EntityDeleteOrUpdateAdapter<SyncLog>() {
      protected override fun createQuery(): String = "DELETE FROM `SyncLogs` WHERE `syncId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SyncLog) {
        // Only syncId is bound, so the other fields of the passed SyncLog decide nothing.
        statement.bindLong(1, entity.syncId)
      }
    }
  }

  /**
   * Returns the rowid of the written row, which is the newly assigned id when syncId was 0.
   */
  public override suspend fun insert(syncLog: SyncLog): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSyncLog.insertAndReturnId(_connection, syncLog)
  }

  public override suspend fun delete(syncLog: SyncLog): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSyncLog.handle(_connection, syncLog)
  }

  public override fun getSyncLogsForProject(projectId: String): Flow<List<SyncLog>> =
      createFlow(__db, false, arrayOf("SyncLogs")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM SyncLogs WHERE projectId = ? ORDER BY syncTime DESC")
        try {
          _stmt.bindText(1, projectId)
          val _result: MutableList<SyncLog> = mutableListOf()
          while (_stmt.step()) {
            _result.add(readSyncLog(_stmt))
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  public override fun getLatestSyncLogForProject(projectId: String): Flow<SyncLog?> =
      createFlow(__db, false, arrayOf("SyncLogs")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM SyncLogs WHERE projectId = ? ORDER BY syncTime DESC LIMIT 1")
        try {
          _stmt.bindText(1, projectId)
          if (_stmt.step()) readSyncLog(_stmt) else null
        } finally {
          _stmt.close()
        }
      }

  /**
   * Removes every log of the project in one statement; an unknown projectId deletes nothing.
   */
  public override suspend fun deleteAllForProject(projectId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM SyncLogs WHERE projectId = ?")
    try {
      _stmt.bindText(1, projectId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * errorMessage is the only column read as nullable; every other column is read as non-null text
   * or a long.
   */
  private fun readSyncLog(_stmt: SQLiteStatement): SyncLog {
    val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
    return SyncLog(
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "syncId")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "projectId")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "syncTime")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "syncStatus")),
      if (_stmt.isNull(_columnIndexOfErrorMessage)) null else _stmt.getText(_columnIndexOfErrorMessage),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "syncedProjectLastEditTime")),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "deviceInfo")),
    )
  }

  public companion object {
    /**
     * Every column maps to a built-in SQLite type, so no converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
