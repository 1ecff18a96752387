package net.prileto.elberia.data

import kotlinx.coroutines.Dispatchers

/**
 * Room queries run on the IO dispatcher rather than the caller's coroutine context.
 */
fun getElbeRiaDatabase(
    builder: androidx.room.RoomDatabase.Builder<ElbeRiaDatabase>
): ElbeRiaDatabase = builder.setQueryCoroutineContext(Dispatchers.IO).build()
