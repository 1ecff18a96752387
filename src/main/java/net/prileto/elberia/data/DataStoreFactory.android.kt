/*
 * Android entry point that puts the preferences store file in the app's private files directory.
 */
package net.prileto.elberia.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

fun createDataStore(context: Context): DataStore<Preferences> =
    createDataStore(producePath = { context.filesDir.resolve(DATA_STORE_FILE_NAME).absolutePath })
