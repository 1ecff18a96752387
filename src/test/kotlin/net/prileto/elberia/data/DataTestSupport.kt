package net.prileto.elberia.data

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import net.prileto.elberia.ElbeRiaApplication
import org.robolectric.Shadows.shadowOf

/** The container that the application built at its start, on its file database. */
fun appContainer(): AppContainer = ApplicationProvider.getApplicationContext<ElbeRiaApplication>().container

/** Runs the main looper, where AppSettings collects the stored preferences, until [done]. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Sets a setting as the settings screen does and waits until the app has read it back. */
suspend fun <T> Setting<T>.change(newValue: T) {
    set(newValue)
    idleUntil { value == newValue }
}

/** Rows now in [table] of the app's database file. */
fun rowCount(table: String): Long {
    val path = ApplicationProvider.getApplicationContext<ElbeRiaApplication>().getDatabasePath(DATABASE_FILE_NAME).path
    return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { DatabaseUtils.queryNumEntries(it, table) }
}

/** Serves whatever [body] returns at http://127.0.0.1:<free port>/project.yaml. */
class YamlServer(var body: String) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/project.yaml") { ex ->
            val bytes = body.encodeToByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/project.yaml"
    override fun close() = server.stop(0)
}

const val SURVEY_UUID = "5b7e4c1a-0000-4000-8000-000000000001"

/**
 * A three-level survey (Site > Plot > Tree) whose variables cover every VariableType, with
 * options, ranges, defaults and flags.
 */
fun surveyYaml(version: Int = 1, extraSiteVariable: String = "") = """
Name: Survey
UUID: $SURVEY_UUID
Description: Field survey
Version: $version
Sections:
  Site:
    StableId: site
    OnMap: Where
    Variables:
      Name: {Type: String, StableId: name, Required: true, Overview: true, Tip: Site name}
      Kind: {Type: Option, Options: [wood, field], NumValues: 2, Default: wood}
      Where: {Type: LocationMap}
      Notes: {Type: Markdown}
$extraSiteVariable
  Plot:
    Parent: Site
    TitleVar: Name
    Variables:
      Height: {Type: Float, Min: 0, Max: 40.5, Step: 0.5, NumDigits: 1}
      Count: {Type: Int, AutoFillLastIncrement: true}
      Done: {Type: Boolean}
      Day: {Type: Date, AutoNow: true}
      Hour: {Type: Time}
      Stamp: {Type: DateTime}
      Path: {Type: PathMap}
      Area: {Type: PolygonMap}
  Tree:
    Parent: Plot
    Variables:
      Species: {Type: OptionCount, Options: [oak, ash], Default: {oak: 1, ash: 2}}
      Picture: {Type: Photo, Multiple: true, AutoFillLast: true}
      Sound: {Type: Audio}
"""
