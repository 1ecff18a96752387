/*
 * Checks the map geometry rules without a real map, under Robolectric. The rules covered are text
 * encoding of GPS samples, the GPS timeout, the vertex editor's taps and undo, the editor phase
 * transitions, zoom-dependent marker hit testing, and the errors the map state reports for a badly
 * configured section. Each test stands alone. Only the last one imports a project, through the app
 * container.
 */
package net.prileto.elberia.ui.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.github.dellisd.spatialk.geojson.Position
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.prileto.elberia.ComposeResourcesRule
import net.prileto.elberia.data.AppSettings
import net.prileto.elberia.data.appContainer
import net.prileto.elberia.data.Record
import net.prileto.elberia.ui.overview.MapMarker
import net.prileto.elberia.ui.overview.buildMapUiState
import net.prileto.elberia.ui.overview.findTappedMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The geometry rules the map overview and editor rest on. */
@RunWith(RobolectricTestRunner::class)
class MapRulesTest {
    @get:Rule val res = ComposeResourcesRule()

    @Test
    fun samplesRoundTripWithTheirGpsFiguresAndBadTextFailsWhole() {
        // The first sample has a position only. The second also carries three figures, the last of
        // them null.
        val samples = listOf(GeoSample(Position(121.5, 25.0)), GeoSample(Position(121.6, 25.1), 12.5, 4.0, null))
        // Samples are joined by ';' and fields by ','. A sample without figures writes just
        // longitude and latitude, and the null figure leaves an empty field after the trailing
        // comma.
        assertEquals("121.5,25.0;121.6,25.1,12.5,4.0,", samplesToString(samples))
        assertEquals(samples, samplesFromString(samplesToString(samples)))
        // One field that is not a number makes the whole parse return null instead of a partial
        // list.
        assertNull(samplesFromString("121.5,north"))
        assertNull(samplesFromString(" "))
    }

    @Test
    fun aQuickLocationRequestThatNoProviderAnswersFailsAtTheTimeout() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A granted permission and an enabled GPS provider with no location ever supplied mean the
        // request can only end by timing out.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        var failed = false
        // The second callback is the one expected to fire; the first is left empty.
        getUserLocation(false, {}, { failed = true })
        // The main looper is advanced one millisecond past the timeout setting converted to
        // milliseconds, so a 10 s setting idles for 10001 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((AppSettings.gpsAcquireTimeoutS.value * 1000).toLong() + 1))
        assertTrue(failed)
    }

    @Test
    fun editorPlacesUndoesAndReportsValidityOnce() {
        var valid = 0
        // The lambda counts validity reports, and three taps must leave it at exactly 1, so a
        // report is not repeated on every tap.
        val editor = GeometryEditorController(GeometryShape.OpenPath) { valid++ }
        editor.tap(Position(0.0, 0.0))
        editor.tap(Position(1.0, 0.0))
        editor.tap(Position(2.0, 0.0))
        assertEquals(1, valid)
        // A selected vertex is replaced by the next tap; undo first drops the selection, then a step.
        editor.selectNearest(Position(0.9, 0.1))
        editor.tap(Position(1.0, 1.0))
        // The middle vertex (1,0) is nearest to (0.9,0.1), so the next tap replaces it with (1,1)
        // and the latitudes read 0, 1, 0.
        assertEquals(listOf(0.0, 1.0, 0.0), editor.value.positions.map { it.latitude })
        editor.undo()
        assertEquals(listOf(0.0, 0.0, 0.0), editor.value.positions.map { it.latitude })
        editor.clear()
        // After clear there is nothing left to undo.
        assertEquals(false, editor.value.canUndo)

        // No callback is passed here, so the validity listener is optional.
        val point = GeometryEditorController(GeometryShape.Point)
        point.tap(Position(0.0, 0.0))
        point.tap(Position(3.0, 3.0))
        // A Point shape keeps only the latest tap instead of adding a vertex.
        assertEquals(listOf(Position(3.0, 3.0)), point.value.positions)
    }

    @Test
    fun phasesFollowSiblingPickAndIgnoreEventsThatDoNotApply() {
        // The boolean decides whether StartChange goes through Choosing or straight to Editing.
        assertEquals(EditorPhase.Choosing, EditorPhase.Viewing.transition(EditorEvent.StartChange, true))
        assertEquals(EditorPhase.Editing, EditorPhase.Viewing.transition(EditorEvent.StartChange, false))
        assertEquals(EditorPhase.Picking, EditorPhase.Choosing.transition(EditorEvent.PickExisting, true))
        assertEquals(EditorPhase.Viewing, EditorPhase.Picking.transition(EditorEvent.FeatureSelected, true))
        assertEquals(EditorPhase.Viewing, EditorPhase.Editing.transition(EditorEvent.Confirmed, false))
        // An event that does not apply to the current phase leaves the phase unchanged.
        assertEquals(EditorPhase.Editing, EditorPhase.Editing.transition(EditorEvent.PickExisting, false))
    }

    @Test
    fun tapsHitMarkersByShapeWithinAZoomDependentDistance() {
        val record = Record(recordId = "r", sectionId = 1)
        // Pairs are longitude to latitude, and every marker built here holds the same single
        // record.
        fun marker(vararg p: Pair<Double, Double>) = MapMarker(p.map { GeoSample(Position(it.first, it.second)) }, listOf(record))
        val point = marker(0.0 to 0.0)
        // 0.0006° is about 67 m: inside the 100 m reach at zoom 13, outside the 50 m reach at zoom 16.
        assertEquals(point, findTappedMarker(listOf(point), GeometryShape.Point, Position(0.0006, 0.0), 13.0))
        // The same 67 m offset misses at zoom 16.
        assertNull(findTappedMarker(listOf(point), GeometryShape.Point, Position(0.0006, 0.0), 16.0))
        val path = marker(0.0 to 0.0, 0.01 to 0.0)
        // The tap is about 33 m off the middle of a 0.01° segment, while both ends are about 556 m
        // away, so a path is hit by its distance to the segment rather than to its vertices.
        assertEquals(path, findTappedMarker(listOf(path), GeometryShape.OpenPath, Position(0.005, 0.0003), 16.0))
        val square = marker(0.0 to 0.0, 0.01 to 0.0, 0.01 to 0.01, 0.0 to 0.01)
        // The centre of the square is about 556 m from every edge, yet it hits because the tap
        // lies inside the polygon.
        assertEquals(square, findTappedMarker(listOf(square), GeometryShape.ClosedPolygon, Position(0.005, 0.005), 16.0))
        // A tap 0.01° (about 1.1 km) beyond the square's east edge misses.
        assertNull(findTappedMarker(listOf(square), GeometryShape.ClosedPolygon, Position(0.02, 0.005), 16.0))
    }

    @Test
    fun mapStateExplainsAMissingOrUnsuitableOnMapVariable() = runBlocking {
        val container = appContainer()
        container.projectsRepository.importProjectFromYaml(
            """
            Name: Map errors
            UUID: 7a0c2e1b-0000-4000-8000-0000000000aa
            Sections:
              Lost: {OnMap: Nowhere, Variables: {Label: {Type: String}}}
              Flat: {OnMap: Label, Variables: {Label: {Type: String}}}
              Plain: {Variables: {Label: {Type: String}}}
            """.trimIndent()
        )
        val sections = container.projectsRepository.sectionDao.getSectionsForProject("7a0c2e1b-0000-4000-8000-0000000000aa").first()
        // Each section maps to the error from building its map state with an empty second
        // argument.
        val errors = sections.associate { it.sectionName to buildMapUiState(container.overviewRepository, it, emptyMap()).error }
        // The three sections cover an onMap naming a missing variable, an onMap naming a String
        // variable, and no onMap at all.
        assertEquals(
            mapOf(
                "Lost" to "onMap variable 'Nowhere' not found.",
                "Flat" to "The onMap variable must be a location, path or polygon type.",
                "Plain" to "This section has no onMap variable defined.",
            ),
            errors,
        )
    }
}
