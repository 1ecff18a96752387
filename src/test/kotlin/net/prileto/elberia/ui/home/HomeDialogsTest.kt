/*
 * Compose UI tests, run under Robolectric, for three home-screen pieces: the warning list of the
 * project update dialog, the date range picker across time zones, and how long the status snackbar
 * lasts. The rules run in order: first the resources rule, then registering ComponentActivity with
 * the package manager, then the compose rule that launches that activity. Strings are looked up
 * through Compose resources, so the checks follow the text actually shown.
 */
package net.prileto.elberia.ui.home

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_ok
import elberia.shared.generated.resources.datefilter_range_full
import elberia.shared.generated.resources.status_import_error
import elberia.shared.generated.resources.update_entries_lost
import elberia.shared.generated.resources.update_name_changed
import elberia.shared.generated.resources.update_warn_type
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atStartOfDayIn
import net.prileto.elberia.ComposeResourcesRule
import net.prileto.elberia.data.DateFilter
import net.prileto.elberia.data.appContainer
import net.prileto.elberia.data.idleUntil
import net.prileto.elberia.data.DiffStatus
import net.prileto.elberia.data.ProjectDiff
import net.prileto.elberia.data.SectionDiff
import net.prileto.elberia.data.VariableDiff
import net.prileto.elberia.ui.components.DateRangePickerDialog
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {
    @get:Rule(order = 0) val res = ComposeResourcesRule()
    /** createComposeRule's host activity, which no merged manifest declares here. */
    @get:Rule(order = 1) val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Registering ComponentActivity with the shadow package manager lets createComposeRule
            // start it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }
    @get:Rule(order = 2) val compose = createComposeRule()

    /**
     * getString suspends, so it is run blocking inside the test bodies, which do not suspend.
     */
    private fun text(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }

    @Test
    fun updateDialogShowsEachWarningOnceAndARenameAsOldToNew() {
        // Variable a is renamed to b and also changes type. Each warning must appear once, and no
        // entries-lost warning may appear.
        val diff = ProjectDiff(
            1, 2, projectNameChanged = true, projectDescriptionChanged = false,
            sectionDiffs = listOf(
                SectionDiff(
                    "Sites", "Sites", DiffStatus.MODIFIED,
                    listOf(VariableDiff("a", "b", DiffStatus.MODIFIED, listOf("name", "type:Int->Float"))),
                )
            ),
        )
        compose.setContent { ProjectUpdateDialog("P", diff, {}, {}, {}) }
        // onNodeWithText fails when more than one node matches, so assertExists also proves that
        // the warning is shown only once.
        compose.onNodeWithText(text(Res.string.update_name_changed)).assertExists()
        compose.onNodeWithText(text(Res.string.update_warn_type)).assertExists()
        compose.onNodeWithText(text(Res.string.update_entries_lost), substring = true).assertDoesNotExist()
        // The rename is shown as a->b, so only the type change is left inside the parentheses.
        compose.onNodeWithText("[mod]  a->b  (type:Int->Float)", substring = true).assertExists()
    }

    @Test
    fun datePickerKeepsTheChosenDaysEastAndWestOfUtc() {
        val saved = TimeZone.getDefault()
        var shown by mutableStateOf<DateFilter.Custom?>(null)
        var confirmed: DateFilter? = null
        // key(it) rebuilds the dialog for each new filter, so the dialog starts from that filter's
        // range instead of keeping the earlier one.
        compose.setContent { shown?.let { key(it) { DateRangePickerDialog(it, {}, { confirmed = it }) } } }
        try {
            for (zone in listOf("Asia/Tokyo", "America/New_York")) {
                // The Java default zone and the kotlinx zone are set to the same place. Tokyo lies
                // east of UTC and New York west of it.
                TimeZone.setDefault(TimeZone.getTimeZone(zone))
                val tz = kotlinx.datetime.TimeZone.of(zone)
                val from = LocalDate(2024, 3, 10).atStartOfDayIn(tz).toEpochMilliseconds()
                // One millisecond before midnight of 13 March is the last moment of 12 March, so
                // the picker should show 10 to 12 March.
                val to = LocalDate(2024, 3, 13).atStartOfDayIn(tz).toEpochMilliseconds() - 1
                shown = DateFilter.Custom(from, to)
                compose.onNodeWithText(text(Res.string.datefilter_range_full, "2024-03-10", "2024-03-12")).assertExists()
                compose.onNodeWithText(text(Res.string.action_ok)).performClick()
                compose.waitForIdle()
                // Confirming without a change must give back the same filter in both zones. The
                // zone name is passed as the assertion message.
                assertEquals(zone, shown, confirmed)
            }
        } finally {
            // The default zone is put back so that later tests do not run in Tokyo or New York
            // time.
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun statusShowsAsSnackbarAndIsClearedWhenTheScreenLeaves() {
        val viewModel = HomeViewModel(appContainer().projectsRepository)
        var shown by mutableStateOf(true)
        // HomeScreen sits under a flag, so setting the flag to false removes it from the
        // composition.
        compose.setContent { if (shown) HomeScreen({}, viewModel, {}) }
        // The clock stands still, so the snackbar stays until the screen leaves.
        compose.mainClock.autoAdvance = false
        // "[unclosed" is not valid YAML, so the import fails and sets a status message.
        viewModel.importProjectFromText("Name: [unclosed")
        idleUntil { viewModel.homeUiState.value.statusMessage != null }
        val message = viewModel.homeUiState.value.statusMessage!!
        // Formatting the template with an empty argument gives the fixed prefix that every import
        // error message starts with.
        assertTrue(message.startsWith(text(Res.string.status_import_error, "")))
        // The clock is paused, so it is moved forward by hand to let the snackbar appear.
        compose.mainClock.advanceTimeBy(1_000)
        // Only the first line is matched, because the message can span several lines.
        compose.onNodeWithText(message.lineSequence().first(), substring = true).assertExists()
        // Leaving takes one frame; the snackbar would need four seconds to end by itself.
        compose.mainClock.autoAdvance = true
        shown = false
        compose.waitForIdle()
        // The status is cleared only because the screen left; the snackbar had not run out on its
        // own.
        assertNull(viewModel.homeUiState.value.statusMessage)
    }
}
