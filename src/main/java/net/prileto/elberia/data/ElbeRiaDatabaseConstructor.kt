/*
 * Supplies Room with a way to create the ElbeRiaDatabase_Impl instance.
 */
package net.prileto.elberia.data

import androidx.room.RoomDatabaseConstructor

object ElbeRiaDatabaseConstructor : RoomDatabaseConstructor<ElbeRiaDatabase> {
    override fun initialize(): ElbeRiaDatabase = ElbeRiaDatabase_Impl()
}
