/*
 * Robolectric Compose tests that use MainActivity's home screen as a user would: the tour import
 * on first start, project info, import from a file and from a scanned URL, selection, the update
 * check, export and delete. The rules run in order: resources, then FreshSettingsRule resets
 * AppSettings, then the activity starts, so each test begins with settings as read from an empty
 * file and with the tour project. Pickers and the scanner are answered through ShadowActivity: the
 * test takes the next activity started for a result and feeds it a result. LocalDocumentsProvider
 * serves documents from a temporary folder, and YamlServer serves remote YAML.
 */
package net.prileto.elberia.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.emptyPreferences
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import elberia.shared.generated.resources.Res
import elberia.shared.generated.resources.action_cancel
import elberia.shared.generated.resources.action_delete
import elberia.shared.generated.resources.datefilter_last7
import elberia.shared.generated.resources.home_add_project
import elberia.shared.generated.resources.home_check_update
import elberia.shared.generated.resources.home_export
import elberia.shared.generated.resources.home_export_local
import elberia.shared.generated.resources.home_export_options
import elberia.shared.generated.resources.home_full_description
import elberia.shared.generated.resources.home_import_from_url
import elberia.shared.generated.resources.home_no_project
import elberia.shared.generated.resources.home_scan_qr
import elberia.shared.generated.resources.home_select_file
import elberia.shared.generated.resources.home_selected_count
import elberia.shared.generated.resources.permission_camera_qr_message
import elberia.shared.generated.resources.permission_grant
import elberia.shared.generated.resources.settings_include_photos
import elberia.shared.generated.resources.status_delete_success
import elberia.shared.generated.resources.status_export_success
import elberia.shared.generated.resources.status_import_success
import elberia.shared.generated.resources.status_project_updated
import elberia.shared.generated.resources.update_apply
import elberia.shared.generated.resources.update_export_first
import elberia.shared.generated.resources.update_title
import elberia.shared.generated.resources.update_warn_removed
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.ComposeResourcesRule
import net.prileto.elberia.MainActivity
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.ExportFormat
import net.prileto.elberia.data.YamlServer
import net.prileto.elberia.data.appContainer
import net.prileto.elberia.data.idleUntil
import net.prileto.elberia.stubs.LocalDocumentsProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings live in an object that outlasts each test's application; before the activity starts,
 * this puts back the defaults that the test's fresh settings file holds.
 */
class FreshSettingsRule : ExternalResource() {
    /**
     * Each setting receives an empty Preferences, so it takes the value it has when no key is
     * stored.
     */
    override fun before() = AppSettings.all.forEach { it.update(emptyPreferences()) }
}

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule(order = 0) val res = ComposeResourcesRule()
    @get:Rule(order = 1) val settings = FreshSettingsRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val tmp = TemporaryFolder()

    private fun text(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }
    private fun clickText(res: StringResource) = compose.onNodeWithText(text(res)).performClick()
    private fun clickIcon(res: StringResource) = compose.onNodeWithContentDescription(text(res)).performClick()
    /**
     * Polls for up to 20 seconds and lets compose go idle on each poll. Matching on a substring
     * also finds the text inside a longer message.
     */
    private fun waitForText(value: String) =
        compose.waitUntil(20_000) { compose.waitForIdle(); compose.onAllNodesWithText(value, substring = true).fetchSemanticsNodes().isNotEmpty() }
    /**
     * A long press starts selection mode on the home list.
     */
    private fun longPress(name: String) = compose.onNodeWithText(name).performTouchInput { longClick() }
    private val shadowActivity get() = shadowOf(compose.activity)

    /**
     * The UUID is fixed, so a later version is treated as an update of the same project. Each
     * variable name becomes a String variable in the Plots section.
     */
    private fun projectYaml(version: Int, vararg variables: String) =
        "Name: Alpha\nUUID: 0a1b2c3d-0000-4000-8000-00000000000a\nDescription: Plots of the alpha site\n" +
            "Version: $version\nSections:\n  Plots:\n    Variables:\n" + variables.joinToString("") { "      $it: {Type: String}\n" }

    /** Documents the pickers hand back lie in a temporary folder served by the documents stand-in. */
    private fun documentsFolder(): File = tmp.newFolder().also {
        // The root has to be set before the provider is registered so that returned document URIs
        // resolve into this folder.
        LocalDocumentsProvider.root = it
        Robolectric.setupContentProvider(LocalDocumentsProvider::class.java, LocalDocumentsProvider.AUTHORITY)
    }

    @Test
    fun tourProjectIsImportedOnceOnFirstStart() {
        // The test imports nothing itself, so the Tour project comes from the first start alone.
        waitForText("Tour")
        // The flag is set after the tour import and is what keeps later starts from importing it
        // again.
        idleUntil { AppSettings.tourProjectImported.value }
        val tour = runBlocking { appContainer().projectsRepository.allProjectsStream.first().single() }
        val sections = runBlocking { appContainer().projectsRepository.sectionDao.getSectionsForProject(tour.projectId).first() }
        assertEquals(listOf("Sites", "Observations"), sections.map { it.sectionName })
    }

    @Test
    fun projectListShowsDescriptionOnInfoAndOpensTheProject() {
        waitForText("Tour")
        val description = runBlocking { appContainer().projectsRepository.allProjectsStream.first().single() }.projectDescription!!
        // The full description is hidden until the info icon is tapped.
        compose.onNodeWithText(description).assertDoesNotExist()
        clickIcon(Res.string.home_full_description)
        compose.onNodeWithText(description).assertExists()
        compose.onNodeWithText("Tour").performClick()
        waitForText("Sites")
        // The add-project icon is gone, which shows that the home screen was left for the project.
        compose.onNodeWithContentDescription(text(Res.string.home_add_project)).assertDoesNotExist()
    }

    @Test
    fun importDialogAddsAProjectFromAFileAndOffersTheUpdateFromAScannedUrl() {
        val file = File(documentsFolder(), "alpha.yaml").apply { writeText(projectYaml(1, "Note")) }
        clickIcon(Res.string.home_add_project)
        clickText(Res.string.home_select_file)
        // Taking the next started intent also consumes it, so each pick is answered once.
        val pick = shadowActivity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // The picker's result carries the document URI of the YAML file.
        shadowActivity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(LocalDocumentsProvider.documentUri(file)))
        waitForText(text(Res.string.status_import_success))
        compose.onNodeWithText("Alpha").assertExists()

        YamlServer(projectYaml(2, "Note", "Count")).use { server ->
            clickIcon(Res.string.home_add_project)
            clickIcon(Res.string.home_scan_qr)
            compose.onNodeWithText(text(Res.string.permission_camera_qr_message)).assertExists()
            // The camera permission is granted on the shadow application before the grant button
            // is tapped. After that, the next activity started for a result is the scanner.
            shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
            clickText(Res.string.permission_grant)
            val scan = shadowActivity.nextStartedActivityForResult
            assertEquals(CaptureActivity::class.java.name, scan.intent.component?.className)
            // The scanned text comes back in the Intents.Scan.RESULT extra and ends up in the URL
            // field.
            shadowActivity.receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, server.url))
            compose.onNode(hasSetTextAction()).assertTextContains(server.url)
            clickText(Res.string.home_import_from_url)
            // Alpha is already stored at version 1, so importing version 2 from the URL opens the
            // update dialog instead of inserting a project.
            waitForText(text(Res.string.update_title, "Alpha"))
        }
    }

    @Test
    fun longPressStartsSelectionAndTheBarCountsIt() {
        // Alpha is imported directly, so the list holds both Tour and Alpha.
        runBlocking { appContainer().projectsRepository.importProjectFromYaml(projectYaml(1, "Note")) }
        waitForText("Tour")
        longPress("Tour")
        // In selection mode a tap toggles an item, so the count goes 1, 2, then back to 1.
        compose.onNodeWithText(text(Res.string.home_selected_count, 1)).assertExists()
        compose.onNodeWithText("Alpha").performClick()
        compose.onNodeWithText(text(Res.string.home_selected_count, 2)).assertExists()
        compose.onNodeWithText("Tour").performClick()
        compose.onNodeWithText(text(Res.string.home_selected_count, 1)).assertExists()
        // Cancel ends selection, and the normal add-project icon comes back.
        clickIcon(Res.string.action_cancel)
        compose.onNodeWithText(text(Res.string.home_selected_count, 1)).assertDoesNotExist()
        compose.onNodeWithContentDescription(text(Res.string.home_add_project)).assertExists()
    }

    @Test
    fun checkForUpdateShowsTheDiffOffersExportFirstAndApplies() {
        YamlServer(projectYaml(1, "Note", "Count")).use { server ->
            runBlocking { appContainer().projectsRepository.importProjectFromYaml(server.body, server.url) }
            // Version 2 drops Count, which should bring up the removed-variable warning.
            server.body = projectYaml(2, "Note")
            waitForText("Alpha")
            longPress("Alpha")
            clickIcon(Res.string.home_check_update)
            waitForText(text(Res.string.update_title, "Alpha"))
            compose.onNodeWithText(text(Res.string.update_warn_removed)).assertExists()
            clickText(Res.string.update_export_first)
            compose.onNodeWithText(text(Res.string.home_export_options)).assertExists()
            // Cancelling the export options goes back to the update dialog, where Apply can still
            // be tapped.
            compose.onNodeWithText(text(Res.string.action_cancel)).performClick()
            clickText(Res.string.update_apply)
            // The status names the new version, 2.
            waitForText(text(Res.string.status_project_updated, 2))
        }
    }

    @Test
    fun exportWritesTheChosenFormatIntoThePickedFolder() {
        val folder = documentsFolder()
        waitForText("Tour")
        longPress("Tour")
        clickIcon(Res.string.home_export_local)
        compose.onNodeWithText(ExportFormat.ODS.displayName).performClick()
        compose.onNodeWithText(text(Res.string.settings_include_photos)).performScrollTo().performClick()
        // Settings are saved asynchronously, so the test waits before it exports.
        idleUntil { AppSettings.exportFormat.value == ExportFormat.ODS.name && AppSettings.exportIncludePhotos.value }
        clickText(Res.string.datefilter_last7)
        clickText(Res.string.home_export)
        val pick = shadowActivity.nextStartedActivityForResult
        // The export asks for a folder with a tree picker, not a single document.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        shadowActivity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(LocalDocumentsProvider.treeUri()))
        // The status reports one exported project and the chosen format's name.
        waitForText(text(Res.string.status_export_success, 1, ExportFormat.ODS.displayName))
        assertTrue(folder.list()!!.any { it.startsWith("Tour_") && it.endsWith(".ods") })
    }

    @Test
    fun deleteRemovesTheSelectedProjectsAfterConfirming() {
        waitForText("Tour")
        longPress("Tour")
        clickIcon(Res.string.action_delete)
        // The icon opens a confirmation, and its Delete button, found by text, confirms the
        // deletion.
        compose.onNodeWithText(text(Res.string.action_delete)).performClick()
        waitForText(text(Res.string.status_delete_success, 1))
        // With Tour deleted, the list is empty and shows the no-project text.
        compose.onNodeWithText(text(Res.string.home_no_project)).assertExists()
    }
}
