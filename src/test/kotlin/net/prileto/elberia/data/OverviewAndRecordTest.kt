/*
 * Robolectric test that builds a small Site/Plot/Tree survey through the record repository and
 * reads it back the way the overview and record screens do. A single test walks the whole path in
 * order: import, add records, overview at root and child level, the view model switching between
 * levels, record data, option renames, and then discard and delete. Each step depends on the rows
 * that the earlier steps left behind, so the order of the steps must be kept.
 */
package net.prileto.elberia.data

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.ui.overview.OverviewViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverviewAndRecordTest {
    private val container = appContainer()
    /**
     * The record repository shares the container's database with the projects repository, so
     * records made here belong to the imported survey.
     */
    private val records = container.recordRepository

    @Test
    fun overviewAndRecordScreensReadAndEditTheirRecords() = runBlocking<Unit> {
        container.projectsRepository.importProjectFromYaml(surveyYaml())
        val sections = container.projectsRepository.sectionDao.getSectionsForProject(SURVEY_UUID).first().associateBy { it.sectionName }
        val site = sections.getValue("Site")
        val plot = sections.getValue("Plot")
        val vars = sections.values.flatMap { container.projectsRepository.variableDao.getVariablesForSection(it.sectionId).first() }.associateBy { it.variableName }
        fun id(name: String) = vars.getValue(name).variableId

        // Passing null as the parent record makes a top-level record. The call returns the new
        // record's id.
        val siteRecord = records.addNewRecord(site.sectionId, null)
        records.updateRecordEntries(siteRecord, mapOf(id("Name") to "North", id("Kind") to "field"))
        val plotRecord = records.addNewRecord(plot.sectionId, siteRecord)
        records.updateRecordEntries(plotRecord, mapOf(id("Height") to "2.5"))

        // Root level: the top-level sections with their records and values.
        val overview = container.overviewRepository
        overview.switchProject(SURVEY_UUID)
        // The root level is asked for with no section and no record. Its data maps each section to
        // that section's records, and each record to its entries.
        val root = overview.getSurveyData(null, null).first()
        assertEquals("Survey", root.title)
        val rootRows = root.data.getValue(site)
        assertEquals(listOf(siteRecord), rootRows.keys.map { it.recordId })
        // toMap turns a record's entries into a map keyed by Variable, so mapping the keys to
        // variable names allows lookup by name.
        assertEquals("North", rootRows.values.single().toMap().mapKeys { it.key.variableName }.getValue("Name").value)

        // Child level under the site record: its child sections, their records and the label.
        val child = overview.getSurveyData(site.sectionId, siteRecord).first()
        assertEquals(listOf(plot), child.data.keys.toList())
        val plotRow = child.data.getValue(plot).entries.single()
        assertEquals(plotRecord, plotRow.key.recordId)
        assertEquals("2.5", plotRow.value.toMap().mapKeys { it.key.variableName }.getValue("Height").value)
        // The title joins the project name and the section name with "/". The grand ids are null
        // because Site has no parent. The label comes from the site record's Name value.
        assertEquals(listOf("Survey/Site", null, null, "North"), listOf(child.title, child.grandSectionId, child.grandRecordId, child.parentRecordLabel))

        // The overview's model shows the last level asked for; a level left behind no longer writes into it.
        val model = OverviewViewModel(overview, records)
        model.switchSurvey(SURVEY_UUID, null, null)
        // The model loads asynchronously, so the test waits for the state to settle instead of
        // reading it at once.
        idleUntil { model.uiState.value.title == "Survey" }
        model.switchSurvey(SURVEY_UUID, site.sectionId, siteRecord)
        idleUntil { model.uiState.value.parentRecordLabel == "North" }
        val shown = mutableListOf<String>()
        // The collector starts only after the switch to the child level, so every title it sees
        // should be "Survey/Site". A root-level flow that was still writing would add "Survey".
        model.viewModelScope.launch { model.uiState.collect { shown += it.title } }
        records.updateRecordEntries(siteRecord, mapOf(id("Name") to "West"))
        val end = System.currentTimeMillis() + 1000
        // The wait lasts at least one second after the rename, which gives any emission from the
        // abandoned root level time to reach the state.
        idleUntil { model.uiState.value.parentRecordLabel == "West" && System.currentTimeMillis() > end }
        assertEquals(setOf("Survey/Site"), shown.toSet())
        // Cancelling the scope stops the collector so that it does not outlive this part of the
        // test.
        model.viewModelScope.cancel()

        // The record screen: its variables in order, with the AutoNow date filled in.
        val data = records.getRecordData(plot.sectionId, plotRecord).first()
        // The variables come in their defined order. Day carries the AutoNow flag.
        assertEquals(listOf("Height", "Count", "Done", "Day", "Hour", "Stamp", "Path", "Area"), data.recordData.keys.map { it.variableName })
        // Day has no stored entry, yet a ten-character date is filled in.
        assertEquals(10, data.recordData.getValue(vars.getValue("Day")).value!!.length)
        assertEquals(listOf<Any?>(site.sectionId, siteRecord, "Survey/Site/Plot"), listOf(data.parentSectionId, data.parentRecordId, data.recordTitle))
        // Plot is the only child section, and it has one record under the site record.
        assertEquals(listOf(plot to 1), records.getChildSectionsWithCounts(site.sectionId, siteRecord))

        // Renaming an option rewrites the entries and keeps the other arguments.
        records.saveUpdatedOptionsAndAdjustEntries(id("Kind"), listOf("wood", "meadow"), mapOf("field" to "meadow"), false)
        assertEquals("meadow", records.getAllEntriesForVariable(site.sectionId, "Kind")[siteRecord])
        val kind = records.getRecordData(site.sectionId, siteRecord).first().recordData.keys.first { it.variableName == "Kind" }
        // The options are stored comma-joined, and numValues follows the size of the new list, 2.
        // The flags stay empty.
        assertEquals(VariableArgs(options = "wood,meadow", numValues = 2, flags = ""), VariableArgs.fromJson(kind.args))
        // An option-count value keeps its counts under the renamed option.
        val treeRecord = records.addNewRecord(sections.getValue("Tree").sectionId, plotRecord)
        records.updateRecordEntries(treeRecord, mapOf(id("Species") to "oak:3,ash:1"))
        records.saveUpdatedOptionsAndAdjustEntries(id("Species"), listOf("elm", "ash"), mapOf("oak" to "elm"), true)
        // "oak:3,ash:1" with oak renamed to elm comes back as "elm:3, ash:1": the counts stay with
        // their options, and the pairs are joined by a comma and a space.
        assertEquals("elm:3, ash:1", records.getAllEntriesForVariable(sections.getValue("Tree").sectionId, "Species")[treeRecord])

        // A discarded new record goes with its entries; deleting a record takes its children.
        val discarded = records.addNewRecord(plot.sectionId, siteRecord)
        records.discardNewRecord(discarded)
        // The discarded record is gone, so only the original plot remains under the site record.
        assertEquals(listOf(plotRecord), records.getRecordsFromParentRecord(siteRecord).first().map { it.recordId })
        records.deleteRecords(listOf(siteRecord))
        // Deleting the site record also removes its plot and tree records, and every entry goes
        // with them.
        assertEquals(listOf(0L, 0L), listOf(rowCount("Records"), rowCount("Entries")))
        // The Site section is still listed at root level, but it has no records.
        assertNull(overview.getSurveyData(null, null).first().data.getValue(site).keys.firstOrNull())
        // A record that is gone gives the record screen nothing to show rather than an error.
        assertNull(records.getRecordData(site.sectionId, siteRecord).firstOrNull())
    }
}
