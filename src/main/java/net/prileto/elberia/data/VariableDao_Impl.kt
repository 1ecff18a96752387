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
 * Maps Variable rows to and from the Variables table. The type is stored as the enum's name.
 * Lists come in weight order, ties by name, the order in which the forms show them.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
public class VariableDao_Impl(
  __db: RoomDatabase,
) : VariableDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVariable: EntityInsertAdapter<Variable>

  private val __deleteAdapterOfVariable: EntityDeleteOrUpdateAdapter<Variable>

  private val __updateAdapterOfVariable: EntityDeleteOrUpdateAdapter<Variable>
  init {
    this.__db = __db
    this.__insertAdapterOfVariable = object : EntityInsertAdapter<Variable>() {
      // A variableId of 0 is bound as NULL through nullif, so the database picks the key.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Variables` (`variableId`,`sectionId`,`variableName`,`variableType`,`weight`,`showInOverview`,`defaultValue`,`isRequired`,`helpTip`,`args`,`stableId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Variable) {
        bindVariable(statement, entity)
      }
    }
    this.__deleteAdapterOfVariable = object : EntityDeleteOrUpdateAdapter<Variable>() {
      protected override fun createQuery(): String = "DELETE FROM `Variables` WHERE `variableId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Variable) {
        statement.bindLong(1, entity.variableId.toLong())
      }
    }
    this.__updateAdapterOfVariable = object : EntityDeleteOrUpdateAdapter<Variable>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `Variables` SET `variableId` = ?,`sectionId` = ?,`variableName` = ?,`variableType` = ?,`weight` = ?,`showInOverview` = ?,`defaultValue` = ?,`isRequired` = ?,`helpTip` = ?,`args` = ?,`stableId` = ? WHERE `variableId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Variable) {
        bindVariable(statement, entity)
        statement.bindLong(12, entity.variableId.toLong())
      }
    }
  }

  public override suspend fun insert(variable: Variable): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVariable.insertAndReturnId(_connection, variable)
  }

  public override suspend fun update(variable: Variable): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVariable.handle(_connection, variable)
  }

  public override suspend fun delete(variable: Variable): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfVariable.handle(_connection, variable)
  }

  public override fun getAllVariables(): Flow<List<Variable>> =
      queryVariables("SELECT * FROM Variables ORDER BY weight ASC, variableName ASC") { }

  public override fun getVariable(variableId: Int): Flow<Variable> {
    val _sql: String = "SELECT * FROM Variables WHERE variableId = ?"
    return createFlow(__db, false, arrayOf("Variables")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, variableId.toLong())
        if (_stmt.step()) {
          readVariable(_stmt)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.prileto.elberia.`data`.Variable'.")
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getVariablesForSection(sectionId: Short?): Flow<List<Variable>> =
      queryVariables("SELECT * FROM Variables WHERE sectionId = ? ORDER BY weight ASC, variableName ASC") {
        bindShortOrNull(it, 1, sectionId)
      }

  /**
   * Reads the variables of the sections whose parent is [parentSectionId], the sections that one
   * overview level lists; a null parent means the top-level sections.
   */
  public override fun getVariablesForParentSection(parentSectionId: Short?): Flow<List<Variable>> =
      queryVariables("SELECT * FROM Variables WHERE sectionId IN (SELECT sectionId FROM Sections WHERE parentSectionId IS ?) ORDER BY weight ASC, variableName ASC") {
        bindShortOrNull(it, 1, parentSectionId)
      }

  private fun queryVariables(_sql: String, bindArgs: (SQLiteStatement) -> Unit): Flow<List<Variable>> =
      createFlow(__db, false, arrayOf("Variables", "Sections")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          bindArgs(_stmt)
          val _result: MutableList<Variable> = mutableListOf()
          while (_stmt.step()) {
            _result.add(readVariable(_stmt))
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  private fun bindShortOrNull(statement: SQLiteStatement, index: Int, value: Short?) {
    if (value == null) statement.bindNull(index) else statement.bindLong(index, value.toLong())
  }

  private fun bindVariable(statement: SQLiteStatement, entity: Variable) {
    statement.bindLong(1, entity.variableId.toLong())
    statement.bindLong(2, entity.sectionId.toLong())
    statement.bindText(3, entity.variableName)
    statement.bindText(4, entity.variableType.name)
    statement.bindLong(5, entity.weight.toLong())
    statement.bindLong(6, if (entity.showInOverview) 1L else 0L)
    statement.bindText(7, entity.defaultValue)
    statement.bindLong(8, if (entity.isRequired) 1L else 0L)
    val _tmpHelpTip: String? = entity.helpTip
    if (_tmpHelpTip == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpHelpTip)
    }
    statement.bindText(10, entity.args)
    val _tmpStableId: String? = entity.stableId
    if (_tmpStableId == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpStableId)
    }
  }

  private fun readVariable(_stmt: SQLiteStatement): Variable {
    val _columnIndexOfHelpTip: Int = getColumnIndexOrThrow(_stmt, "helpTip")
    val _columnIndexOfStableId: Int = getColumnIndexOrThrow(_stmt, "stableId")
    return Variable(
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "variableId")).toInt(),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "sectionId")).toInt().toShort(),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "variableName")),
      VariableType.valueOf(_stmt.getText(getColumnIndexOrThrow(_stmt, "variableType"))),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "weight")).toInt(),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "showInOverview")) != 0L,
      _stmt.getText(getColumnIndexOrThrow(_stmt, "defaultValue")),
      _stmt.getLong(getColumnIndexOrThrow(_stmt, "isRequired")) != 0L,
      if (_stmt.isNull(_columnIndexOfHelpTip)) null else _stmt.getText(_columnIndexOfHelpTip),
      _stmt.getText(getColumnIndexOrThrow(_stmt, "args")),
      if (_stmt.isNull(_columnIndexOfStableId)) null else _stmt.getText(_columnIndexOfStableId),
    )
  }

  public companion object {
    /**
     * The type enum is written as its name by this class itself, so no converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
