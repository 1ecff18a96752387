/*
 * Reads and writes Entries rows for the DAO interface, each value keyed by its variable and its
 * record. Every write runs in a suspending write transaction through performSuspending, and every
 * read except otherPhotoEntryValues is a flow from createFlow that runs its query again when a
 * watched table changes. The adapters' bind methods and bindTextOrNull fill the statements, and
 * readEntry turns rows back into Entry objects by column name. Upserts, updates and deletes find a
 * row by variableId and recordId, never by entryId.
 */
package net.prileto.elberia.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Maps Entry rows to and from the Entries table. A record holds at most one entry per variable,
 * through the unique (recordId, variableId) index.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
public class EntryDao_Impl(
  __db: RoomDatabase,
) : EntryDao {
  private val __db: RoomDatabase

  /**
   * Used only by insert; the id it hands back comes from the insert half, so it is the new row's
   * id when no row for the same variable and record existed.
   */
  private val __upsertAdapterOfEntry: EntityUpsertAdapter<Entry>

  /**
   * The entryId of the passed Entry is ignored: the row with the same variableId and recordId is
   * removed, and when none matches nothing happens.
   */
  private val __deleteAdapterOfEntry: EntityDeleteOrUpdateAdapter<Entry>
  init {
    this.__db = __db
    // The upsert first tries the insert; when the unique index refuses it, the update rewrites
    // the value of the row with the same variable and record.
    this.__upsertAdapterOfEntry = EntityUpsertAdapter<Entry>(object : EntityInsertAdapter<Entry>() {
      // nullif turns an entryId of 0 into NULL, so an Entry built with id 0 gets a key chosen by
      // the database instead of a literal 0.
      protected override fun createQuery(): String = "INSERT INTO `Entries` (`entryId`,`variableId`,`recordId`,`value`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Entry) {
        statement.bindLong(1, entity.entryId)
        statement.bindLong(2, entity.variableId.toLong())
        statement.bindText(3, entity.recordId)
        bindTextOrNull(statement, 4, entity.value)
      }
    }, object : EntityDeleteOrUpdateAdapter<Entry>() {
      protected override fun createQuery(): String = "UPDATE `Entries` SET `value` = ? WHERE `variableId` = ? AND `recordId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Entry) {
        bindTextOrNull(statement, 1, entity.value)
        statement.bindLong(2, entity.variableId.toLong())
        statement.bindText(3, entity.recordId)
      }
    })
    this.__deleteAdapterOfEntry = object : EntityDeleteOrUpdateAdapter<Entry>() {
      protected override fun createQuery(): String = "DELETE FROM `Entries` WHERE `variableId` = ? AND `recordId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Entry) {
        statement.bindLong(1, entity.variableId.toLong())
        statement.bindText(2, entity.recordId)
      }
    }
  }

  /**
   * The refused insert and the following update run inside one write transaction.
   */
  public override suspend fun insert(entry: Entry): Long = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEntry.upsertAndReturnId(_connection, entry)
  }

  /**
   * Changes only the value column; when no row has this variableId and recordId nothing changes
   * and no error is raised, so this never creates an entry.
   */
  public override suspend fun update(variableId: Int, recordId: String, value: String?): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE Entries SET value = ? WHERE variableId = ? AND recordId = ?")
    try {
      bindTextOrNull(_stmt, 1, value)
      _stmt.bindLong(2, variableId.toLong())
      _stmt.bindText(3, recordId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun delete(entry: Entry): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfEntry.handle(_connection, entry)
  }

  public override fun getEntry(entryId: Int): Flow<Entry> {
    val _sql: String = "SELECT Entries.* FROM Entries INNER JOIN Records ON Entries.recordId = Records.recordId WHERE Entries.entryId = ?"
    // Watching Records as well as Entries makes a change to either table run the query again.
    return createFlow(__db, false, arrayOf("Entries", "Records")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, entryId.toLong())
        // The join drops an entry whose recordId has no Records row, and with no row left the flow
        // fails through error instead of emitting; an entryId that gets deleted makes the next
        // re-query throw.
        if (_stmt.step()) {
          readEntry(_stmt)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.prileto.elberia.`data`.Entry'.")
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both the section and the record must match, so a recordId that belongs to another section
   * gives an empty list.
   */
  public override fun getEntriesForSectionRecord(sectionId: Short, recordId: String): Flow<List<Entry>> =
      queryEntries("SELECT Entries.* FROM Entries INNER JOIN Records ON Entries.recordId = Records.recordId WHERE Records.sectionId = ? AND Records.recordId = ?") {
        it.bindLong(1, sectionId.toLong())
        it.bindText(2, recordId)
      }

  public override fun getEntriesForVariable(variableId: Int): Flow<List<Entry>> =
      queryEntries("SELECT * FROM Entries WHERE variableId = ?") {
        it.bindLong(1, variableId.toLong())
      }

  public override fun getAllEntries(): Flow<List<Entry>> = queryEntries("SELECT * FROM Entries") { }

  public override fun getEntriesForSectionAndParentRecord(sectionId: Short, parentRecordId: String): Flow<List<Entry>> =
      queryEntries("SELECT Entries.* FROM Entries INNER JOIN Records ON Entries.recordId = Records.recordId WHERE Records.sectionId = ? AND Records.parentRecordId = ?") {
        it.bindLong(1, sectionId.toLong())
        it.bindText(2, parentRecordId)
      }

  public override fun getEntriesForSection(sectionId: Short): Flow<List<Entry>> =
      queryEntries("SELECT Entries.* FROM Entries INNER JOIN Records ON Entries.recordId = Records.recordId WHERE Records.sectionId = ?") {
        it.bindLong(1, sectionId.toLong())
      }

  /**
   * Binding null with IS matches sections whose parentSectionId is NULL; queryEntries always
   * builds a list, so no rows give an empty list, not null.
   */
  public override fun getEntriesForParentSection(parentSectionId: Short?): Flow<List<Entry>?> =
      queryEntries("SELECT Entries.* FROM Entries INNER JOIN Records ON Entries.recordId = Records.recordId INNER JOIN Sections ON Records.sectionId = Sections.sectionId WHERE Sections.parentSectionId IS ?") {
        if (parentSectionId == null) it.bindNull(1) else it.bindLong(1, parentSectionId.toLong())
      }

  /**
   * A one-off read outside a transaction: the non-null values this variable holds in every other
   * record, one string per row, duplicates kept.
   */
  public override suspend fun otherPhotoEntryValues(recordId: String, variableId: Int): List<String> = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT e.value FROM Entries e WHERE e.variableId = ? AND e.recordId != ? AND e.value IS NOT NULL")
    try {
      _stmt.bindLong(1, variableId.toLong())
      _stmt.bindText(2, recordId)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        _result.add(_stmt.getText(0))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Every list query here watches Entries, Records and Sections, so even the Entries-only queries
   * run again when Records or Sections change.
   */
  private fun queryEntries(_sql: String, bindArgs: (SQLiteStatement) -> Unit): Flow<List<Entry>> =
      createFlow(__db, false, arrayOf("Entries", "Records", "Sections")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          bindArgs(_stmt)
          val _result: MutableList<Entry> = mutableListOf()
          while (_stmt.step()) {
            _result.add(readEntry(_stmt))
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  /**
   * Each column is found by name on every row and a missing one throws, so a query must select all
   * Entries columns; variableId is read as a long and narrowed to Int.
   */
  private fun readEntry(_stmt: SQLiteStatement): Entry {
    val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
    return Entry(
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "entryId")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "variableId")).toInt(),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "recordId")),
      if (_stmt.isNull(_columnIndexOfValue)) null else _stmt.getText(_columnIndexOfValue),
    )
  }

  public companion object {
    /**
     * Every column maps to a built-in SQLite type, so no converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
