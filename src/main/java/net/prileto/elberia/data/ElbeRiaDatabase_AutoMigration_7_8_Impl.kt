package net.prileto.elberia.data

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection

internal class ElbeRiaDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {
    private val callback: AutoMigrationSpec = ElbeRiaDatabase.DropSpawnChild()

    override fun migrate(connection: SQLiteConnection) {
        // SQLite cannot change a table's columns in place, so Sections is rebuilt: create a copy,
        // fill it, drop the old one, rename.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_Sections` (`sectionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT NOT NULL, `sectionName` TEXT NOT NULL, `weight` INTEGER NOT NULL, `isLeaf` INTEGER NOT NULL, `parentSectionId` INTEGER, `onMap` TEXT, `stableId` TEXT, `titleVar` TEXT, FOREIGN KEY(`projectId`) REFERENCES `Projects`(`projectId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentSectionId`) REFERENCES `Sections`(`sectionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SQLite.execSQL(connection, "INSERT INTO `_new_Sections` (`sectionId`,`projectId`,`sectionName`,`weight`,`isLeaf`,`parentSectionId`,`onMap`,`stableId`,`titleVar`) SELECT `sectionId`,`projectId`,`sectionName`,`weight`,`isLeaf`,`parentSectionId`,`onMap`,`stableId`,`titleVar` FROM `Sections`")
        SQLite.execSQL(connection, "DROP TABLE `Sections`")
        SQLite.execSQL(connection, "ALTER TABLE `_new_Sections` RENAME TO `Sections`")
        // Indexes went away with the dropped table and must be recreated on the renamed one.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Sections_projectId` ON `Sections` (`projectId`)")
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Sections_parentSectionId` ON `Sections` (`parentSectionId`)")
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Sections_projectId_sectionName` ON `Sections` (`projectId`, `sectionName`)")
        // Fails the migration if any copied row breaks a foreign key.
        DBUtil.foreignKeyCheck(connection, "Sections")
        // The spec's hook runs only after the new table is in place.
        callback.onPostMigrate(connection)
    }
}
