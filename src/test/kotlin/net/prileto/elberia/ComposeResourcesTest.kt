package net.prileto.elberia

import android.app.Application
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_save
import elberia.shared.generated.resources.allDrawableResources
import elberia.shared.generated.resources.marker
import elberia.shared.generated.resources.status_export_success
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.data.PhotoSource
import org.jetbrains.compose.resources.decodeToImageVector
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** Resources alone: a plain Application, so the test runs whatever state the app start is in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeResourcesTest {
    @get:Rule(order = 0) val res = ComposeResourcesRule()

    private val startLocale = Locale.getDefault()

    @After fun restoreLocale() = Locale.setDefault(startLocale)

    /** The app switches language through Locale.setDefault (LocalAppLocale); getString follows it. */
    private fun texts(tag: String): List<String> = runBlocking {
        Locale.setDefault(Locale.forLanguageTag(tag))
        listOf(
            getString(Res.string.action_save),
            getString(PhotoSource.Ask.labelRes),
            getString(Res.string.status_export_success, 2, "ZIP"),
        )
    }

    @Test
    fun stringsInDefaultZhAndZhCn() {
        assertEquals(listOf("Save", "Ask every time", "Exported 2 project(s) as ZIP"), texts("en-US"))
        assertEquals(listOf("儲存", "每次詢問", "已將 2 個專案匯出為 ZIP"), texts("zh-TW"))
        assertEquals(listOf("保存", "每次询问", "已将 2 个项目导出为 ZIP"), texts("zh-CN"))
    }

    @Test
    fun drawablesDecodeAsVectors() = runBlocking {
        val env = getSystemResourceEnvironment()
        val marker = getDrawableResourceBytes(env, Res.drawable.marker).decodeToImageVector(Density(1f))
        assertEquals(32.dp, marker.defaultWidth)
        Res.allDrawableResources.values.forEach { getDrawableResourceBytes(env, it).decodeToImageVector(Density(1f)) }
    }
}
