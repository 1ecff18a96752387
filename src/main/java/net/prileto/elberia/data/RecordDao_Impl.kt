/*
 * Stores and reads Records rows, and clears the Entries of one record, for the DAO interface. A
 * record counts as active while deleteTime is NULL: markRecordDeleted sets that time and keeps the
 * row, while delete and deleteRecordsByIds remove rows. Writes run in suspending write
 * transactions, countActiveChildRecords is a single read and the other reads are flows, the list
 * flows all built by queryRecords. bindRecord and readRecord keep the six columns in one order for
 * the insert, the update and every row read.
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
 * Maps Record rows to and from the Records table. Lists come oldest first, in creation order.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
public class RecordDao_Impl(
  __db: RoomDatabase,
) : RecordDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRecord: EntityInsertAdapter<Record>

  private val __deleteAdapterOfRecord: EntityDeleteOrUpdateAdapter<Record>

  private val __updateAdapterOfRecord: EntityDeleteOrUpdateAdapter<Record>
  init {
    this.__db = __db
    this.__insertAdapterOfRecord = object : EntityInsertAdapter<Record>() {
      // OR ABORT makes a constraint violation fail this insert and undo its statement, rather than
      // replace or skip the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Records` (`recordId`,`sectionId`,`parentRecordId`,`createdAt`,`lastEditAt`,`deleteTime`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Record) {
        bindRecord(statement, entity)
      }
    }
    this.__deleteAdapterOfRecord = object : EntityDeleteOrUpdateAdapter<Record>() {
      protected override fun createQuery(): String = "DELETE FROM `Records` WHERE `recordId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Record) {
        statement.bindText(1, entity.recordId)
      }
    }
    this.__updateAdapterOfRecord = object : EntityDeleteOrUpdateAdapter<Record>() {
      // Parameter 7 repeats the recordId, so the row is found and rewritten under the same id; no
      // matching row means nothing changes.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Records` SET `recordId` = ?,`sectionId` = ?,`parentRecordId` = ?,`createdAt` = ?,`lastEditAt` = ?,`deleteTime` = ? WHERE `recordId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Record) {
        bindRecord(statement, entity)
        statement.bindText(7, entity.recordId)
      }
    }
  }

  public override suspend fun insert(record: Record): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecord.insert(_connection, record)
  }

  public override suspend fun update(record: Record): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRecord.handle(_connection, record)
  }

  public override suspend fun delete(record: Record): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfRecord.handle(_connection, record)
  }

  /**
   * Records with a deleteTime are left out, oldest created first.
   */
  public override fun getActiveRecordsForSection(sectionId: Short): Flow<List<Record>> =
      queryRecords("SELECT * FROM Records WHERE sectionId = ? AND deleteTime IS NULL ORDER BY createdAt ASC") {
        it.bindLong(1, sectionId.toLong())
      }

  /**
   * Only top-level deleted records are listed: a deleted record that has a parentRecordId is left
   * out even though its deleteTime is set.
   */
  public override fun getDeletedRecordsForSection(sectionId: Short): Flow<List<Record>> =
      queryRecords("SELECT * FROM Records WHERE sectionId = ? AND deleteTime IS NOT NULL AND parentRecordId IS NULL ORDER BY createdAt ASC") {
        it.bindLong(1, sectionId.toLong())
      }

  public override fun getRecord(recordId: String): Flow<Record?> {
    val _sql: String = "SELECT * FROM Records WHERE recordId = ?"
    return createFlow(__db, false, arrayOf("Records")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, recordId)
        if (_stmt.step()) {
          readRecord(_stmt)
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes to Entries, not Records, so flows that watch Entries query again while the queryRecords
   * flows, which watch only Records, do not.
   */
  public override suspend fun deleteEntriesForRecord(recordId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM Entries WHERE recordId = ?")
    try {
      _stmt.bindText(1, recordId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The statement touches only the row with this recordId; records that name it as parent keep
   * their own deleteTime, and an unknown recordId changes nothing.
   */
  public override suspend fun markRecordDeleted(recordId: String, deleteTime: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE Records SET deleteTime = ? WHERE recordId = ?")
    try {
      _stmt.bindLong(1, deleteTime)
      _stmt.bindText(2, recordId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteRecordsByIds(recordIds: List<String>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Records WHERE recordId IN (")
    // One placeholder per id, bound in list order; two ids give IN (?,?), and an empty list gives
    // IN (), which deletes nothing.
    appendPlaceholders(_stringBuilder, recordIds.size)
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
    try {
      var _argIndex: Int = 1
      for (_item: String in recordIds) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun getActiveRecordsForSectionAndParent(sectionId: Short, parentRecordId: String?): Flow<List<Record>> =
      // IS rather than =, so that a null parent (the overview's root) matches the top-level records.
      queryRecords("SELECT * FROM Records WHERE sectionId = ? AND parentRecordId IS ? AND deleteTime IS NULL ORDER BY createdAt ASC") {
        it.bindLong(1, sectionId.toLong())
        if (parentRecordId == null) it.bindNull(2) else it.bindText(2, parentRecordId)
      }

  /**
   * Matches children in any section, unlike getActiveRecordsForSectionAndParent, which also
   * filters by sectionId.
   */
  public override fun getActiveRecordsFromParentRecord(parentRecordId: String): Flow<List<Record>> =
      queryRecords("SELECT * FROM Records WHERE parentRecordId = ? AND deleteTime IS NULL ORDER BY createdAt ASC") {
        it.bindText(1, parentRecordId)
      }

  public override fun getParentSectionIdForRecord(recordId: String): Flow<Short?> {
    val _sql: String = "SELECT Sections.parentSectionId FROM Records INNER JOIN Sections ON Records.sectionId = Sections.sectionId WHERE Records.recordId = ? LIMIT 1"
    // Sections is watched too, so changing a section's parent runs the query again.
    return createFlow(__db, false, arrayOf("Records", "Sections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, recordId)
        // Null both when the record is missing and when its section has no parent; the value is
        // read as a long and narrowed to Short through Int.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt().toShort() else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countActiveChildRecords(sectionId: Short, parentRecordId: String): Int = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM Records WHERE parentRecordId = ? AND sectionId = ? AND deleteTime IS NULL")
    try {
      _stmt.bindText(1, parentRecordId)
      _stmt.bindLong(2, sectionId.toLong())
      // COUNT(*) always yields one row, so the 0 branch is only a fallback; the count is narrowed
      // to Int.
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * Backs all four list flows, which read only Records, so only that table is watched.
   */
  private fun queryRecords(_sql: String, bindArgs: (SQLiteStatement) -> Unit): Flow<List<Record>> =
      createFlow(__db, false, arrayOf("Records")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          bindArgs(_stmt)
          val _result: MutableList<Record> = mutableListOf()
          while (_stmt.step()) {
            _result.add(readRecord(_stmt))
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Parameters 1 to 6 follow the column list of both the insert and the update; a null
   * parentRecordId or deleteTime is bound as NULL.
   */
  private fun bindRecord(statement: SQLiteStatement, entity: Record) {
    statement.bindText(1, entity.recordId)
    statement.bindLong(2, entity.sectionId.toLong())
    val _tmpParentRecordId: String? = entity.parentRecordId
    if (_tmpParentRecordId == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpParentRecordId)
    }
    statement.bindLong(4, entity.createdAt)
    statement.bindLong(5, entity.lastEditAt)
    val _tmpDeleteTime: Long? = entity.deleteTime
    if (_tmpDeleteTime == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmpDeleteTime)
    }
  }

  /**
   * Columns are found by name and a missing one throws; sectionId is read as a long and narrowed
   * to Short through Int, and a NULL deleteTime gives null, the mark of an active record.
   */
  private fun readRecord(_stmt: SQLiteStatement): Record {
    val _columnIndexOfParentRecordId: Int = getColumnIndexOrThrow(_stmt, "parentRecordId")
    val _columnIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "deleteTime")
    return Record(
      _stmt.getText(getColumnIndexOrThrow(_stmt, "recordId")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "sectionId")).toInt().toShort(),
      if (_stmt.isNull(_columnIndexOfParentRecordId)) null else _stmt.getText(_columnIndexOfParentRecordId),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "createdAt")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastEditAt")),
      if (_stmt.isNull(_columnIndexOfDeleteTime)) null else _stmt.getLong(_columnIndexOfDeleteTime),
    )
  }

  public companion object {
    /**
     * Every column maps to a built-in SQLite type, so no converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
