/*
 * Imports a YAML project, adds a record to a named section, hosts the app's nav graph in the test
 * activity and opens the record the way a user would reach it. The base class also supplies
 * helpers that wait on the UI or the database, read stored values and locate a field's widget by
 * its label. The tests cover field order and required marks, editing and saving each widget type,
 * validation that blocks a save, the date and time pickers, renaming and deleting options across
 * records, cancelling, save-and-next auto-fill and navigation to child records. Helpers that read
 * the database use the section id set by the last openNewRecord call.
 */
package net.prileto.elberia.ui.record

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.ComposeResourcesRule
import net.prileto.elberia.MainActivity
import net.prileto.elberia.data.appContainer
import net.prileto.elberia.data.rowCount
import net.prileto.elberia.ui.navigation.ElbeRiaNavHost
import net.prileto.elberia.ui.theme.ElbeRiaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The same id appears in the YAML and in every route the tests navigate to.
 */
const val RECORD_UUID = "7d1f0c2e-0000-4000-8000-00000000000a"

/**
 * Plot names Site as its parent, which gives Site records the child-records arrow. Tests edit this
 * text with replace, so the matched fragments must stay exactly as written.
 */
val recordYaml = """
Name: Record test
UUID: $RECORD_UUID
Version: 1
Sections:
  Site:
    Variables:
      Name: {Type: String, Required: true, Tip: "The **site** name"}
      Count: {Type: Int, Min: -3, Max: 9, Step: 2, AutoFillLastIncrement: true}
      Half: {Type: Int, Step: 0.5}
      Height: {Type: Float, NumValues: 3, NumDigits: 1, Max: 50}
      Done: {Type: Boolean}
      Kind: {Type: Option, Options: [wood, field], Expandable: true, AutoFillLast: true}
      Tags: {Type: Option, Options: [red, blue, green], Multiple: true}
      Species: {Type: OptionCount, Options: [oak, ash], Expandable: true}
      Notes: {Type: Markdown, Default: "Some *notes*"}
      Sound: {Type: Audio}
  Plot:
    Parent: Site
    Variables:
      Label: {Type: String}
  Visit:
    Variables:
      Day: {Type: Date, Required: true}
      Hour: {Type: Time}
      Stamp: {Type: DateTime}
  Album:
    Variables:
      Pics: {Type: Photo, Multiple: true, Min: 1, Max: 2}
  Spot:
    OnMap: Where
    Variables:
      Where: {Type: LocationMap, AutoNow: true}
  Place:
    Variables:
      At: {Type: LocationMap}
"""

/** Opens records of an imported project through the nav graph and drives them as a user would. */
// Tall enough that the whole form lies above the floating buttons; the width stays at Robolectric's
// 320dp, as a wider window makes a dialog holding a text field loop (robolectric#8460).
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
open class RecordScreenTestBase {
    @get:Rule(order = 0) val res = ComposeResourcesRule()
    /**
     * The rule orders run the resources rule before the compose rule launches the activity.
     */
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Assigned inside setContent, so it is only usable after openNewRecord has composed the nav
     * host.
     */
    lateinit var nav: NavHostController
    val container get() = appContainer()
    /**
     * Set by the last openNewRecord call and used by saved, so reading a record from another
     * section needs that section to be the last one opened.
     */
    var sectionId: Short = 0

    /** Imports the test project, creates a record of [section] and opens it from the project's overview. */
    fun openNewRecord(section: String = "Site", yaml: String = recordYaml): String = runBlocking {
        container.projectsRepository.importProjectFromYaml(yaml)
        // single() throws if no section, or more than one section, has this name.
        sectionId = container.projectsRepository.sectionDao.getSectionsForProject(RECORD_UUID).first()
            .single { it.sectionName == section }.sectionId
        val recordId = container.recordRepository.addNewRecord(sectionId, null)
        compose.activity.runOnUiThread {
            // Each call replaces the activity's content with a fresh nav controller.
            compose.activity.setContent { ElbeRiaTheme { nav = rememberNavController(); ElbeRiaNavHost(nav, container, "test") } }
        }
        // Waiting for idle lets composition assign nav before it is used.
        compose.waitForIdle()
        // The project overview goes on the back stack first, so Cancel and Back from the record
        // return to the route "/{projectId}".
        compose.runOnUiThread { nav.navigate("/$RECORD_UUID") }
        compose.runOnUiThread { nav.navigate("/$RECORD_UUID/record/$sectionId/$recordId") }
        // The screen title is the project name and the section joined by a slash.
        waitFor("Record test/$section")
        recordId
    }

    /** Waits for the text or content description [what], as loads and saves run off the main thread. */
    fun waitFor(what: String) = compose.waitUntil(20_000) {
        compose.waitForIdle()
        compose.onAllNodes(hasText(what) or hasContentDescription(what)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for [condition] on the database, letting the main looper run the app's writes. */
    fun eventually(condition: () -> Boolean) = compose.waitUntil(20_000) { compose.waitForIdle(); condition() }

    /**
     * Maps each variable name to its stored string, using the first value the repository emits for
     * the current sectionId.
     */
    fun saved(recordId: String) = runBlocking {
        container.recordRepository.getRecordData(sectionId, recordId).first().recordData.entries
            .associate { it.key.variableName to it.value.value }
    }

    fun SemanticsNode.top() = positionInRoot.y
    /**
     * fetchSemanticsNode fails unless exactly one node carries this text.
     */
    fun label(name: String) = compose.onNodeWithText(name).fetchSemanticsNode()

    /** The first node matching [matcher] below the label [name]. */
    fun below(name: String, matcher: SemanticsMatcher): SemanticsNodeInteraction {
        waitFor(name)
        compose.onNodeWithText(name).performScrollTo()
        val label = label(name)
        val y = label.top() + label.size.height
        val nodes = compose.onAllNodes(matcher).fetchSemanticsNodes()
        return compose.onAllNodes(matcher)[nodes.indexOfFirst { it.top() >= y }]
    }

    /**
     * Edit appears only once the screen has left edit mode, so waiting for it confirms the save
     * went through.
     */
    fun save() { click("Done"); waitFor("Edit") }
    fun click(description: String) = compose.onNodeWithContentDescription(description).performClick()
    fun clickText(text: String) = compose.onNodeWithText(text).performClick()
    /**
     * Null when the back stack has no entry.
     */
    fun route() = nav.currentBackStackEntry?.destination?.route
}

class RecordScreenTest : RecordScreenTestBase() {
    @Test
    fun newRecordOpensInEditModeWithFieldsInOrderRequiredMarksAndHelp() {
        openNewRecord()
        val tops = listOf("Name", "Count", "Half", "Height", "Done", "Kind", "Tags", "Species", "Notes", "Sound").map { label(it).top() }
        // The labels appear top to bottom in the order the YAML declares them.
        assertEquals(tops.sorted(), tops)
        compose.onAllNodesWithText(" *").assertCountEquals(1)
        // Only Name is required, so the single mark sits at Name's height.
        assertEquals(label("Name").top(), compose.onNodeWithText(" *").fetchSemanticsNode().top())
        compose.onNodeWithContentDescription("Done").assertExists()
        compose.onAllNodesWithContentDescription("Edit").assertCountEquals(0)

        click("Show help")
        // The tip's markdown is rendered, so the bold markers are gone from the shown text.
        waitFor("The site name")
        clickText("OK")
        compose.onAllNodesWithText("The site name").assertCountEquals(0)
    }

    @Test
    fun editsFieldsAndSaveWritesEntriesAndLeavesEditMode() {
        val recordId = openNewRecord()
        below("Name", hasSetTextAction()).performTextReplacement("North")
        below("Count", hasClickAction()).performClick() // -2
        below("Count", hasText("±")).performClick() // 2
        click("Increase 2") // 4
        click("Increase 1") // a step of 0.5 still counts by one
        // Height has one digit after the point, so the typed "123" is stored as 12.3, which also
        // lies within Max 50.
        below("Height", hasSetTextAction()).performTextReplacement("123")
        below("Done", isToggleable()).performClick()
        below("Kind", hasClickAction()).performClick()
        clickText("field")
        below("Tags", hasClickAction()).performClick()
        clickText("red")
        below("Tags", hasClickAction()).performClick()
        clickText("blue")
        // Selecting red and blue and then removing red leaves only blue.
        click("Remove red")
        click("Add option")
        clickText("oak")
        // Adding oak and incrementing it once stores "oak:1".
        click("Increment")
        save()

        val values = saved(recordId)
        // Notes keeps its YAML default. Sound is not listed because the Audio widget shows only a
        // notice.
        assertEquals(listOf("North", "4", "1", "12.3", "true", "field", "blue", "oak:1", "Some *notes*"),
            listOf("Name", "Count", "Half", "Height", "Done", "Kind", "Tags", "Species", "Notes").map { values[it] })
        compose.onNodeWithText("12.3").assertExists()
        // The markdown is rendered in view mode.
        waitFor("Some notes")
        compose.onNodeWithText("Audio widget not yet supported").assertExists()
        // Markdown maximizes in edit mode.
        click("Edit")
        click("Maximize")
        // While Notes is maximized, the other fields, Name included, are not shown.
        compose.onAllNodesWithText("Name").assertCountEquals(0)
        click("Minimize")
        compose.onNodeWithText("Name").assertExists()
    }

    @Test
    fun invalidOrMissingValuesBlockTheSaveShowTheirMessagesAndScrollToTheFirst() {
        val recordId = openNewRecord()
        below("Count", hasSetTextAction()).performTextReplacement("12")
        // The range message appears as soon as the value is typed, before any save.
        compose.onNodeWithText("Must be at most 9").assertExists()
        compose.onNodeWithText("Sound").performScrollTo()
        // After scrolling to the end of the form, the required message is not yet shown, because
        // it only appears after Done.
        compose.onAllNodesWithText("Name is required").assertCountEquals(0)
        click("Done")
        // The message is visible once Done is pressed, so the form has scrolled back to the first
        // invalid field.
        compose.onNodeWithText("Name is required").assertIsDisplayed()
        compose.onNodeWithContentDescription("Done").assertExists()
        // The blocked save left Count as stored at creation, which is empty.
        assertEquals("", saved(recordId)["Count"])
    }

    @Test
    fun pickersFillDateTimeAndDateTime() {
        val recordId = openNewRecord("Visit")
        below("Day", hasClickAction()).performClick()
        // Day 15 of the month the picker shows, found by the " 15, " inside a clickable node's
        // text.
        compose.onNode(hasText(" 15, ", substring = true) and hasClickAction()).performClick()
        clickText("OK")
        below("Hour", hasClickAction()).performClick()
        clickText("OK")
        below("Stamp", hasClickAction()).performClick()
        compose.onNode(hasText(" 15, ", substring = true) and hasClickAction()).performClick()
        clickText("OK")
        // The second node with the text "Time" is clicked to move on to the time part of the
        // date-time picker.
        compose.onAllNodesWithText("Time")[1].performClick()
        clickText("OK")
        save()
        val values = saved(recordId)
        // Formats checked: Day is yyyy-MM-dd, Hour is HH:mm, and Stamp is both joined by a space.
        // The full map is the failure message.
        assertTrue(values.toString(), Regex("\\d{4}-\\d\\d-15").matches(values["Day"]!!))
        assertTrue(values.toString(), Regex("\\d\\d:\\d\\d").matches(values["Hour"]!!))
        assertTrue(values.toString(), Regex("\\d{4}-\\d\\d-15 \\d\\d:\\d\\d").matches(values["Stamp"]!!))
    }

    @Test
    fun editingTheOptionListRenamesValuesInExistingEntriesTheOpenRecordAndTheDefault() {
        // Gives Species a default of oak 1 and ash 3.
        val recordId = openNewRecord(yaml = recordYaml.replace("[oak, ash], Expandable: true", "[oak, ash], Expandable: true, Default: {oak: 1, ash: 3}"))
        val other = runBlocking {
            val vars = container.recordRepository.getRecordData(sectionId, recordId).first().recordData.keys.associateBy { it.variableName }
            container.recordRepository.addNewRecord(sectionId, null).also {
                // A second record with Kind wood and Species oak 4, ash 2, written straight to the
                // database.
                container.recordRepository.updateRecordEntries(it, mapOf(vars.getValue("Kind").variableId to "wood", vars.getValue("Species").variableId to "oak:4,ash:2"))
            }
        }
        below("Name", hasSetTextAction()).performTextReplacement("North")
        below("Kind", hasClickAction()).performClick()
        clickText("wood")
        // Index 0 is the Kind field's option editor and index 1, below, is Species'.
        compose.onAllNodesWithContentDescription("Edit options")[0].performClick()
        compose.onNode(hasSetTextAction() and hasText("wood")).performTextReplacement("forest")
        compose.onNodeWithText("~ Renamed: wood -> forest").assertExists()
        clickText("Save")
        // Saving the option edit rewrites stored entries of other records, not only the open one.
        eventually { saved(other)["Kind"] == "forest" }
        // A removed option's part goes, count included; a renamed one keeps its count.
        compose.onAllNodesWithContentDescription("Edit options")[1].performClick()
        compose.onAllNodes(hasContentDescription("Delete") and hasAnyAncestor(isDialog()))[0].performClick()
        compose.onNode(hasSetTextAction() and hasText("ash")).performTextReplacement("elm")
        clickText("Save")
        // In the other record oak:4,ash:2 loses oak with its count, and ash becomes elm, keeping
        // 2.
        eventually { saved(other)["Species"] == "elm:2" }
        // A record added next starts with the default as edited.
        assertEquals("elm:3", saved(runBlocking { container.recordRepository.addNewRecord(sectionId, null) })["Species"])
        // The open record keeps the new name on Done.
        save()
        // The open record's unsaved wood and its Species default follow the renames when it is
        // saved.
        assertEquals(listOf("forest", "elm:3"), saved(recordId).let { listOf(it["Kind"], it["Species"]) })
        compose.onNodeWithText("forest").assertExists()
    }

    @Test
    fun cancelRestoresValuesAndCancellingANewRecordDiscardsIt() {
        val recordId = openNewRecord()
        below("Name", hasSetTextAction()).performTextReplacement("North")
        save()
        click("Edit")
        below("Name", hasSetTextAction()).performTextReplacement("South")
        below("Count", hasSetTextAction()).performTextReplacement("12")
        click("Cancel")
        compose.onNodeWithText("North").assertExists()
        // Cancel restores the last saved value, on screen and in the database.
        assertEquals("North", saved(recordId)["Name"])
        // The cancelled invalid count no longer blocks a save.
        click("Edit")
        save()

        compose.runOnUiThread { nav.popBackStack() }
        val fresh = runBlocking { container.recordRepository.addNewRecord(sectionId, null) }
        // This record is opened without ever being saved.
        compose.runOnUiThread { nav.navigate("/$RECORD_UUID/record/$sectionId/$fresh") }
        waitFor("Record test/Site")
        click("Cancel")
        eventually { route() == "/{projectId}" }
        // Cancelling the unsaved record deletes it, leaving only the first record.
        eventually { rowCount("records") == 1L }
    }

    @Test
    fun saveAndNextOpensTheNextRecordWithAutoFilledValues() {
        val recordId = openNewRecord()
        below("Name", hasSetTextAction()).performTextReplacement("North")
        // From empty, one increase gives 2, which is saved below.
        click("Increase 2")
        below("Kind", hasClickAction()).performClick()
        clickText("wood")
        click("Save and next")
        // Count has AutoFillLastIncrement, so the next record starts at the last value plus Step,
        // 2 + 2 = 4.
        waitFor("4")
        assertEquals(listOf("North", "2", "wood"), saved(recordId).let { v -> listOf(v["Name"], v["Count"], v["Kind"]) })
        assertEquals(2L, rowCount("records"))
        // Name is not auto-filled, while Kind has AutoFillLast and carries wood over.
        compose.onAllNodesWithText("North").assertCountEquals(0)
        compose.onNodeWithText("wood").assertExists()
        compose.onNodeWithContentDescription("Save and next").assertExists()
    }

    @Test
    fun childSectionArrowOpensTheirOverviewForThisRecordAndBackReturns() {
        val recordId = openNewRecord()
        below("Name", hasSetTextAction()).performTextReplacement("North")
        save()
        click("View child records")
        compose.waitForIdle()
        val args = nav.currentBackStackEntry!!.arguments!!
        // The child overview receives this record's section id and the record's id as the parent,
        // both as strings.
        assertEquals(listOf("$sectionId", recordId), listOf(args.getString("sectionId"), args.getString("parentRecordId")))
        compose.runOnUiThread { nav.popBackStack() }
        waitFor("Record test/Site")
        click("Back")
        // Back leaves the record for the project overview that openNewRecord placed beneath it.
        eventually { route() == "/{projectId}" }
    }
}
