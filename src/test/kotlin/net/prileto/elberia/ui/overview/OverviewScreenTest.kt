/*
 * Drives the overview screen end to end: MainActivity runs in a 400×800 dp window under
 * Robolectric, and the YAML project is imported before each test. Records are seeded straight
 * through the app container's repositories. Each test then acts through the UI by text and content
 * description, and checks the outcome in the UI or by reading the repositories back. Location is
 * faked by granting permission and by using the LocationManager shadow to enable GPS and feed it
 * fixes. The resources rule is ordered outside the compose rule, so it is in place before the
 * activity launches.
 */
package net.prileto.elberia.ui.overview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.ComposeResourcesRule
import net.prileto.elberia.ElbeRiaApplication
import net.prileto.elberia.MainActivity
import net.prileto.elberia.data.DisplayUnits
import net.prileto.elberia.data.Record
import net.prileto.elberia.data.Section
import net.prileto.elberia.formatTimestamp
import net.prileto.elberia.ui.map.formatPolygonArea
import net.prileto.elberia.ui.map.samplesFromString
import net.prileto.elberia.ui.map.toPositions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The same UUID names the imported project and scopes every section lookup.
 */
private const val UUID = "7a0c2e1b-0000-4000-8000-00000000000f"
/**
 * Plots places records by a polygon and owns the child section Trees. Sites places records by a
 * single location. Every variable is shown in the overview.
 */
private const val YAML = """
Name: Field test
UUID: $UUID
Sections:
  Plots:
    OnMap: Area
    Variables:
      Label: {Type: String, Overview: true}
      Area: {Type: PolygonMap, Overview: true}
      Checked: {Type: Boolean, Overview: true}
  Trees:
    Parent: Plots
    Variables:
      Species: {Type: String, Overview: true}
  Sites:
    OnMap: Spot
    Variables:
      Name: {Type: String, Overview: true}
      Spot: {Type: LocationMap, Overview: true}
"""
/**
 * A single longitude,latitude sample in the stored text form, matching grantLocation's default
 * fix.
 */
private const val HERE = "121.5,25.0"

/** The overview's jobs, from the home screen through the app's nav graph on an imported project. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class OverviewScreenTest {
    @get:Rule(order = 0) val res = ComposeResourcesRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so it resolves through the running activity's application at each use.
     */
    private val repo get() = (compose.activity.application as ElbeRiaApplication).container.projectsRepository
    private val recordRepo get() = (compose.activity.application as ElbeRiaApplication).container.recordRepository

    /**
     * Polls for up to 20 s, idling compose before each check. A node is matched by text (exact
     * unless substring is set) or by content description, and the wait fails if none appears in
     * time.
     */
    private fun waitFor(text: String, description: Boolean = false, substring: Boolean = false) = compose.waitUntil(20_000) {
        compose.waitForIdle()
        (if (description) compose.onAllNodesWithContentDescription(text) else compose.onAllNodesWithText(text, substring))
            .fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Checks once, without waiting, that no node carries exactly this text.
     */
    private fun gone(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    private fun section(name: String): Section = runBlocking {
        // first() takes the current list from the flow, and the outer first throws if the section
        // name is unknown.
        repo.sectionDao.getSectionsForProject(UUID).first().first { it.sectionName == name }
    }

    /** The active records of a root section, each with its values by variable name. */
    private fun rows(name: String): Map<Record, Map<String, String?>> = runBlocking {
        val overview = (compose.activity.application as ElbeRiaApplication).container.overviewRepository
        // The project is switched before the survey data is read, and the data is taken with both
        // arguments null.
        overview.switchProject(UUID)
        // The matching section's records map to their values keyed by variable name.
        overview.getSurveyData(null, null).first().data.entries.first { it.key.sectionName == name }.value
            .mapValues { (_, pairs) -> pairs.associate { it.first.variableName to it.second.value } }
    }

    private fun records(name: String) = rows(name).keys

    /**
     * Creates the record, under the parent record id if one is given, then writes values keyed by
     * variable id. It returns the new id, and getValue throws on an unknown variable name.
     */
    private fun addRecord(name: String, values: Map<String, String>, parent: String? = null): String = runBlocking {
        val s = section(name)
        val ids = repo.variableDao.getVariablesForSection(s.sectionId).first().associate { it.variableName to it.variableId }
        recordRepo.addNewRecord(s.sectionId, parent).also { id ->
            recordRepo.updateRecordEntries(id, values.mapKeys { ids.getValue(it.key) })
        }
    }

    @Before
    fun importProject() = runBlocking<Unit> { repo.importProjectFromYaml(YAML) }

    /**
     * Starts from the home screen's project name, then selects the section tab.
     */
    private fun openProject(tab: String = "Plots") {
        waitFor("Field test")
        compose.onNodeWithText("Field test").performClick()
        waitFor(tab)
        compose.onNodeWithText(tab).performClick()
        compose.waitForIdle()
    }

    private fun checkboxes() =
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox) and !hasContentDescription("Filter records"))

    /**
     * The top edge in root coordinates, used to compare row order.
     */
    private fun rowTop(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** Taps the map [dx], [dy] dp from its centre; the map fills the space below the tabs. */
    private fun tapMap(tab: String, dx: Float = 0f, dy: Float = 0f) {
        val tabs = compose.onNodeWithText(tab).fetchSemanticsNode().boundsInRoot
        val root = compose.onRoot().fetchSemanticsNode().boundsInRoot
        val density = compose.activity.resources.displayMetrics.density
        compose.onRoot().performTouchInput {
            // The y coordinate sits midway between the tabs' bottom and the root's bottom. Offsets
            // are in dp and scaled by density, so dx 60 at density 2 moves 120 px.
            click(Offset(root.center.x + dx * density, (tabs.bottom + root.bottom) / 2 + dy * density))
        }
        compose.waitForIdle()
    }

    private fun grantLocation(longitude: Double = 121.5, latitude: Double = 25.0) {
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = compose.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A last known fix lets the map show a position without waiting for an update.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(longitude, latitude))
    }

    private fun location(longitude: Double, latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        // An accuracy of 5 m is what the map badge later shows as "GPS ±5 m".
        this.longitude = longitude; this.latitude = latitude; accuracy = 5f; time = System.currentTimeMillis()
    }

    @Test
    fun opensProjectWithOneTabPerRootSectionAndFormattedOverviewColumns() {
        // Three vertices make a closed triangle of about 0.001° sides.
        val polygon = "121.5,25.0;121.501,25.0;121.501,25.001"
        val id = addRecord("Plots", mapOf("Label" to "North plot", "Area" to polygon, "Checked" to "true"))
        openProject()
        compose.onNodeWithText("Sites").assertExists()
        // Trees has a parent section, so it gets no tab of its own.
        assertTrue(gone("Trees"))
        // "Yes" is how the Boolean value "true" is shown.
        listOf("Label", "Area", "Checked", "North plot", "Yes").forEach { compose.onNodeWithText(it).assertExists() }
        // The expected area text comes from the same formatter and display units the screen uses.
        compose.onNodeWithText(formatPolygonArea(samplesFromString(polygon)!!.toPositions(), DisplayUnits.current)).assertExists()
        val created = records("Plots").single { it.recordId == id }.createdAt
        // The creation column shows the date and time on two lines.
        compose.onNodeWithText(formatTimestamp(created, "yyyy-MM-dd\nHH:mm")).assertExists()
    }

    @Test
    fun sortsByCreationTimeBothWays() {
        val first = addRecord("Sites", mapOf("Name" to "Older"))
        // Make the newer record's id sort before the older one's, so an id sort would show it first.
        var second: String
        do {
            Thread.sleep(2)
            second = addRecord("Sites", mapOf("Name" to "Newer"))
            // A try whose id sorts after the first is deleted, so only one "Newer" record is left.
            if (second > first) runBlocking { recordRepo.deleteRecords(listOf(second)) }
        } while (second > first)
        openProject("Sites")
        // By default the older record is listed above the newer one.
        assertTrue(rowTop("Older") < rowTop("Newer"))
        compose.onNodeWithContentDescription("Sort by created date").performClick()
        compose.waitForIdle()
        assertTrue(rowTop("Newer") < rowTop("Older"))
    }

    @Test
    fun filtersByPresetAndCustomRangeAndKeepsTheFilter() {
        addRecord("Sites", mapOf("Name" to "Today's site"))
        openProject("Sites")
        val filter = compose.onNodeWithContentDescription("Filter records")
        // The filter starts off, and picking a preset turns it on.
        filter.assertIsOff().performClick()
        waitFor("Last 7 days")
        compose.onNodeWithText("Last 7 days").performClick()
        compose.waitForIdle()
        filter.assertIsOn()
        compose.onNodeWithText("Today's site").assertExists()

        // A custom range of two days that leave out today hides the record.
        filter.performClick()
        waitFor("Custom range…")
        compose.onNodeWithText("Custom range…").performClick()
        waitFor("Select start date")
        val today = LocalDate.now()
        // The range starts on the 1st of the month, or on the 5th if today is the 1st or 2nd, so
        // the two days never include today. On the 15th it picks the 1st and 2nd; on the 2nd it
        // picks the 5th and 6th.
        val start = today.withDayOfMonth(if (today.dayOfMonth > 2) 1 else 5)
        listOf(start, start.plusDays(1)).forEach {
            // Day cells of the date picker are found by their full US-format label.
            compose.onNodeWithText(it.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US))).performClick()
        }
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()
        assertTrue(gone("Today's site"))

        // Recreating the activity checks that the filter and its effect survive.
        compose.activityRule.scenario.recreate()
        waitFor("Sites")
        compose.onNodeWithContentDescription("Filter records").assertIsOn()
        assertTrue(gone("Today's site"))

        compose.onNodeWithContentDescription("Filter records").performClick()
        waitFor("All")
        // Choosing "All" removes the filter and switches the toggle back off.
        compose.onNodeWithText("All").performClick()
        waitFor("Today's site")
        compose.onNodeWithContentDescription("Filter records").assertIsOff()
    }

    @Test
    fun addButtonCreatesARecordAndOpensIt() {
        openProject("Sites")
        compose.onNodeWithContentDescription("Add new record").performClick()
        // Waits until the repository holds the new record before checking the screen.
        compose.waitUntil(20_000) { compose.waitForIdle(); records("Sites").size == 1 }
        waitFor("Field test/Sites")
        // The missing sort button shows the overview has been left for the record screen.
        assertTrue(gone("Sort by created date"))
        compose.onNodeWithText("No location set").assertExists()
    }

    @Test
    fun selectsRecordsAndDeletesThemAfterConfirming() {
        listOf("One", "Two", "Three").forEach { addRecord("Sites", mapOf("Name" to it)) }
        openProject("Sites")
        // A long press enters selection mode with that row selected.
        compose.onNodeWithText("One").performTouchInput { longClick() }
        waitFor("1 records selected")
        // Leaving selection mode clears the table's selection too.
        compose.onNodeWithContentDescription("Cancel").performClick()
        compose.waitForIdle()
        // With no checkboxes left, the table has left selection mode.
        assertTrue(checkboxes().fetchSemanticsNodes().isEmpty())

        compose.onNodeWithText("Two").performTouchInput { longClick() }
        waitFor("1 records selected")
        // In selection mode a plain click adds a row instead of opening it.
        compose.onNodeWithText("Three").performClick()
        waitFor("2 records selected")
        // The first box is off while two rows are selected, and clicking it selects all three.
        checkboxes()[0].assertIsOff().performClick()
        waitFor("3 records selected")
        checkboxes()[0].assertIsOn()
        compose.onNodeWithContentDescription("Delete").performClick()
        waitFor("Delete 3 records?")
        compose.onNodeWithText("Yes").performClick()
        // Polls until the records are gone both from storage and from the table.
        compose.waitUntil(20_000) { compose.waitForIdle(); records("Sites").isEmpty() && gone("One") }
        assertTrue(checkboxes().fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun chevronOpensChildSectionsAndBackReturnsOneLevelThenHome() {
        val plot = addRecord("Plots", mapOf("Label" to "North plot"))
        addRecord("Trees", mapOf("Species" to "Oak"), parent = plot)
        openProject()
        // The chevron on the plot row opens its Trees children.
        compose.onNodeWithContentDescription("View child records").performClick()
        waitFor("Oak")
        compose.onNodeWithText("Trees").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("North plot")
        assertTrue(gone("Oak"))
        // Each Back goes up one level: from the child section to the plots, then to home.
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("Field test")
        assertTrue(gone("North plot"))
    }

    @Test
    fun mapModeShowsMarkersWhoseDialogOpensOrDeletesRecords() {
        addRecord("Sites", mapOf("Name" to "First", "Spot" to HERE))
        addRecord("Sites", mapOf("Name" to "Second", "Spot" to HERE))
        openProject("Sites")
        compose.onNodeWithContentDescription("Switch view mode").performClick()
        compose.waitForIdle()
        // The map replaces the table, so the record names are no longer shown.
        assertTrue(gone("First"))
        // Both records share one spot, so a single tap at the centre, where the camera is expected
        // to start, lists both in one dialog.
        tapMap("Sites")
        waitFor("Records (2)")
        compose.onNodeWithText("First").performTouchInput { longClick() }
        // A long press in the dialog selects a record and offers deleting it.
        waitFor("Delete 1")
        compose.onNodeWithText("Delete 1").performClick()
        waitFor("Delete 1 records?")
        compose.onNodeWithText("Yes").performClick()
        compose.waitUntil(20_000) { compose.waitForIdle(); records("Sites").size == 1 }

        tapMap("Sites")
        waitFor("Records (1)")
        compose.onNodeWithText("Second").performClick()
        waitFor("Field test/Sites")
        compose.onNodeWithText("Second").assertExists()
    }

    @Test
    fun createsARecordFromTheMapEditorAndCancelLeavesNothing() {
        grantLocation()
        openProject("Plots")
        compose.onNodeWithContentDescription("Switch view mode").performClick()
        compose.onNodeWithContentDescription("Add new record").performClick()
        waitFor("Tap map to add vertices")
        // A first vertex is placed, then cancelled, and no record may be created.
        tapMap("Plots")
        compose.onNodeWithContentDescription("Cancel").performClick()
        compose.waitForIdle()
        assertTrue(records("Plots").isEmpty())

        compose.onNodeWithContentDescription("Add new record").performClick()
        waitFor("Tap map to add vertices")
        tapMap("Plots")
        tapMap("Plots", dx = 60f)
        // Two vertices are not enough to confirm a polygon.
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        // The third vertex comes from GPS capture.
        compose.onNodeWithText("Capture GPS location").performClick()
        val lm = compose.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The simulated fix answers the capture request and becomes the third vertex.
        shadowOf(lm).simulateLocation(location(121.6, 25.1))
        compose.waitForIdle()
        compose.onNodeWithText("Confirm").assertIsEnabled()
        // Undo removes the captured vertex, leaving two again.
        compose.onNodeWithText("Undo").performClick()
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        tapMap("Plots", dy = 60f)
        compose.onNodeWithText("Confirm").assertIsEnabled().performClick()
        // Polls until the saved record's Area holds text.
        compose.waitUntil(20_000) { compose.waitForIdle(); rows("Plots").values.singleOrNull()?.get("Area").isNullOrBlank().not() }
        assertEquals(3, samplesFromString(rows("Plots").values.single()["Area"]!!)!!.size)
        waitFor("Field test/Plots")
        // The record screen describes the polygon with a text that includes its vertex count.
        waitFor("3 vertices", substring = true)
    }

    @Test
    fun myLocationMovesTheCameraAndTheBadgeShowsAccuracy() {
        grantLocation()
        addRecord("Sites", mapOf("Name" to "Here", "Spot" to HERE))
        // About 0.003° east, roughly 300 m at this latitude.
        addRecord("Sites", mapOf("Name" to "There", "Spot" to "121.503,25.0"))
        openProject("Sites")
        compose.onNodeWithContentDescription("Switch view mode").performClick()
        waitFor("GPS ±5 m")
        // The camera starts between both markers, so the centre hits neither.
        tapMap("Sites")
        assertTrue(gone("Records (1)"))
        // Moving to the granted fix at HERE puts the "Here" marker under the centre.
        compose.onNodeWithContentDescription("Move to current location").performClick()
        compose.waitForIdle()
        tapMap("Sites")
        waitFor("Records (1)")
        compose.onNodeWithText("Here").assertExists()
    }

    @Test
    fun withoutPermissionTheMapAsksAndShowsTheBlockedDialog() {
        addRecord("Sites", mapOf("Name" to "Here", "Spot" to HERE))
        openProject("Sites")
        compose.onNodeWithContentDescription("Switch view mode").performClick()
        waitFor("Move to current location", description = true)
        // Entering map mode without the permission makes the activity request fine location.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // The request is answered as denied, which must lead to the blocked-permission dialog.
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor("Location permission needed")
    }
}
