/*
 * Robolectric test that AppSettings values are saved to the DataStore file under filesDir and
 * loaded again when a new AppDataContainer starts on a copy of that folder. It also checks that a
 * settings file that can't be read does not keep the values from the previous load.
 */
package net.prileto.elberia.data

import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.ElbeRiaApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun settingsPersistAcrossARestartOfTheContainer() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<ElbeRiaApplication>()
        AppSettings.exportFormat.change("ODS")
        AppSettings.locationMapZoom.change(12.5)
        // The files folder as the next start finds it; later changes in this process don't reach it.
        val nextStart = File(app.cacheDir, "next-start").also { app.filesDir.copyRecursively(it) }
        AppSettings.exportFormat.change("XLSX")
        AppSettings.locationMapZoom.change(16.0)

        // The ContextWrapper points the new container's filesDir at the copy. Loading happens
        // asynchronously, so the test waits for the values to arrive.
        AppDataContainer(object : ContextWrapper(app) { override fun getFilesDir() = nextStart })
        idleUntil { AppSettings.exportFormat.value == "ODS" && AppSettings.locationMapZoom.value == 12.5 }

        // A settings file that can't be read loads the defaults.
        val corrupt = File(app.cacheDir, "corrupt").also { it.mkdirs(); File(it, DATA_STORE_FILE_NAME).writeText("not preferences") }
        AppDataContainer(object : ContextWrapper(app) { override fun getFilesDir() = corrupt })
        // The expected values match those set before the copy was loaded, so the check passes only
        // once loading the corrupt file has replaced the ODS and 12.5 left by the previous
        // container.
        idleUntil { AppSettings.exportFormat.value == "XLSX" && AppSettings.locationMapZoom.value == 16.0 }
    }
}
