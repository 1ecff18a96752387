/*
 * Drives the LocationMap field through the record screen, first by tapping the map in the
 * maximized editor and then through AutoNow capture when a new record opens. Robolectric shadows
 * of the application and the LocationManager control the permission, the GPS provider and the fix.
 * Each AutoNow phase opens a new record, so the capture runs again under the changed conditions.
 */
package net.prileto.elberia.ui.record

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RecordMapTest : RecordScreenTestBase() {
    /**
     * Looked up from the current activity on every access, so the shadowed provider state applies
     * to the activity the test is driving.
     */
    private val locationManager get() = compose.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Test
    fun placesALocationInTheMaximizedEditorAndShowsItWhenMinimized() {
        val recordId = openNewRecord("Place")
        compose.onNodeWithText("No location set").assertExists()
        click("Maximize to edit")
        waitFor("Tap map to place marker")
        val root = compose.onRoot().fetchSemanticsNode().boundsInRoot
        // Taps at the root's horizontal centre, one third of the way down. The map composable
        // turns the tap into a longitude and latitude for onMapClick.
        compose.onRoot().performTouchInput { click(Offset(root.center.x, root.height / 3)) }
        // assertIsEnabled fails the test if the tap did not place a marker.
        compose.onNodeWithText("Confirm").assertIsEnabled().performClick()
        click("Exit fullscreen")
        save()
        assertTrue(compose.onAllNodesWithText("No location set").fetchSemanticsNodes().isEmpty())
        // The stored value is two comma-separated numbers.
        assertEquals(2, saved(recordId)["At"]!!.split(",").size)
    }

    @Test
    fun autoNowFillsANewRecordsLocationFromGpsOrSaysWhyNot() {
        openNewRecord("Spot")
        // No permission has been granted yet, so the AutoNow field shows the permission message
        // instead of capturing.
        waitFor("Location permission is required to capture GPS data.")

        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With permission granted but GPS disabled, the capture fails with its own message.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        openNewRecord("Spot")
        waitFor("Could not get location")

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val recordId = openNewRecord("Spot")
        // An accuracy of 5 m gives the "±5 m" text checked below, and the time is set to now.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { longitude = 121.5; latitude = 25.0; accuracy = 5f; time = System.currentTimeMillis() }
        // The fix is simulated on every poll until Where is stored, so it still arrives if the
        // location listener registers after the first attempt.
        eventually { shadowOf(locationManager).simulateLocation(fix); saved(recordId)["Where"].orEmpty().isNotEmpty() }
        waitFor("Location captured (±5 m)")
        // Longitude comes first in the stored value, then latitude: "121.5,25.0,…" gives [121.5,
        // 25.0].
        assertEquals(listOf(121.5, 25.0), saved(recordId)["Where"]!!.split(",").take(2).map { it.toDouble() })
    }
}
