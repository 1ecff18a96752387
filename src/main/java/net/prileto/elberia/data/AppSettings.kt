/*
 * Holds app preferences as typed settings, each with a key and a default, backed by one DataStore
 * that loads stored values in the background. initialize must run first: it binds every setting to
 * the store and starts a collector that refreshes all settings on each change, while awaitReady
 * lets callers wait for the first load. Also lists the selectable languages and fetches the latest
 * release tag and page link.
 */
package net.prileto.elberia.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

object AppSettings {
    private var dataStore: DataStore<Preferences>? = null
    /**
     * Filled by setting() as each property below initializes, in declaration order; initialize and
     * the collector walk this list.
     */
    internal val all = mutableListOf<Setting<*>>()

    /**
     * Every property declared through this is registered in all, so initialize binds and updates
     * it.
     */
    private fun <T : Any> setting(key: Preferences.Key<T>, default: T): Setting<T> =
        Setting(key, default).also { all += it }

    val appLanguage         = setting(stringPreferencesKey("app_language"), "")
    val exportFormat        = setting(stringPreferencesKey("export_format"), "XLSX")
    val exportIncludePhotos = setting(booleanPreferencesKey("export_include_photos"), false)
    val locationMapZoom     = setting(doublePreferencesKey("location_map_zoom"), 16.0)
    val gpsAccuracyTargetM  = setting(doublePreferencesKey("gps_accuracy_target_m"), 20.0)
    val gpsAcquireTimeoutS  = setting(doublePreferencesKey("gps_acquire_timeout_s"), 15.0)
    val savedLocation       = setting(stringPreferencesKey("saved_location"), "")
    val tourProjectImported = setting(booleanPreferencesKey("tour_project_imported"), false)
    val lengthUnitLabel     = setting(stringPreferencesKey("length_unit_label"), "m")
    val lengthUnitFactor    = setting(doublePreferencesKey("length_unit_factor"), 1.0)
    val areaUnitLabel       = setting(stringPreferencesKey("area_unit_label"), "m²")
    val areaUnitFactor      = setting(doublePreferencesKey("area_unit_factor"), 1.0)
    val mapStyle            = setting(stringPreferencesKey("map_style"), "OsmRaster")
    val themeMode           = setting(stringPreferencesKey("theme_mode"), "System")
    val colorTheme          = setting(stringPreferencesKey("color_theme"), "Ocean")
    val photoDeleteMode     = setting(stringPreferencesKey("photo_delete_mode"), "LinkOnly")
    val lastUpdateCheckTime = setting(longPreferencesKey("last_updat_check_time"), 0L)

    // Completed once stored preferences have been loaded into the settings.
    private val _ready = CompletableDeferred<Unit>()

    fun initialize(scope: CoroutineScope, ds: DataStore<Preferences>) {
        dataStore = ds
        all.forEach { it.bind(ds) }
        // Each preferences emission updates every setting. Only the first emission completes
        // _ready; later complete calls do nothing. A store that can't be read counts as empty, so
        // the defaults load.
        scope.launch {
            ds.data.catch { emit(emptyPreferences()) }
                .collect { prefs ->
                    all.forEach { it.update(prefs) }
                    _ready.complete(Unit)
                }
        }
    }

    /**
     * Suspends until the first emission has been applied; if initialize never runs, this never
     * returns.
     */
    suspend fun awaitReady() = _ready.await()
}

/**
 * Pairs of a language tag and the name shown for it, in display order.
 */
val SupportedLanguages: List<Pair<String, String>> = listOf(
    "en" to "English",
    "zh"    to "繁體中文",
    "zh-CN" to "简体中文",
)

/**
 * Returns the release tag and web page link, or null when the request, the JSON decoding or
 * anything else in the block throws.
 */
suspend fun fetchLatestAppRelease(): Pair<String, String>? = runCatching {
    val body = httpGetText(
        System.getProperty("elberia.releaseServer", "https://codeberg.org") + "/api/v1/repos/example-user/ElbeRia/releases/latest"
    )
    // Fields other than those CodebergRelease declares are skipped instead of failing the decode.
    val json = Json { ignoreUnknownKeys = true }
    val r = json.decodeFromString<CodebergRelease>(body)
    r.tagName to r.htmlUrl
}.getOrNull()
