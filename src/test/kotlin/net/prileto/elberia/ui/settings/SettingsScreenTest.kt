/*
 * Before each test the settings screen is opened from the app bar. Each test then picks entries
 * from row menus and waits until the matching AppSettings or DisplayUnits values hold. Labels are
 * resolved from the shared string resources. The rule order sets up resources, then fresh
 * settings, then launches the activity. The update check talks to a local ReleaseServer whose base
 * URL is passed through a system property.
 */
package net.prileto.elberia.ui.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.appbar_settings
import elberia.shared.generated.resources.photo_delete_mode_delete
import elberia.shared.generated.resources.settings_check_updates
import elberia.shared.generated.resources.settings_color_theme
import elberia.shared.generated.resources.settings_gps_accuracy_label
import elberia.shared.generated.resources.settings_gps_timeout_label
import elberia.shared.generated.resources.settings_language_label
import elberia.shared.generated.resources.settings_location_zoom_label
import elberia.shared.generated.resources.settings_map_style
import elberia.shared.generated.resources.settings_photo_remove_label
import elberia.shared.generated.resources.settings_theme
import elberia.shared.generated.resources.settings_units_area
import elberia.shared.generated.resources.settings_units_custom
import elberia.shared.generated.resources.settings_units_factor
import elberia.shared.generated.resources.settings_units_length
import elberia.shared.generated.resources.settings_units_name
import elberia.shared.generated.resources.settings_units_preview
import elberia.shared.generated.resources.settings_up_to_date
import elberia.shared.generated.resources.settings_update_available
import elberia.shared.generated.resources.settings_zoom_building
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.ComposeResourcesRule
import net.prileto.elberia.MainActivity
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.DisplayUnits
import net.prileto.elberia.data.UnitSetting
import net.prileto.elberia.data.idleUntil
import net.prileto.elberia.stubs.Release
import net.prileto.elberia.ui.home.FreshSettingsRule
import net.prileto.elberia.stubs.ReleaseServer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule(order = 0) val res = ComposeResourcesRule()
    @get:Rule(order = 1) val settings = FreshSettingsRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Resolves a string resource with its format arguments, blocking until the text is ready.
     */
    private fun text(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }

    /** Opens the row's menu and picks [option]. */
    private fun choose(row: StringResource, option: String) = choose(text(row), option)
    private fun choose(row: String, option: String) {
        compose.onNodeWithText(row).performScrollTo().performClick()
        // Takes the last node carrying the option text instead of requiring exactly one match.
        compose.onAllNodesWithText(option).onLast().performClick()
    }

    @Before
    fun openSettings() {
        // Runs after the rules, so the activity is already showing the home screen.
        compose.onNodeWithContentDescription(text(Res.string.appbar_settings)).performClick()
    }

    @Test
    fun themeColourAndLanguageApplyAtOnce() {
        choose(Res.string.settings_theme, "Dark")
        choose(Res.string.settings_color_theme, "Forest")
        idleUntil { AppSettings.themeMode.value == "Dark" && AppSettings.colorTheme.value == "Forest" }
        choose(Res.string.settings_language_label, "简体中文")
        // The UI switches to the chosen language without a restart, so the title appears in that
        // language.
        idleUntil { compose.onAllNodesWithText("设置").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("显示语言").assertExists()
    }

    @Test
    fun unitsTakeAPresetOrACustomNameAndFactor() {
        choose(Res.string.settings_units_length, "km")
        // Choosing the custom entry shows the name and factor fields used below.
        choose(Res.string.settings_units_area, text(Res.string.settings_units_custom))
        compose.onNode(hasSetTextAction() and hasText(text(Res.string.settings_units_name))).performTextReplacement("ha")
        compose.onNode(hasSetTextAction() and hasText(text(Res.string.settings_units_factor))).performTextReplacement("10000")
        // With a factor of 10000, 1 m² previews as 0.0001 ha.
        compose.onNodeWithText(text(Res.string.settings_units_preview, "0.0001", "ha", "1 m²")).assertExists()
        idleUntil { DisplayUnits.current == DisplayUnits(UnitSetting.KILOMETERS, UnitSetting("ha", 10000.0)) }
    }

    @Test
    fun mapExportAndFieldSettingsArePersisted() {
        choose(Res.string.settings_map_style, "Colorful (vector)")
        // This row's label is literal text, not a string resource.
        choose("XLSX / ODS", "OpenDocument (ODS)")
        // The first toggleable node on the screen. The check below expects it to set
        // exportIncludePhotos.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        choose(Res.string.settings_gps_accuracy_label, "5 m")
        choose(Res.string.settings_gps_timeout_label, "30 s")
        // The building preset corresponds to zoom 18.0 in the check below.
        choose(Res.string.settings_location_zoom_label, text(Res.string.settings_zoom_building))
        choose(Res.string.settings_photo_remove_label, text(Res.string.photo_delete_mode_delete))
        // All persisted values are checked in one wait, since each menu choice is stored
        // asynchronously.
        idleUntil {
            AppSettings.mapStyle.value == "Colorful" && AppSettings.exportFormat.value == "ODS" &&
                AppSettings.exportIncludePhotos.value && AppSettings.gpsAccuracyTargetM.value == 5.0 &&
                AppSettings.gpsAcquireTimeoutS.value == 30.0 && AppSettings.locationMapZoom.value == 18.0 &&
                AppSettings.photoDeleteMode.value == "Delete"
        }
    }

    @Test
    fun updateCheckTellsUpToDateOrTheNewerReleaseAndRecordsTheTime() {
        // The newest release's tag decides the outcome: beta-1 shows the up-to-date text, and
        // beta-2 the update-available text, each naming that tag.
        for ((tag, expected) in listOf(
            "beta-1" to text(Res.string.settings_up_to_date, "beta-1"),
            "beta-2" to text(Res.string.settings_update_available, "beta-2"),
        )) {
            // Each server lists an older beta-0 and the tag under test, and use closes it after
            // its round.
            ReleaseServer(listOf(Release("beta-0", LocalDate.of(2025, 1, 1)), Release(tag, LocalDate.of(2026, 1, 1)))).use { server ->
                System.setProperty("elberia.releaseServer", server.baseUrl)
                compose.onNodeWithText(text(Res.string.settings_check_updates)).performScrollTo().performClick()
                idleUntil { compose.onAllNodesWithText(expected).fetchSemanticsNodes().isNotEmpty() }
            }
        }
        // A finished check stores a positive last-check time.
        idleUntil { AppSettings.lastUpdateCheckTime.value > 0L }
        // Cleared so that later tests do not reach a closed server.
        System.clearProperty("elberia.releaseServer")
    }
}
