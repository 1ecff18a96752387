/*
 * Exercises the Photo field of the Album section, which takes several photos with a minimum of 1
 * and a maximum of 2. It covers camera capture, picking from a documents provider, the full-screen
 * viewer, and removal by long-press selection under the Ask and Delete modes. Activities started
 * for a result are answered through the shadow activity. The test then checks the comma-separated
 * refs in the database and the files under filesDir/photos/used and photos/unused.
 */
package net.prileto.elberia.ui.record

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.captureToUsed
import net.prileto.elberia.stubs.LocalDocumentsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RecordPhotoTest : RecordScreenTestBase() {
    /**
     * An 8×8 JPEG encoded once per test instance. Every captured or picked photo is written with
     * these bytes.
     */
    private val jpeg = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()
    private val usedDir get() = File(compose.activity.filesDir, "photos/used")
    private val unusedDir get() = File(compose.activity.filesDir, "photos/unused")

    @Before
    fun providers() {
        // Picked files live under cache/picked, and LocalDocumentsProvider serves them as document
        // URIs.
        LocalDocumentsProvider.root = File(compose.activity.cacheDir, "picked").apply { mkdirs() }
        Robolectric.setupContentProvider(LocalDocumentsProvider::class.java, LocalDocumentsProvider.AUTHORITY)
        // FileProvider supplies the cache-file URI that the camera intent writes to.
        Robolectric.setupContentProvider(FileProvider::class.java)
        // Camera permission is granted beforehand, so Take photo goes straight to the camera
        // intent.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Splits the saved Pics value on commas and drops blanks, so an empty value gives an empty
     * list rather than one empty ref.
     */
    private fun refs(recordId: String) = saved(recordId)["Pics"].orEmpty().split(",").filter { it.isNotBlank() }

    /** Answers the picker or camera the widget started, after [prepare] wrote what it returns. */
    private fun answer(prepare: (Intent) -> Intent) {
        // Takes the next activity the screen started for a result and feeds back RESULT_OK with
        // the intent built by prepare.
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(started.intent, Activity.RESULT_OK, prepare(started.intent))
    }

    @Test
    fun takesAndPicksPhotosUpToTheMaximumAndViewsThemFullScreen() {
        val recordId = openNewRecord("Album")
        click("add")
        clickText("Take photo")
        answer { intent ->
            // TakePicture hands the camera a FileProvider URI of a cache file; the camera writes it.
            val uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            // Writes the photo into cacheDir under the URI's last path segment.
            File(compose.activity.cacheDir, uri.lastPathSegment!!).writeBytes(jpeg)
            Intent()
        }
        eventually { refs(recordId).size == 1 }
        click("add")
        clickText("Choose from gallery")
        answer { Intent().setData(LocalDocumentsProvider.documentUri(File(LocalDocumentsProvider.root, "pick.jpg").apply { writeBytes(jpeg) })) }
        eventually { refs(recordId).size == 2 }
        // Each of the two photos has its own file in the used folder.
        assertEquals(2, usedDir.listFiles()!!.size)
        // Max 2: no more adding.
        compose.onAllNodesWithContentDescription("add").assertCountEquals(0)

        // The first clickable node below the Pics label is the first thumbnail, and the viewer
        // shows its position as "index / count".
        below("Pics", hasClickAction()).performClick()
        compose.onNodeWithText("1 / 2").assertExists()
        click("close")
        compose.onNodeWithText("Long-press to select").assertExists()

        // A photo removed in edit mode is stored at once, so Cancel keeps it removed.
        save()
        click("Edit")
        below("Pics", hasClickAction()).performTouchInput { longClick() }
        clickText("Remove")
        eventually { refs(recordId).size == 1 }
        click("Cancel")
        click("Edit")
        save()
        // Cancel did not restore the removed ref, so the later save still holds one.
        assertEquals(1, refs(recordId).size)
    }

    @Test
    fun removesSelectedPhotosByTheDeleteModeAndKeepsTheMinimum() {
        val recordId = openNewRecord("Album")
        // Stores two photos directly, without the UI. The !! fails the test if a capture returns
        // null.
        val stored = runBlocking { List(2) { captureToUsed(jpeg)!! } }
        // Album has only the Pics variable, so single() picks its key.
        val pics = runBlocking { container.recordRepository.getRecordData(sectionId, recordId).first().recordData.keys.single() }
        runBlocking { container.recordRepository.updateRecordEntries(recordId, mapOf(pics.variableId to stored.joinToString(","))) }
        compose.runOnUiThread { nav.popBackStack() }
        // Popping and navigating again reloads the record, so the screen shows the refs written
        // straight to the repository.
        compose.runOnUiThread { nav.navigate("/$RECORD_UUID/record/$sectionId/$recordId") }
        waitFor("Long-press to select")

        // Ask: the dialog offers moving the file to unused.
        runBlocking { AppSettings.photoDeleteMode.set("Ask") }
        below("Pics", hasClickAction()).performTouchInput { longClick() }
        compose.onNodeWithText("1 selected").assertExists()
        clickText("Remove")
        clickText("Move to unused")
        // The long-press selected the first photo, so only the second ref remains.
        eventually { refs(recordId) == stored.drop(1) }
        assertEquals(1, unusedDir.listFiles()!!.size)

        // Delete: the file goes at once; the last photo can't be saved away below the minimum of 1.
        runBlocking { AppSettings.photoDeleteMode.set("Delete") }
        below("Pics", hasClickAction()).performTouchInput { longClick() }
        clickText("Remove")
        eventually { refs(recordId).isEmpty() }
        // No file in the used folder matches the second ref's file name once it is deleted in
        // Delete mode.
        assertFalse(usedDir.listFiles()!!.any { stored[1].endsWith(it.name) })
        click("Done")
        compose.onNodeWithText("At least 1 photo(s) required").assertExists()
        // With no Edit button the screen is still in edit mode, because Done was blocked by the
        // minimum.
        assertTrue(compose.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().isEmpty())
    }
}
