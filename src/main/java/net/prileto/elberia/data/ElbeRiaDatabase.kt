/*
 * Declares the Room database with six entity tables at schema version 8 and exposes one DAO
 * accessor per entity. An automatic migration is listed for each step from 1 to 8, so a database
 * at any older version can be upgraded in place. The step from 6 to 7 also takes DropSpawnChild as
 * its spec.
 */
package net.prileto.elberia.data

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import kotlinx.coroutines.Dispatchers

@Database(
    entities = [Project::class, Section::class, Variable::class, Record::class, Entry::class, SyncLog::class],
    version = 8,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7, spec = ElbeRiaDatabase.DropSpawnChild::class),
        AutoMigration(from = 7, to = 8)
    ]
)
abstract class ElbeRiaDatabase : RoomDatabase() {
    class DropSpawnChild : AutoMigrationSpec

    abstract fun projectDao(): ProjectDao
    abstract fun sectionDao(): SectionDao
    abstract fun variableDao(): VariableDao
    abstract fun recordDao(): RecordDao
    abstract fun entryDao(): EntryDao
    abstract fun syncLogDao(): SyncLogDao
}

/**
 * The caller supplies the platform's builder, and this only sets the query coroutine context to
 * Dispatchers.IO before building.
 */
fun getElbeRiaDatabase(
    builder: RoomDatabase.Builder<ElbeRiaDatabase>
): ElbeRiaDatabase = builder.setQueryCoroutineContext(Dispatchers.IO).build()
