/*
 * Sets up the database behind the app's DAOs as six SQLite tables linked by foreign keys:
 * Projects, Sections, Variables, Records, Entries and SyncLogs. The open delegate creates the
 * tables and indexes on a fresh file and switches on foreign-key enforcement each time a
 * connection opens. It then checks that each table on disk matches the expected columns, keys and
 * indexes, and it runs the 7-to-8 auto migration. The invalidation tracker watches the same six
 * table names, so a write to any of them notifies the queries that read it. Each DAO is built on
 * first request and then shared by every later caller.
 */
package net.prileto.elberia.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL")
/**
 * Every DAO accessor below returns one cached instance per database object, and each DAO is
 * constructed with this database as its argument.
 */
public class ElbeRiaDatabase_Impl : ElbeRiaDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to projectDao() still
   * construct only one ProjectDao_Impl; the five fields below follow the same pattern for their
   * DAOs.
   */
  private val _projectDao: Lazy<ProjectDao> = lazy {
    ProjectDao_Impl(this)
  }

  private val _sectionDao: Lazy<SectionDao> = lazy {
    SectionDao_Impl(this)
  }

  private val _variableDao: Lazy<VariableDao> = lazy {
    VariableDao_Impl(this)
  }

  private val _recordDao: Lazy<RecordDao> = lazy {
    RecordDao_Impl(this)
  }

  private val _entryDao: Lazy<EntryDao> = lazy {
    EntryDao_Impl(this)
  }

  private val _syncLogDao: Lazy<SyncLogDao> = lazy {
    SyncLogDao_Impl(this)
  }

  /**
   * Supplies the hooks the base class runs while opening the file: create, drop, open, pre- and
   * post-migrate, and validate.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 8 matches the target of the single auto migration added in
    // createAutoMigrations. The first hash string is the one written into room_master_table in
    // createAllTables, so the two must stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "1c1af7aa9436867def23b93c92e6bebd", "09f3cd98afc42cf6f092dad6def371a1") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Projects is keyed by its text projectId, so callers supply the id rather than getting an
        // autoincrement value; the extra unique index on the same column is also expected by the
        // validator, so dropping one without the other fails validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Projects` (`projectId` TEXT NOT NULL, `projectName` TEXT NOT NULL, `projectDescription` TEXT, `projectLastEditTime` INTEGER NOT NULL, `projectVersion` INTEGER NOT NULL, `importUrl` TEXT, PRIMARY KEY(`projectId`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Projects_projectId` ON `Projects` (`projectId`)")
        // Sections point at a project and, optionally, at a parent section. With ON DELETE
        // CASCADE, deleting a project removes its sections, and deleting a section removes every
        // section beneath it, recursively.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Sections` (`sectionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT NOT NULL, `sectionName` TEXT NOT NULL, `weight` INTEGER NOT NULL, `isLeaf` INTEGER NOT NULL, `parentSectionId` INTEGER, `onMap` TEXT, `stableId` TEXT, `titleVar` TEXT, FOREIGN KEY(`projectId`) REFERENCES `Projects`(`projectId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentSectionId`) REFERENCES `Sections`(`sectionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Sections_projectId` ON `Sections` (`projectId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Sections_parentSectionId` ON `Sections` (`parentSectionId`)")
        // A section name may appear only once per project. An insert that reuses a name within the
        // same project raises a constraint error unless the DAO chooses a conflict strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Sections_projectId_sectionName` ON `Sections` (`projectId`, `sectionName`)")
        // Variables belong to exactly one section (sectionId is NOT NULL). Deleting that section
        // cascades to its variables, and from them to their Entries.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Variables` (`variableId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `variableName` TEXT NOT NULL, `variableType` TEXT NOT NULL, `weight` INTEGER NOT NULL, `showInOverview` INTEGER NOT NULL, `defaultValue` TEXT NOT NULL, `isRequired` INTEGER NOT NULL, `helpTip` TEXT, `args` TEXT NOT NULL, `stableId` TEXT, FOREIGN KEY(`sectionId`) REFERENCES `Sections`(`sectionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Variables_sectionId` ON `Variables` (`sectionId`)")
        // Variable names are unique within a section but may repeat across sections.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Variables_sectionId_variableName` ON `Variables` (`sectionId`, `variableName`)")
        // Records are keyed by text ids and may nest through parentRecordId. Removing a section or
        // a parent record cascades to the child records and then to their entries. The deleteTime
        // column is only a nullable value; no constraint here acts on it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Records` (`recordId` TEXT NOT NULL, `sectionId` INTEGER NOT NULL, `parentRecordId` TEXT, `createdAt` INTEGER NOT NULL, `lastEditAt` INTEGER NOT NULL, `deleteTime` INTEGER, PRIMARY KEY(`recordId`), FOREIGN KEY(`sectionId`) REFERENCES `Sections`(`sectionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentRecordId`) REFERENCES `Records`(`recordId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Records_sectionId` ON `Records` (`sectionId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Records_parentRecordId` ON `Records` (`parentRecordId`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Records_recordId` ON `Records` (`recordId`)")
        // Entries join a record to a variable and hold a nullable text value. Deleting either the
        // record or the variable deletes the entry.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Entries` (`entryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `variableId` INTEGER NOT NULL, `recordId` TEXT NOT NULL, `value` TEXT, FOREIGN KEY(`variableId`) REFERENCES `Variables`(`variableId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`recordId`) REFERENCES `Records`(`recordId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Entries_variableId` ON `Entries` (`variableId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Entries_recordId` ON `Entries` (`recordId`)")
        // The composite unique index allows at most one entry per (record, variable) pair. For
        // example, a second insert for recordId "r1" with variableId 3 conflicts with the first.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Entries_recordId_variableId` ON `Entries` (`recordId`, `variableId`)")
        // Sync logs hang off a project and disappear with it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SyncLogs` (`syncId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `errorMessage` TEXT, `syncedProjectLastEditTime` INTEGER NOT NULL, `deviceInfo` TEXT NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `Projects`(`projectId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Two logs for the same project with the same syncTime value conflict, while equal times
        // on different projects are allowed.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SyncLogs_projectId_syncTime` ON `SyncLogs` (`projectId`, `syncTime`)")
        // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites that row
        // rather than adding another, so the stored hash is always the one from the most recent
        // creation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c1af7aa9436867def23b93c92e6bebd')")
      }

      // Drops only the six entity tables. room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Projects`")
        connection.execSQL("DROP TABLE IF EXISTS `Sections`")
        connection.execSQL("DROP TABLE IF EXISTS `Variables`")
        connection.execSQL("DROP TABLE IF EXISTS `Records`")
        connection.execSQL("DROP TABLE IF EXISTS `Entries`")
        connection.execSQL("DROP TABLE IF EXISTS `SyncLogs`")
      }

      // Fresh databases start empty; nothing is seeded after the tables are created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears any FTS sync triggers before a migration alters tables. No FTS tables are
        // declared in this schema.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the six tables in a fixed order: Projects, Sections, Variables, Records, Entries,
      // SyncLogs. For each, it builds an expected TableInfo and reads the actual one from the
      // connection, then compares them. It returns at the first mismatch, so only one failing
      // table is reported per open.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsProjects: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 means
        // not part of it), default value, and origin. So projectId is a non-null TEXT that is the
        // first and only key column.
        _columnsProjects.put("projectId", TableInfo.Column("projectId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProjects.put("projectName", TableInfo.Column("projectName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProjects.put("projectDescription", TableInfo.Column("projectDescription", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjects.put("projectLastEditTime", TableInfo.Column("projectLastEditTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjects.put("projectVersion", TableInfo.Column("projectVersion", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // importUrl is nullable (false) and not a key column (0), which matches the DDL where it
        // has no NOT NULL.
        _columnsProjects.put("importUrl", TableInfo.Column("importUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProjects: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProjects: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, column list, and per-column sort order. These
        // must equal what read() recovers from the existing index, including the name.
        _indicesProjects.add(TableInfo.Index("index_Projects_projectId", true,
            listOf("projectId"), listOf("ASC")))
        val _infoProjects: TableInfo = TableInfo("Projects", _columnsProjects, _foreignKeysProjects,
            _indicesProjects)
        val _existingProjects: TableInfo = read(connection, "Projects")
        // TableInfo equality covers the column map, the foreign-key set and the index set. A
        // column added to the entity but missing from the DDL, or the reverse, makes this
        // comparison fail.
        if (!_infoProjects.equals(_existingProjects)) {
          // trimMargin strips each line up to its '|'. The message is the table name with its
          // entity class, then "Expected:" followed by the expected dump, then "Found:" followed
          // by the dump read from disk.
          return RoomOpenDelegate.ValidationResult(false, """
              |Projects(net.prileto.elberia.data.Project).
              | Expected:
              |""".trimMargin() + _infoProjects + """
              |
              | Found:
              |""".trimMargin() + _existingProjects)
        }
        val _columnsSections: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSections.put("sectionId", TableInfo.Column("sectionId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSections.put("projectId", TableInfo.Column("projectId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSections.put("sectionName", TableInfo.Column("sectionName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSections.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSections.put("isLeaf", TableInfo.Column("isLeaf", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSections.put("parentSectionId", TableInfo.Column("parentSectionId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSections.put("onMap", TableInfo.Column("onMap", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSections.put("stableId", TableInfo.Column("stableId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSections.put("titleVar", TableInfo.Column("titleVar", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSections: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns, and referenced columns. Each must mirror the matching clause in the CREATE
        // TABLE text or validation fails.
        _foreignKeysSections.add(TableInfo.ForeignKey("Projects", "CASCADE", "NO ACTION",
            listOf("projectId"), listOf("projectId")))
        // The self-reference is declared like any other key, with Sections as both the owning and
        // the referenced table.
        _foreignKeysSections.add(TableInfo.ForeignKey("Sections", "CASCADE", "NO ACTION",
            listOf("parentSectionId"), listOf("sectionId")))
        val _indicesSections: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSections.add(TableInfo.Index("index_Sections_projectId", false, listOf("projectId"),
            listOf("ASC")))
        _indicesSections.add(TableInfo.Index("index_Sections_parentSectionId", false,
            listOf("parentSectionId"), listOf("ASC")))
        // Column and order lists are positional, so ("projectId", "sectionName") with ("ASC",
        // "ASC") must match the index's column order exactly; swapping the names would count as a
        // mismatch.
        _indicesSections.add(TableInfo.Index("index_Sections_projectId_sectionName", true,
            listOf("projectId", "sectionName"), listOf("ASC", "ASC")))
        val _infoSections: TableInfo = TableInfo("Sections", _columnsSections, _foreignKeysSections,
            _indicesSections)
        val _existingSections: TableInfo = read(connection, "Sections")
        if (!_infoSections.equals(_existingSections)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Sections(net.prileto.elberia.data.Section).
              | Expected:
              |""".trimMargin() + _infoSections + """
              |
              | Found:
              |""".trimMargin() + _existingSections)
        }
        val _columnsVariables: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVariables.put("variableId", TableInfo.Column("variableId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("sectionId", TableInfo.Column("sectionId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("variableName", TableInfo.Column("variableName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("variableType", TableInfo.Column("variableType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("showInOverview", TableInfo.Column("showInOverview", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("defaultValue", TableInfo.Column("defaultValue", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("isRequired", TableInfo.Column("isRequired", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("helpTip", TableInfo.Column("helpTip", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("args", TableInfo.Column("args", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVariables.put("stableId", TableInfo.Column("stableId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVariables: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysVariables.add(TableInfo.ForeignKey("Sections", "CASCADE", "NO ACTION",
            listOf("sectionId"), listOf("sectionId")))
        val _indicesVariables: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesVariables.add(TableInfo.Index("index_Variables_sectionId", false,
            listOf("sectionId"), listOf("ASC")))
        _indicesVariables.add(TableInfo.Index("index_Variables_sectionId_variableName", true,
            listOf("sectionId", "variableName"), listOf("ASC", "ASC")))
        val _infoVariables: TableInfo = TableInfo("Variables", _columnsVariables,
            _foreignKeysVariables, _indicesVariables)
        val _existingVariables: TableInfo = read(connection, "Variables")
        if (!_infoVariables.equals(_existingVariables)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Variables(net.prileto.elberia.data.Variable).
              | Expected:
              |""".trimMargin() + _infoVariables + """
              |
              | Found:
              |""".trimMargin() + _existingVariables)
        }
        val _columnsRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecords.put("recordId", TableInfo.Column("recordId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecords.put("sectionId", TableInfo.Column("sectionId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecords.put("parentRecordId", TableInfo.Column("parentRecordId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecords.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecords.put("lastEditAt", TableInfo.Column("lastEditAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecords.put("deleteTime", TableInfo.Column("deleteTime", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysRecords.add(TableInfo.ForeignKey("Sections", "CASCADE", "NO ACTION",
            listOf("sectionId"), listOf("sectionId")))
        // Records reference their own table through parentRecordId, which maps to recordId, just
        // as Sections do through parentSectionId.
        _foreignKeysRecords.add(TableInfo.ForeignKey("Records", "CASCADE", "NO ACTION",
            listOf("parentRecordId"), listOf("recordId")))
        val _indicesRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRecords.add(TableInfo.Index("index_Records_sectionId", false, listOf("sectionId"),
            listOf("ASC")))
        _indicesRecords.add(TableInfo.Index("index_Records_parentRecordId", false,
            listOf("parentRecordId"), listOf("ASC")))
        _indicesRecords.add(TableInfo.Index("index_Records_recordId", true, listOf("recordId"),
            listOf("ASC")))
        val _infoRecords: TableInfo = TableInfo("Records", _columnsRecords, _foreignKeysRecords,
            _indicesRecords)
        val _existingRecords: TableInfo = read(connection, "Records")
        if (!_infoRecords.equals(_existingRecords)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Records(net.prileto.elberia.data.Record).
              | Expected:
              |""".trimMargin() + _infoRecords + """
              |
              | Found:
              |""".trimMargin() + _existingRecords)
        }
        val _columnsEntries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEntries.put("entryId", TableInfo.Column("entryId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEntries.put("variableId", TableInfo.Column("variableId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEntries.put("recordId", TableInfo.Column("recordId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEntries.put("value", TableInfo.Column("value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysEntries.add(TableInfo.ForeignKey("Variables", "CASCADE", "NO ACTION",
            listOf("variableId"), listOf("variableId")))
        _foreignKeysEntries.add(TableInfo.ForeignKey("Records", "CASCADE", "NO ACTION",
            listOf("recordId"), listOf("recordId")))
        val _indicesEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEntries.add(TableInfo.Index("index_Entries_variableId", false, listOf("variableId"),
            listOf("ASC")))
        _indicesEntries.add(TableInfo.Index("index_Entries_recordId", false, listOf("recordId"),
            listOf("ASC")))
        // Validates the one-entry-per-record-and-variable rule that the DAOs' upserts or conflict
        // handling can rely on.
        _indicesEntries.add(TableInfo.Index("index_Entries_recordId_variableId", true,
            listOf("recordId", "variableId"), listOf("ASC", "ASC")))
        val _infoEntries: TableInfo = TableInfo("Entries", _columnsEntries, _foreignKeysEntries,
            _indicesEntries)
        val _existingEntries: TableInfo = read(connection, "Entries")
        if (!_infoEntries.equals(_existingEntries)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Entries(net.prileto.elberia.data.Entry).
              | Expected:
              |""".trimMargin() + _infoEntries + """
              |
              | Found:
              |""".trimMargin() + _existingEntries)
        }
        val _columnsSyncLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncLogs.put("syncId", TableInfo.Column("syncId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("projectId", TableInfo.Column("projectId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("syncTime", TableInfo.Column("syncTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("syncStatus", TableInfo.Column("syncStatus", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("syncedProjectLastEditTime",
            TableInfo.Column("syncedProjectLastEditTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncLogs.put("deviceInfo", TableInfo.Column("deviceInfo", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSyncLogs.add(TableInfo.ForeignKey("Projects", "CASCADE", "NO ACTION",
            listOf("projectId"), listOf("projectId")))
        val _indicesSyncLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        // Both the uniqueness and the (projectId, syncTime) column order are checked here.
        _indicesSyncLogs.add(TableInfo.Index("index_SyncLogs_projectId_syncTime", true,
            listOf("projectId", "syncTime"), listOf("ASC", "ASC")))
        val _infoSyncLogs: TableInfo = TableInfo("SyncLogs", _columnsSyncLogs,
            _foreignKeysSyncLogs, _indicesSyncLogs)
        val _existingSyncLogs: TableInfo = read(connection, "SyncLogs")
        if (!_infoSyncLogs.equals(_existingSyncLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SyncLogs(net.prileto.elberia.data.SyncLog).
              | Expected:
              |""".trimMargin() + _infoSyncLogs + """
              |
              | Found:
              |""".trimMargin() + _existingSyncLogs)
        }
        // Reached only when all six tables matched. A null message accompanies a passing result.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No FTS shadow tables and no views exist, so both maps stay empty. The table names listed must
   * match the DDL exactly, or writes to a misspelled table would never notify observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Projects", "Sections",
        "Variables", "Records", "Entries", "SyncLogs")
  }

  /**
   * The true flag tells the base clear routine that these tables have foreign keys. The list names
   * the same six tables that dropAllTables handles.
   */
  public override fun clearAllTables() {
    super.performClear(true, "Projects", "Sections", "Variables", "Records", "Entries", "SyncLogs")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so the
   * base class can match them against the converters it was given. A new DAO needs an entry here.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ProjectDao::class, ProjectDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SectionDao::class, SectionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VariableDao::class, VariableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecordDao::class, RecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EntryDao::class, EntryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncLogDao::class, SyncLogDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because the 7-to-8 auto migration takes no spec class. A migration that needs one
    // would also need its class added here.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * The autoMigrationSpecs map is not read, since the single migration added below is
       * constructed without a spec.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(ElbeRiaDatabase_AutoMigration_7_8_Impl())
    return _autoMigrations
  }

  /**
   * Each call returns the same instance, created by the lazy field on the first call; the five
   * accessors after this one behave the same way.
   */
  public override fun projectDao(): ProjectDao = _projectDao.value

  public override fun sectionDao(): SectionDao = _sectionDao.value

  public override fun variableDao(): VariableDao = _variableDao.value

  public override fun recordDao(): RecordDao = _recordDao.value

  public override fun entryDao(): EntryDao = _entryDao.value

  public override fun syncLogDao(): SyncLogDao = _syncLogDao.value
}
