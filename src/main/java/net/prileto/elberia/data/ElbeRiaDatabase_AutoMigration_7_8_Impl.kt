/*
 * Moves the Sections table from schema version 7 to 8 by rebuilding it. A new table is created
 * with the target definition, every row is copied across, the old table is dropped and the new one
 * takes its name. The indexes are then recreated, foreign keys are checked, and the DropSpawnChild
 * spec's post-migrate hook runs last.
 */
package net.prileto.elberia.data

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

internal class ElbeRiaDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {
    private val callback: AutoMigrationSpec = ElbeRiaDatabase.DropSpawnChild()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Sections` (`sectionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT NOT NULL, `sectionName` TEXT NOT NULL, `weight` INTEGER NOT NULL, `isLeaf` INTEGER NOT NULL, `parentSectionId` INTEGER, `onMap` TEXT, `stableId` TEXT, `titleVar` TEXT, FOREIGN KEY(`projectId`) REFERENCES `Projects`(`projectId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentSectionId`) REFERENCES `Sections`(`sectionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("INSERT INTO `_new_Sections` (`sectionId`,`projectId`,`sectionName`,`weight`,`isLeaf`,`parentSectionId`,`onMap`,`stableId`,`titleVar`) SELECT `sectionId`,`projectId`,`sectionName`,`weight`,`isLeaf`,`parentSectionId`,`onMap`,`stableId`,`titleVar` FROM `Sections`")
        connection.execSQL("DROP TABLE `Sections`")
        connection.execSQL("ALTER TABLE `_new_Sections` RENAME TO `Sections`")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Sections_projectId` ON `Sections` (`projectId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Sections_parentSectionId` ON `Sections` (`parentSectionId`)")
        // If any version 7 rows share a projectId and sectionName, building this unique index
        // fails and the migration aborts.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Sections_projectId_sectionName` ON `Sections` (`projectId`, `sectionName`)")
        // This runs after the rename, so the parentSectionId reference to `Sections` now resolves
        // to the rebuilt table, and any violation makes the check throw.
        foreignKeyCheck(connection, "Sections")
        callback.onPostMigrate(connection)
    }
}
