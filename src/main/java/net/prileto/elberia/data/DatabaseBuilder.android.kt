package net.prileto.elberia.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

const val DATABASE_FILE_NAME = "elberia.db"

/**
 * A file database in the app's database folder, made by the committed ElbeRiaDatabase_Impl.
 */
fun getDatabaseBuilder(context: Context): RoomDatabase.Builder<ElbeRiaDatabase> {
    val appContext = context.applicationContext
    val dbFile = appContext.getDatabasePath(DATABASE_FILE_NAME)
    return Room.databaseBuilder<ElbeRiaDatabase>(
        context = appContext,
        name = dbFile.absolutePath,
        factory = { ElbeRiaDatabase_Impl() },
    )
}
