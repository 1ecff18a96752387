/*
 * Android container that, when constructed, keeps the application context, starts the settings
 * loader on the main dispatcher, and opens the database only on first repository access.
 */
package net.prileto.elberia.data

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppDataContainer(private val context: Context) : AppContainer() {
    init {
        appContext = context.applicationContext
        // The scope is not kept here, so nothing cancels it and the settings collector runs for
        // the life of the process.
        AppSettings.initialize(
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
            ds    = createDataStore(context),
        )
    }

    override val db: ElbeRiaDatabase by lazy {
        getElbeRiaDatabase(getDatabaseBuilder(context))
    }

    companion object {
        fun getDataStore(context: Context): DataStore<Preferences> = createDataStore(context)
    }
}
