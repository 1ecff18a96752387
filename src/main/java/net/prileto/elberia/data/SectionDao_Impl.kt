/*
 * Maps Section entities to and from the Sections table of a Room database. Three adapters built
 * once in init write whole rows, and each read method prepares its own SELECT and turns every
 * result row into a Section. Writes run as suspending calls inside a write transaction on the
 * shared RoomDatabase. Reads return Flows that re-run their query whenever the Sections table is
 * reported changed, so a write through this class makes any collecting Flow emit a fresh result.
 * Each read maps columns by name, converts integer columns back to Short, Int and Boolean, and
 * closes its statement in a finally block, while two targeted updates change one column of one row
 * without loading it.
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
 * Implements SectionDao over the one RoomDatabase passed to the constructor; the adapters and
 * every query use that same database, so invalidations caused by writes here reach the Flows
 * returned here.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
public class SectionDao_Impl(
  __db: RoomDatabase,
) : SectionDao {
  /**
   * Shared by every method; performSuspending and createFlow both obtain their connections from
   * it.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by insert; on each call it prepares the SQL from createQuery and fills
   * the placeholders through bind.
   */
  private val __insertAdapterOfSection: EntityInsertAdapter<Section>

  /**
   * Matches rows only on sectionId, so the other fields of the passed Section play no part in a
   * delete.
   */
  private val __deleteAdapterOfSection: EntityDeleteOrUpdateAdapter<Section>

  /**
   * Rewrites all nine columns of the row whose sectionId equals the entity's own sectionId.
   */
  private val __updateAdapterOfSection: EntityDeleteOrUpdateAdapter<Section>
  /**
   * Only SQL text and binding logic are stored here; nothing touches the database until one of the
   * methods below is called.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSection = object : EntityInsertAdapter<Section>() {
      // OR ABORT makes a constraint conflict, such as an existing sectionId, fail the statement
      // and throw instead of replacing the row. nullif(?, 0) turns a sectionId of 0 into NULL so
      // the database supplies the key, while a sectionId of 7 is inserted as 7.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Sections` (`sectionId`,`projectId`,`sectionName`,`weight`,`isLeaf`,`parentSectionId`,`onMap`,`stableId`,`titleVar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 9 follow the column list in createQuery, so adding or
      // reordering a column means changing both together.
      protected override fun bind(statement: SQLiteStatement, entity: Section) {
        statement.bindLong(1, entity.sectionId.toLong())
        statement.bindText(2, entity.projectId)
        statement.bindText(3, entity.sectionName)
        statement.bindLong(4, entity.weight.toLong())
        // Booleans are stored as 1 or 0; the readers below treat any non-zero value as true.
        val _tmp: Int = if (entity.isLeaf) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpParentSectionId: Long? = entity.parentSectionId?.toLong()
        // Nullable fields need an explicit bindNull branch because bindLong and bindText take only
        // non-null values.
        if (_tmpParentSectionId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentSectionId)
        }
        val _tmpOnMap: String? = entity.onMap
        if (_tmpOnMap == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpOnMap)
        }
        val _tmpStableId: String? = entity.stableId
        if (_tmpStableId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpStableId)
        }
        val _tmpTitleVar: String? = entity.titleVar
        if (_tmpTitleVar == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTitleVar)
        }
      }
    }
    this.__deleteAdapterOfSection = object : EntityDeleteOrUpdateAdapter<Section>() {
      // Only the key column is bound; one placeholder, position 1.
      protected override fun createQuery(): String = "DELETE FROM `Sections` WHERE `sectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Section) {
        statement.bindLong(1, entity.sectionId.toLong())
      }
    }
    this.__updateAdapterOfSection = object : EntityDeleteOrUpdateAdapter<Section>() {
      // sectionId is set to the same value used in WHERE, so an update never moves a row to
      // another key; if no row has that id nothing changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Sections` SET `sectionId` = ?,`projectId` = ?,`sectionName` = ?,`weight` = ?,`isLeaf` = ?,`parentSectionId` = ?,`onMap` = ?,`stableId` = ?,`titleVar` = ? WHERE `sectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Section) {
        statement.bindLong(1, entity.sectionId.toLong())
        statement.bindText(2, entity.projectId)
        statement.bindText(3, entity.sectionName)
        statement.bindLong(4, entity.weight.toLong())
        val _tmp: Int = if (entity.isLeaf) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpParentSectionId: Long? = entity.parentSectionId?.toLong()
        if (_tmpParentSectionId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpParentSectionId)
        }
        val _tmpOnMap: String? = entity.onMap
        if (_tmpOnMap == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpOnMap)
        }
        val _tmpStableId: String? = entity.stableId
        if (_tmpStableId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpStableId)
        }
        val _tmpTitleVar: String? = entity.titleVar
        if (_tmpTitleVar == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpTitleVar)
        }
        // Position 10 is the WHERE key, bound after the nine SET values to match the order of
        // placeholders in the SQL text.
        statement.bindLong(10, entity.sectionId.toLong())
      }
    }
  }

  /**
   * Runs with read-only false and in a transaction, and returns the row id SQLite reports for the
   * new row; when sectionId was 0 this is the id the database chose.
   */
  public override suspend fun insert(section: Section): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSection.insertAndReturnId(_connection, section)
    _result
  }

  /**
   * handle yields the count of changed rows, which is dropped here, so deleting a row that does
   * not exist is silent.
   */
  public override suspend fun delete(section: Section): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSection.handle(_connection, section)
  }

  /**
   * As with delete, a Section whose sectionId matches no row leaves the table unchanged without
   * any error.
   */
  public override suspend fun update(section: Section): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSection.handle(_connection, section)
  }

  /**
   * Emits the one Section with this id and emits again each time Sections is invalidated. When no
   * row matches, error throws IllegalStateException inside the query, so the Flow fails instead of
   * emitting; this also happens on a later re-run if the section is deleted while a collector is
   * active.
   */
  public override fun getSection(sectionId: Short): Flow<Section> {
    val _sql: String = "SELECT * from Sections WHERE sectionId = ?"
    // false keeps the query out of a transaction; the table list decides which invalidations
    // trigger a re-run of this block.
    return createFlow(__db, false, arrayOf("Sections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sectionId.toLong())
        // Columns are found by name since SELECT * fixes no order in code; getColumnIndexOrThrow
        // throws if a column is absent from the result.
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSectionName: Int = getColumnIndexOrThrow(_stmt, "sectionName")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfIsLeaf: Int = getColumnIndexOrThrow(_stmt, "isLeaf")
        val _columnIndexOfParentSectionId: Int = getColumnIndexOrThrow(_stmt, "parentSectionId")
        val _columnIndexOfOnMap: Int = getColumnIndexOrThrow(_stmt, "onMap")
        val _columnIndexOfStableId: Int = getColumnIndexOrThrow(_stmt, "stableId")
        val _columnIndexOfTitleVar: Int = getColumnIndexOrThrow(_stmt, "titleVar")
        val _result: Section
        // Only the first row is read; step returning false means no section has this id.
        if (_stmt.step()) {
          val _tmpSectionId: Short
          // Read as Long and narrowed through Int to Short, keeping the low 16 bits; ids written
          // through this class come from Short fields and fit, but a stored 40000 would read back
          // as -25536.
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId).toInt().toShort()
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpSectionName: String
          _tmpSectionName = _stmt.getText(_columnIndexOfSectionName)
          val _tmpWeight: Int
          // Narrowed to Int, matching the Int field the insert and update adapters bind from.
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpIsLeaf: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLeaf).toInt()
          // Any non-zero stored value reads as true, so 2 becomes true just as 1 does.
          _tmpIsLeaf = _tmp != 0
          // isNull is checked first because reading a NULL with getLong gives 0, which would hide
          // the difference between no parent and parent 0.
          val _tmpParentSectionId: Short?
          if (_stmt.isNull(_columnIndexOfParentSectionId)) {
            _tmpParentSectionId = null
          } else {
            _tmpParentSectionId = _stmt.getLong(_columnIndexOfParentSectionId).toInt().toShort()
          }
          val _tmpOnMap: String?
          if (_stmt.isNull(_columnIndexOfOnMap)) {
            _tmpOnMap = null
          } else {
            _tmpOnMap = _stmt.getText(_columnIndexOfOnMap)
          }
          val _tmpStableId: String?
          if (_stmt.isNull(_columnIndexOfStableId)) {
            _tmpStableId = null
          } else {
            _tmpStableId = _stmt.getText(_columnIndexOfStableId)
          }
          val _tmpTitleVar: String?
          if (_stmt.isNull(_columnIndexOfTitleVar)) {
            _tmpTitleVar = null
          } else {
            _tmpTitleVar = _stmt.getText(_columnIndexOfTitleVar)
          }
          // Arguments are positional and must follow the Section constructor's parameter order.
          _result = Section(_tmpSectionId,_tmpProjectId,_tmpSectionName,_tmpWeight,_tmpIsLeaf,_tmpParentSectionId,_tmpOnMap,_tmpStableId,_tmpTitleVar)
        } else {
          // Thrown inside the flow block, so it surfaces to the collector of the Flow.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.prileto.elberia.`data`.Section'.")
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when mapping or error throws.
        _stmt.close()
      }
    }
  }

  /**
   * Every section of every project, re-emitted as a new list on each change to Sections.
   */
  public override fun getAllSections(): Flow<List<Section>> {
    // Sorted by weight, then by name: rows (1, "B"), (1, "A"), (0, "C") come out as C, A, B.
    val _sql: String = "SELECT * from Sections ORDER BY weight ASC, sectionName ASC"
    return createFlow(__db, false, arrayOf("Sections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSectionName: Int = getColumnIndexOrThrow(_stmt, "sectionName")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfIsLeaf: Int = getColumnIndexOrThrow(_stmt, "isLeaf")
        val _columnIndexOfParentSectionId: Int = getColumnIndexOrThrow(_stmt, "parentSectionId")
        val _columnIndexOfOnMap: Int = getColumnIndexOrThrow(_stmt, "onMap")
        val _columnIndexOfStableId: Int = getColumnIndexOrThrow(_stmt, "stableId")
        val _columnIndexOfTitleVar: Int = getColumnIndexOrThrow(_stmt, "titleVar")
        // A fresh list per run, so each emission is a separate list object built from the current
        // table.
        val _result: MutableList<Section> = mutableListOf()
        // Each step advances one row and the loop ends when step returns false, so an empty table
        // yields an empty list rather than an error.
        while (_stmt.step()) {
          val _item: Section
          val _tmpSectionId: Short
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId).toInt().toShort()
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpSectionName: String
          _tmpSectionName = _stmt.getText(_columnIndexOfSectionName)
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpIsLeaf: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLeaf).toInt()
          _tmpIsLeaf = _tmp != 0
          val _tmpParentSectionId: Short?
          if (_stmt.isNull(_columnIndexOfParentSectionId)) {
            _tmpParentSectionId = null
          } else {
            _tmpParentSectionId = _stmt.getLong(_columnIndexOfParentSectionId).toInt().toShort()
          }
          val _tmpOnMap: String?
          if (_stmt.isNull(_columnIndexOfOnMap)) {
            _tmpOnMap = null
          } else {
            _tmpOnMap = _stmt.getText(_columnIndexOfOnMap)
          }
          val _tmpStableId: String?
          if (_stmt.isNull(_columnIndexOfStableId)) {
            _tmpStableId = null
          } else {
            _tmpStableId = _stmt.getText(_columnIndexOfStableId)
          }
          val _tmpTitleVar: String?
          if (_stmt.isNull(_columnIndexOfTitleVar)) {
            _tmpTitleVar = null
          } else {
            _tmpTitleVar = _stmt.getText(_columnIndexOfTitleVar)
          }
          _item = Section(_tmpSectionId,_tmpProjectId,_tmpSectionName,_tmpWeight,_tmpIsLeaf,_tmpParentSectionId,_tmpOnMap,_tmpStableId,_tmpTitleVar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping and ordering as getAllSections, limited to rows whose projectId equals the
   * argument exactly.
   */
  public override fun getSectionsForProject(projectId: String): Flow<List<Section>> {
    val _sql: String = "SELECT * from Sections WHERE projectId = ? ORDER BY weight ASC, sectionName ASC"
    return createFlow(__db, false, arrayOf("Sections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // projectId is a non-null String, so this query never selects rows with a NULL projectId.
        _stmt.bindText(_argIndex, projectId)
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSectionName: Int = getColumnIndexOrThrow(_stmt, "sectionName")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfIsLeaf: Int = getColumnIndexOrThrow(_stmt, "isLeaf")
        val _columnIndexOfParentSectionId: Int = getColumnIndexOrThrow(_stmt, "parentSectionId")
        val _columnIndexOfOnMap: Int = getColumnIndexOrThrow(_stmt, "onMap")
        val _columnIndexOfStableId: Int = getColumnIndexOrThrow(_stmt, "stableId")
        val _columnIndexOfTitleVar: Int = getColumnIndexOrThrow(_stmt, "titleVar")
        val _result: MutableList<Section> = mutableListOf()
        while (_stmt.step()) {
          val _item: Section
          val _tmpSectionId: Short
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId).toInt().toShort()
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpSectionName: String
          _tmpSectionName = _stmt.getText(_columnIndexOfSectionName)
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpIsLeaf: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLeaf).toInt()
          _tmpIsLeaf = _tmp != 0
          val _tmpParentSectionId: Short?
          if (_stmt.isNull(_columnIndexOfParentSectionId)) {
            _tmpParentSectionId = null
          } else {
            _tmpParentSectionId = _stmt.getLong(_columnIndexOfParentSectionId).toInt().toShort()
          }
          val _tmpOnMap: String?
          if (_stmt.isNull(_columnIndexOfOnMap)) {
            _tmpOnMap = null
          } else {
            _tmpOnMap = _stmt.getText(_columnIndexOfOnMap)
          }
          val _tmpStableId: String?
          if (_stmt.isNull(_columnIndexOfStableId)) {
            _tmpStableId = null
          } else {
            _tmpStableId = _stmt.getText(_columnIndexOfStableId)
          }
          val _tmpTitleVar: String?
          if (_stmt.isNull(_columnIndexOfTitleVar)) {
            _tmpTitleVar = null
          } else {
            _tmpTitleVar = _stmt.getText(_columnIndexOfTitleVar)
          }
          _item = Section(_tmpSectionId,_tmpProjectId,_tmpSectionName,_tmpWeight,_tmpIsLeaf,_tmpParentSectionId,_tmpOnMap,_tmpStableId,_tmpTitleVar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the sections of a project under one parent, or the project's top-level sections when
   * parentSectionId is null.
   */
  public override fun getSectionsForProjectAndParent(projectId: String, parentSectionId: Short?):
      Flow<List<Section>> {
    // AND binds tighter than OR, so this reads (arg IS NULL AND column IS NULL) OR (arg IS NOT
    // NULL AND column = arg). With null, the first branch keeps rows with no parent and the second
    // is false; with 5, the first is false and the second keeps rows whose parentSectionId is 5. A
    // plain equality would match nothing for null, since NULL = NULL is not true in SQL.
    val _sql: String = """
        |
        |        SELECT * FROM Sections 
        |        WHERE projectId = ? AND (? IS NULL AND parentSectionId IS NULL OR ? IS NOT NULL AND parentSectionId = ?) 
        |        ORDER BY weight ASC, sectionName ASC
        """.trimMargin()
    return createFlow(__db, false, arrayOf("Sections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, projectId)
        // The same argument fills positions 2, 3 and 4 in the order the placeholders appear in the
        // SQL; all three must get the identical value or the two branches disagree.
        _argIndex = 2
        val _tmpParentSectionId: Long? = parentSectionId?.toLong()
        if (_tmpParentSectionId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpParentSectionId)
        }
        _argIndex = 3
        val _tmpParentSectionId_1: Long? = parentSectionId?.toLong()
        if (_tmpParentSectionId_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpParentSectionId_1)
        }
        _argIndex = 4
        val _tmpParentSectionId_2: Long? = parentSectionId?.toLong()
        if (_tmpParentSectionId_2 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpParentSectionId_2)
        }
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSectionName: Int = getColumnIndexOrThrow(_stmt, "sectionName")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfIsLeaf: Int = getColumnIndexOrThrow(_stmt, "isLeaf")
        val _columnIndexOfParentSectionId: Int = getColumnIndexOrThrow(_stmt, "parentSectionId")
        val _columnIndexOfOnMap: Int = getColumnIndexOrThrow(_stmt, "onMap")
        val _columnIndexOfStableId: Int = getColumnIndexOrThrow(_stmt, "stableId")
        val _columnIndexOfTitleVar: Int = getColumnIndexOrThrow(_stmt, "titleVar")
        val _result: MutableList<Section> = mutableListOf()
        while (_stmt.step()) {
          val _item: Section
          val _tmpSectionId: Short
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId).toInt().toShort()
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpSectionName: String
          _tmpSectionName = _stmt.getText(_columnIndexOfSectionName)
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpIsLeaf: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLeaf).toInt()
          _tmpIsLeaf = _tmp != 0
          // Suffixed so it does not reuse the name of the binding variable declared earlier in
          // this block.
          val _tmpParentSectionId_3: Short?
          if (_stmt.isNull(_columnIndexOfParentSectionId)) {
            _tmpParentSectionId_3 = null
          } else {
            _tmpParentSectionId_3 = _stmt.getLong(_columnIndexOfParentSectionId).toInt().toShort()
          }
          val _tmpOnMap: String?
          if (_stmt.isNull(_columnIndexOfOnMap)) {
            _tmpOnMap = null
          } else {
            _tmpOnMap = _stmt.getText(_columnIndexOfOnMap)
          }
          val _tmpStableId: String?
          if (_stmt.isNull(_columnIndexOfStableId)) {
            _tmpStableId = null
          } else {
            _tmpStableId = _stmt.getText(_columnIndexOfStableId)
          }
          val _tmpTitleVar: String?
          if (_stmt.isNull(_columnIndexOfTitleVar)) {
            _tmpTitleVar = null
          } else {
            _tmpTitleVar = _stmt.getText(_columnIndexOfTitleVar)
          }
          // Uses the row's own parent value, which under a non-null argument always equals that
          // argument.
          _item = Section(_tmpSectionId,_tmpProjectId,_tmpSectionName,_tmpWeight,_tmpIsLeaf,_tmpParentSectionId_3,_tmpOnMap,_tmpStableId,_tmpTitleVar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Top-level sections of one project; gives the same rows as getSectionsForProjectAndParent with
   * a null parent.
   */
  public override fun getRootSections(projectId: String): Flow<List<Section>> {
    val _sql: String = "SELECT * FROM Sections WHERE projectId = ? AND parentSectionId IS NULL ORDER BY weight ASC, sectionName ASC"
    return createFlow(__db, false, arrayOf("Sections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, projectId)
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSectionName: Int = getColumnIndexOrThrow(_stmt, "sectionName")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfIsLeaf: Int = getColumnIndexOrThrow(_stmt, "isLeaf")
        val _columnIndexOfParentSectionId: Int = getColumnIndexOrThrow(_stmt, "parentSectionId")
        val _columnIndexOfOnMap: Int = getColumnIndexOrThrow(_stmt, "onMap")
        val _columnIndexOfStableId: Int = getColumnIndexOrThrow(_stmt, "stableId")
        val _columnIndexOfTitleVar: Int = getColumnIndexOrThrow(_stmt, "titleVar")
        val _result: MutableList<Section> = mutableListOf()
        while (_stmt.step()) {
          val _item: Section
          val _tmpSectionId: Short
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId).toInt().toShort()
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpSectionName: String
          _tmpSectionName = _stmt.getText(_columnIndexOfSectionName)
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpIsLeaf: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLeaf).toInt()
          _tmpIsLeaf = _tmp != 0
          val _tmpParentSectionId: Short?
          if (_stmt.isNull(_columnIndexOfParentSectionId)) {
            _tmpParentSectionId = null
          } else {
            _tmpParentSectionId = _stmt.getLong(_columnIndexOfParentSectionId).toInt().toShort()
          }
          val _tmpOnMap: String?
          if (_stmt.isNull(_columnIndexOfOnMap)) {
            _tmpOnMap = null
          } else {
            _tmpOnMap = _stmt.getText(_columnIndexOfOnMap)
          }
          val _tmpStableId: String?
          if (_stmt.isNull(_columnIndexOfStableId)) {
            _tmpStableId = null
          } else {
            _tmpStableId = _stmt.getText(_columnIndexOfStableId)
          }
          val _tmpTitleVar: String?
          if (_stmt.isNull(_columnIndexOfTitleVar)) {
            _tmpTitleVar = null
          } else {
            _tmpTitleVar = _stmt.getText(_columnIndexOfTitleVar)
          }
          _item = Section(_tmpSectionId,_tmpProjectId,_tmpSectionName,_tmpWeight,_tmpIsLeaf,_tmpParentSectionId,_tmpOnMap,_tmpStableId,_tmpTitleVar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Direct children only, one level down, with no projectId filter, so rows of any project that
   * name this parent are returned.
   */
  public override fun getChildSections(parentSectionId: Short): Flow<List<Section>> {
    val _sql: String = "SELECT * FROM Sections WHERE parentSectionId = ? ORDER BY weight ASC, sectionName ASC"
    return createFlow(__db, false, arrayOf("Sections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Grandchildren are not included; walking deeper needs a further call per child.
        _stmt.bindLong(_argIndex, parentSectionId.toLong())
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfSectionName: Int = getColumnIndexOrThrow(_stmt, "sectionName")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfIsLeaf: Int = getColumnIndexOrThrow(_stmt, "isLeaf")
        val _columnIndexOfParentSectionId: Int = getColumnIndexOrThrow(_stmt, "parentSectionId")
        val _columnIndexOfOnMap: Int = getColumnIndexOrThrow(_stmt, "onMap")
        val _columnIndexOfStableId: Int = getColumnIndexOrThrow(_stmt, "stableId")
        val _columnIndexOfTitleVar: Int = getColumnIndexOrThrow(_stmt, "titleVar")
        val _result: MutableList<Section> = mutableListOf()
        while (_stmt.step()) {
          val _item: Section
          val _tmpSectionId: Short
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId).toInt().toShort()
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpSectionName: String
          _tmpSectionName = _stmt.getText(_columnIndexOfSectionName)
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpIsLeaf: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLeaf).toInt()
          _tmpIsLeaf = _tmp != 0
          val _tmpParentSectionId: Short?
          if (_stmt.isNull(_columnIndexOfParentSectionId)) {
            _tmpParentSectionId = null
          } else {
            _tmpParentSectionId = _stmt.getLong(_columnIndexOfParentSectionId).toInt().toShort()
          }
          val _tmpOnMap: String?
          if (_stmt.isNull(_columnIndexOfOnMap)) {
            _tmpOnMap = null
          } else {
            _tmpOnMap = _stmt.getText(_columnIndexOfOnMap)
          }
          val _tmpStableId: String?
          if (_stmt.isNull(_columnIndexOfStableId)) {
            _tmpStableId = null
          } else {
            _tmpStableId = _stmt.getText(_columnIndexOfStableId)
          }
          val _tmpTitleVar: String?
          if (_stmt.isNull(_columnIndexOfTitleVar)) {
            _tmpTitleVar = null
          } else {
            _tmpTitleVar = _stmt.getText(_columnIndexOfTitleVar)
          }
          _item = Section(_tmpSectionId,_tmpProjectId,_tmpSectionName,_tmpWeight,_tmpIsLeaf,_tmpParentSectionId,_tmpOnMap,_tmpStableId,_tmpTitleVar)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets or clears the parent of one section in a write transaction without changing any other
   * column or row; null makes it a top-level section as read by getRootSections, and a missing
   * sectionId changes nothing and raises no error.
   */
  public override suspend fun updateParentSectionId(sectionId: Short, parentSectionId: Short?): Unit
      = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE Sections SET parentSectionId = ? WHERE sectionId = ?"
    // Prepared per call and closed in finally, unlike the adapters, which keep only their SQL
    // text.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmpParentSectionId: Long? = parentSectionId?.toLong()
      if (_tmpParentSectionId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpParentSectionId)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, sectionId.toLong())
      // One step runs the UPDATE; it returns no rows, so the result of step is not checked.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes only the isLeaf flag of one row, stored as 1 or 0 like the insert and update adapters,
   * in a write transaction.
   */
  public override suspend fun updateIsLeaf(sectionId: Short, isLeaf: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE Sections SET isLeaf = ? WHERE sectionId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (isLeaf) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, sectionId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists the type converter classes this DAO relies on; it is empty because every field here is
   * bound with bindLong or bindText directly.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
