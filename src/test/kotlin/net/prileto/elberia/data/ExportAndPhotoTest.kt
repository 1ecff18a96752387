/*
 * Robolectric tests that run the project export and the photo store end to end through the real
 * app container. The cache folder "picked" serves as the document tree that LocalDocumentsProvider
 * exposes, and the FileProvider serves captured photos as content URIs. Both providers are
 * registered in the @Before step, before any export or photo call has to resolve a URI. The export
 * test builds a Site/Plot/Tree survey with records and a photo, exports it twice and reads the
 * written files back as zip entries. The photo test takes one photo through capture, picking,
 * archiving and deletion.
 */
package net.prileto.elberia.data

import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.stubs.LocalDocumentsProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode runs the real Bitmap code, so compress gives real JPEG data and the loaded
 * photo widths checked below are real decoded sizes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportAndPhotoTest {
    private val container = appContainer()
    /**
     * Every export writes into this folder and the files pile up within a test, which is why the
     * checks pick files by extension with single or count.
     */
    private val folder = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "picked")

    @Before
    fun providers() {
        folder.mkdirs()
        // The root has to be set before the provider is registered so that the provider serves
        // this folder.
        LocalDocumentsProvider.root = folder
        Robolectric.setupContentProvider(LocalDocumentsProvider::class.java, LocalDocumentsProvider.AUTHORITY)
        // Without an authority, Robolectric takes the manifest's provider entry (grantUriPermissions, paths).
        Robolectric.setupContentProvider(FileProvider::class.java)
    }

    /**
     * Encodes a blank ARGB bitmap at quality 90. The tests keep the returned array and compare it
     * byte for byte, so it is encoded only once.
     */
    private fun jpeg(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /**
     * XLSX and ODS files are both zip containers, so reading one entry as UTF-8 text is enough to
     * inspect a sheet or content.xml.
     */
    private fun zipText(file: File, entry: String) = ZipFile(file).use { z -> z.getInputStream(z.getEntry(entry)).readBytes().decodeToString() }

    @Test
    fun exportsSheetsPerSectionWithChildRecordsPhotosAndTheDateFilter() = runBlocking<Unit> {
        val projects = container.projectsRepository
        val records = container.recordRepository
        // Adds three Site variables: a DateTime, an OptionCount with an empty option list and an
        // OptionCount with no options at all.
        projects.importProjectFromYaml(surveyYaml(extraSiteVariable = "      When: {Type: DateTime}\n      Empty: {Type: OptionCount, Options: []}\n      Tally: {Type: OptionCount}"))
        val s = projects.sectionDao.getSectionsForProject(SURVEY_UUID).first().associateBy { it.sectionName }
        val vars = s.values.flatMap { projects.variableDao.getVariablesForSection(it.sectionId).first() }.associateBy { it.variableName }
        fun id(name: String) = vars.getValue(name).variableId

        val photoBytes = jpeg(8, 8)
        // The returned photo reference is stored as the Tree record's Picture entry.
        val photo = captureToUsed(photoBytes)!!
        val north = records.addNewRecord(s.getValue("Site").sectionId, null)
        records.updateRecordEntries(north, mapOf(id("Name") to "North", id("Tally") to "x:7"))
        val plot = records.addNewRecord(s.getValue("Plot").sectionId, north)
        records.updateRecordEntries(plot, mapOf(id("Height") to "2.5"))
        val tree = records.addNewRecord(s.getValue("Tree").sectionId, plot)
        records.updateRecordEntries(tree, mapOf(id("Species") to "oak:3", id("Picture") to photo))
        // The pause puts `later` strictly after the first three records and before the south site,
        // so the date filter further down keeps only the south site.
        Thread.sleep(5)
        val later = System.currentTimeMillis()
        val south = records.addNewRecord(s.getValue("Site").sectionId, null)
        records.updateRecordEntries(south, mapOf(id("Name") to "South", id("When") to "2024-05-01 08:05"))

        AppSettings.exportIncludePhotos.change(true)
        val progress = mutableListOf<String>()
        val project = projects.allProjectsStream.first().single()
        // The callback receives a message, a step index and a step total for each reported step.
        projects.exportProject(project, LocalDocumentsProvider.treeUri().toString()) { m, i, n -> progress += "$m $i/$n" }
        // The three sections give steps 1/3 to 3/3 while the spreadsheet is built, and the single
        // photo gives one zipping step, 1/1.
        assertEquals(listOf("Building spreadsheet... 1/3", "Building spreadsheet... 2/3", "Building spreadsheet... 3/3", "Zipping photos... 1/1"), progress)
        val xlsx = folder.listFiles()!!.single { it.name.endsWith(".xlsx") }
        // The expected name is the project name, an underscore, twelve digits and the extension.
        assertTrue(xlsx.name.matches(Regex("""Survey_\d{12}\.xlsx""")))
        // There is one sheet per section, numbered in section order, so sheet1 is Site, sheet2 is
        // Plot and sheet3 is Tree.
        assertTrue(zipText(xlsx, "xl/workbook.xml").contains("""<sheet name="Site" sheetId="1" r:id="rId1"/><sheet name="Plot" sheetId="2" r:id="rId2"/><sheet name="Tree" sheetId="3" r:id="rId3"/>"""))
        val site = zipText(xlsx, "xl/worksheets/sheet1.xml")
        assertTrue(site.contains(">North<") && site.contains(">South<"))
        // OptionCount variables without options, or with an empty list, have one header and one value column.
        assertTrue(site.contains(">Tally</t></is></c></row>") && site.contains(">x:7</t></is></c></row>"))
        // Returns the column letters of the inline-string cell that holds the text. Comparing
        // Tally with x:7 shows that the value lies under its own single header.
        fun column(text: String) = Regex("""<c r="([A-Z]+)\d+"[^>]*><is><t xml:space="preserve">$text</t>""").find(site)!!.groupValues[1]
        assertEquals(column("Tally"), column("x:7"))
        // The Plot sheet carries a Site_ID column that links each row to its parent. Height is
        // written as a numeric <v> cell, not as text.
        assertTrue(zipText(xlsx, "xl/worksheets/sheet2.xml").contains(">Site_ID<") && zipText(xlsx, "xl/worksheets/sheet2.xml").contains("<v>2.5</v>"))
        val treeSheet = zipText(xlsx, "xl/worksheets/sheet3.xml")
        val photoName = platformPhotoDisplayName(photo)!!
        // "oak:3" is split into an option cell "oak" and a numeric count 3, and the photo cell
        // holds the photo's display name.
        assertTrue(treeSheet.contains(">oak<") && treeSheet.contains("<v>3</v>") && treeSheet.contains(">$photoName<"))
        val photos = folder.listFiles()!!.single { it.name.endsWith(".zip") }
        // Inside the zip, the photo's entry is named by its display name and holds exactly the
        // captured bytes.
        ZipFile(photos).use { z -> assertArrayEquals(photoBytes, z.getInputStream(z.getEntry(photoName)).readBytes()) }

        // ODS, only the records made since [later]: the south site alone, no child rows, no photos.
        AppSettings.exportFormat.change("ODS")
        // The range runs from `later` with no upper end, so only the south site falls inside it.
        projects.exportProject(project, LocalDocumentsProvider.treeUri().toString(), DateFilter.Custom(later, Long.MAX_VALUE))
        val content = zipText(folder.listFiles()!!.single { it.name.endsWith(".ods") }, "content.xml")
        // The DateTime entry "2024-05-01 08:05" is written as an ISO date-value with seconds
        // added.
        assertTrue(content.contains("<text:p>South</text:p>") && content.contains("office:date-value=\"2024-05-01T08:05:00\""))
        assertFalse(content.contains("North") || content.contains("office:value=\"2.5\""))
        // The filtered export adds no photo archive, so only the zip from the first export is
        // there.
        assertEquals(1, folder.listFiles()!!.count { it.name.endsWith(".zip") })
    }

    @Test
    fun storesLoadsArchivesAndDeletesPhotos() = runBlocking<Unit> {
        // The image is 600 by 300. With the flag false, loadPhoto gives width 600, and with the
        // flag true it gives 300, so the two calls can be told apart.
        val bytes = jpeg(600, 300)
        val ref = captureToUsed(bytes)!!
        // Captured photos are addressed through the app's FileProvider authority.
        assertTrue(ref.startsWith("content://net.prileto.elberia.fileprovider/"))
        // The second item of the returned pair holds the stored bytes, and they equal what was
        // captured.
        assertArrayEquals(bytes, platformReadPhoto(SURVEY_UUID, 1, "r", 1, ref)!!.second)
        assertEquals(listOf(600, 300), listOf(loadPhoto(ref, false)!!.width, loadPhoto(ref, true)!!.width))

        val picked = File(folder, "pick.jpg").apply { writeBytes(bytes) }
        // Picking copies the document into the store and returns a new reference. A document that
        // does not exist gives null instead.
        val copy = addPickedToUsed(LocalDocumentsProvider.documentUri(picked).toString())!!
        assertArrayEquals(bytes, platformReadPhoto(SURVEY_UUID, 1, "r", 1, copy)!!.second)
        assertNull(addPickedToUsed(LocalDocumentsProvider.documentUri(File(folder, "missing.jpg")).toString()))

        // Moving to unused takes the photo out of use but keeps its file; deleting removes it.
        archivePhoto(ref)
        // Once a photo is archived it no longer loads by its old reference.
        assertNull(loadPhoto(ref, false))
        val unused = File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "photos/unused")
        // The unused folder holds one file, and its name has the same length as the display name
        // of the picked copy.
        assertEquals(listOf(platformPhotoDisplayName(copy)!!.length), unused.listFiles()!!.map { it.name.length })
        deletePhoto(copy)
        assertNull(platformReadPhoto(SURVEY_UUID, 1, "r", 1, copy))
        // Deleting the picked copy leaves the archived file where it is, so the unused folder
        // still holds one file.
        assertEquals(1, unused.listFiles()!!.size)
    }
}
