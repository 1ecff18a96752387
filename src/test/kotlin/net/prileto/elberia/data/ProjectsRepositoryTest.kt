/*
 * Robolectric tests of ProjectsRepository: YAML import, import from a URL, the update check and
 * apply, and project deletion. Each test imports through the repository and reads back Sections
 * and Variables by name through its DAOs, mostly using the shared surveyYaml survey. The update
 * test serves YAML from a YamlServer and swaps the body between checks, so its steps must run in
 * this order: import, check with no change, swap the body, check again, then apply.
 */
package net.prileto.elberia.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.resolveDownloadUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProjectsRepositoryTest {
    /**
     * Each test instance gets a fresh container and repository.
     */
    private val repo = appContainer().projectsRepository

    private suspend fun sections() = repo.sectionDao.getSectionsForProject(SURVEY_UUID).first().associateBy { it.sectionName }
    private suspend fun variables(section: Section) = repo.variableDao.getVariablesForSection(section.sectionId).first().associateBy { it.variableName }

    @Test
    fun importsNestedSectionsAndEveryVariableTypeThenReportsVersions() = runBlocking<Unit> {
        assertEquals(ImportResult.Inserted(SURVEY_UUID), repo.importProjectFromYaml(surveyYaml()))
        val project = repo.allProjectsStream.first().single()
        assertEquals(listOf("Survey", "Field survey", "1"), listOf(project.projectName, project.projectDescription, "${project.projectVersion}"))

        val s = sections()
        assertEquals(listOf(null, s["Site"]!!.sectionId, s["Plot"]!!.sectionId), listOf("Site", "Plot", "Tree").map { s[it]!!.parentSectionId })
        // Only Tree is a leaf, because Site and Plot each have a child section.
        assertEquals(listOf(false, false, true), listOf("Site", "Plot", "Tree").map { s[it]!!.isLeaf })
        val vars = s.values.flatMap { variables(it).values }.associateBy { it.variableName }
        // The survey uses every VariableType at least once.
        assertEquals(VariableType.entries.toSet(), vars.values.map { it.variableType }.toSet())
        val name = vars.getValue("Name")
        assertEquals(listOf(true, true, "Site name", "name"), listOf(name.isRequired, name.showInOverview, name.helpTip, name.stableId))
        // The flags field is an empty string when a variable sets no flags.
        assertEquals(VariableArgs(step = 0.5f, minValue = 0f, maxValue = 40.5f, numDigits = 1, flags = ""), VariableArgs.fromJson(vars.getValue("Height").args))
        assertEquals(VariableArgs(options = "wood,field", numValues = 2, flags = ""), VariableArgs.fromJson(vars.getValue("Kind").args))
        assertEquals("oak:1,ash:2", vars.getValue("Species").defaultValue)
        // AutoFillLast is dropped for photos.
        assertEquals(setOf(VariableArgFlag.Multiple), VariableArgs.fromJson(vars.getValue("Picture").args).flagsSet)
        assertEquals(setOf(VariableArgFlag.AutoNow), VariableArgs.fromJson(vars.getValue("Day").args).flagsSet)

        // Importing the same version again reports AlreadyUpToDate with the stored version, 1.
        assertEquals(ImportResult.AlreadyUpToDate(SURVEY_UUID, 1), repo.importProjectFromYaml(surveyYaml()))
        // Version 2 with one extra Site variable gives UpdateRequired. Only Site differs, so there
        // is exactly one section diff.
        val update = repo.importProjectFromYaml(surveyYaml(2, "      Extra: {Type: Int}")) as ImportResult.UpdateRequired
        val siteDiff = update.diff.sectionDiffs.single()
        assertEquals(listOf("Site", DiffStatus.MODIFIED), listOf(siteDiff.oldName, siteDiff.status))
        assertEquals(listOf(VariableDiff("Extra", "Extra", DiffStatus.ADDED)), siteDiff.variableDiffs)
        // Nothing is written until the update is applied.
        assertEquals(4, variables(s["Site"]!!).size)

        // The replace depends on the exact text "Name: Survey\n". Without the project name, the
        // import has to throw IllegalArgumentException.
        val missingName = surveyYaml().replace("Name: Survey\n", "")
        // assertThrows takes a plain lambda, so the suspending import is wrapped in its own
        // runBlocking.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { repo.importProjectFromYaml(missingName) } }
    }

    @Test
    fun importsFromUrlAndKeepsItAsImportUrl() = runBlocking<Unit> {
        YamlServer(surveyYaml()).use { server ->
            assertEquals(ImportResult.Inserted(SURVEY_UUID), repo.importProjectFromYaml(httpGetText(resolveDownloadUrl(server.url)), server.url))
            assertEquals(server.url, repo.allProjectsStream.first().single().importUrl)
        }
        // Share links are rewritten into direct download forms: a Drive file link becomes
        // uc?export=download&id=F1, a Dropbox dl=0 becomes dl=1, and a GitHub blob path becomes a
        // raw.githubusercontent path without "blob".
        assertEquals("https://drive.google.com/uc?export=download&id=F1", resolveDownloadUrl("https://drive.google.com/file/d/F1/view?usp=sharing"))
        assertEquals("https://www.dropbox.com/s/x/p.yaml?dl=1", resolveDownloadUrl("https://www.dropbox.com/s/x/p.yaml?dl=0"))
        assertEquals("https://raw.githubusercontent.com/o/r/main/p.yaml", resolveDownloadUrl("https://github.com/o/r/blob/main/p.yaml"))
    }

    @Test
    fun checksForAndAppliesAnUpdate() = runBlocking<Unit> {
        // From v1 to v2: Site becomes Area under the same StableId, Name becomes Title under the
        // same StableId, Old is dropped and New added, Gone is dropped, Kept moves under Area, and
        // Fresh is added under Plot.
        val v1 = """
Name: Survey
UUID: $SURVEY_UUID
Version: 1
Sections:
  Site:
    StableId: site
    Variables:
      Name: {Type: String, StableId: name}
      Old: {Type: Int}
  Plot: {Parent: Site, Variables: {Height: {Type: Float}}}
  Gone: {Variables: {X: {Type: String}}}
  Kept: {Parent: Gone, Variables: {Y: {Type: String}}}
"""
        val v2 = """
Name: Survey
UUID: $SURVEY_UUID
Version: 2
Sections:
  Area:
    StableId: site
    Variables:
      Title: {Type: String, StableId: name}
      New: {Type: Int}
  Plot: {Parent: Area, Variables: {Height: {Type: Float}}}
  Kept: {Parent: Area, Variables: {Y: {Type: String}}}
  Fresh: {Parent: Plot, Variables: {Z: {Type: String}}}
"""
        YamlServer(v1).use { server ->
            repo.importProjectFromYaml(v1, server.url)
            val site = sections().getValue("Site")
            val records = appContainer().recordRepository
            val recordId = records.addNewRecord(site.sectionId, null)
            val siteVars = variables(site)
            records.updateRecordEntries(recordId, mapOf(siteVars.getValue("Name").variableId to "North", siteVars.getValue("Old").variableId to "5"))

            val project = repo.allProjectsStream.first().single()
            // The server still serves v1, so the successful check returns null, which means no
            // update.
            assertNull(repo.checkForUpdate(project).getOrThrow())
            server.body = v2
            val check = repo.checkForUpdate(project).getOrThrow()!!
            val byName = check.diff.sectionDiffs.associateBy { it.newName }
            assertEquals(DiffStatus.REMOVED, byName.getValue("Gone").status)
            assertEquals(DiffStatus.ADDED, byName.getValue("Fresh").status)
            // Area is matched to the old Site through StableId "site". Its only property change is
            // "name".
            assertEquals(listOf("Site", "name"), listOf(byName.getValue("Area").oldName, byName.getValue("Area").propertyChanges.single()))
            assertEquals(setOf("Name>Title:MODIFIED", "Old>Old:REMOVED", "New>New:ADDED"),
                byName.getValue("Area").variableDiffs.map { "${it.oldName}>${it.newName}:${it.status}" }.toSet())

            repo.applyProjectUpdate(project, check.parsedDefinition)
            val s = sections()
            assertEquals(setOf("Area", "Plot", "Kept", "Fresh"), s.keys)
            // Kept is now under Area and Fresh is under Plot.
            assertEquals(listOf(s["Area"]!!.sectionId, s["Area"]!!.sectionId, s["Plot"]!!.sectionId), listOf("Plot", "Kept", "Fresh").map { s[it]!!.parentSectionId })
            // Plot stops being a leaf because Fresh is its child, and Kept becomes a leaf once
            // Gone is removed.
            assertEquals(listOf(false, false, true, true), listOf("Area", "Plot", "Kept", "Fresh").map { s[it]!!.isLeaf })
            assertEquals(setOf("Y"), variables(s.getValue("Kept")).keys)
            val area = variables(s.getValue("Area"))
            assertEquals(setOf("Title", "New"), area.keys)
            val kept = records.getRecordData(site.sectionId, recordId).first().recordData.mapKeys { it.key.variableName }
            // The old Site section id and record id still read the record after the update, and
            // the "North" entry follows the Name variable to Title through the shared StableId.
            assertEquals("North", kept.getValue("Title").value)
            assertEquals(2, repo.allProjectsStream.first().single().projectVersion)
            // The stored version now matches the server's v2, so a new check finds nothing.
            assertNull(repo.checkForUpdate(repo.allProjectsStream.first().single()).getOrThrow())
        }
    }

    @Test
    fun deletingProjectsCascadesToAllTheirRows() = runBlocking<Unit> {
        repo.importProjectFromYaml(surveyYaml())
        val s = sections()
        val records = appContainer().recordRepository
        val site = records.addNewRecord(s["Site"]!!.sectionId, null)
        records.addNewRecord(s["Plot"]!!.sectionId, site)
        val tables = listOf("Projects", "Sections", "Variables", "Records", "Entries")
        // Every table must have rows first, otherwise the all-zero check afterwards would prove
        // nothing.
        assertTrue(tables.all { rowCount(it) > 0 })
        repo.deleteProjects(repo.allProjectsStream.first())
        assertEquals(tables.map { 0L }, tables.map { rowCount(it) })
    }
}
