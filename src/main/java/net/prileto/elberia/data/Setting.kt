/*
 * Exposes one DataStore preference key as a StateFlow that starts at the default. bind must run
 * before set, because dataStore is lateinit. set only writes to the store, and flow changes only
 * when update receives new Preferences.
 */
package net.prileto.elberia.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class Setting<T>(
    private val key: Preferences.Key<T>,
    private val defaultValue: T
) {
    private lateinit var dataStore: DataStore<Preferences>
    private val _flow = MutableStateFlow(defaultValue)
    val flow: StateFlow<T> = _flow.asStateFlow()
    val value: T get() = _flow.value

    internal fun bind(ds: DataStore<Preferences>) { dataStore = ds }
    /**
     * A missing key falls back to the default value.
     */
    internal fun update(prefs: Preferences) { _flow.value = prefs[key] ?: defaultValue }

    suspend fun set(newValue: T) {
        dataStore.edit { prefs -> prefs[key] = newValue }
    }
}
