/*
 * Tests Plotline's survey sheet over the app's start. Each test adds a study to the Plotline
 * server whose trigger is "Tab Selected", then launches the app and polls until the sheet is the
 * latest dialog. Answers are given by clicking views in the sheet's scroll view. Each one is
 * checked in the order of the save-response requests the server recorded: question id, answer, and
 * the completed flag that only the last answer sets. One test checks that an image that cannot
 * load does not keep the sheet from showing.
 */
package plotline.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.flows.AppSingleton
import backend.PlotlineBackend
import backend.TimepassBackend
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.R
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.syvalix.timepass.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import plotline.sdk.ApiClientFactory

/**
 * A study whose trigger is the tab the app opens on ("Tab Selected") shows its survey
 * sheet over the app's start; a single-choice answer, a rating and a scale answer are sent to
 * Plotline's server (here the stand-in), the last one marked completed, and the sheet closes.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SurveySheetTest {

    /**
     * app serves the game API and backend serves Plotline's; pointAtStandIns sets one property for
     * each.
     */
    private val app = TimepassBackend().start()
    private val backend = PlotlineBackend().start()

    @Before
    fun pointAtStandIns() {
        System.setProperty("timepass.baseUrl", app.baseUrl)
        System.setProperty("plotline.baseUrl", backend.baseUrl)
        // Clearing these process-wide fields means the SDK does not carry a singleton or client
        // over from an earlier test.
        AppSingleton.instance = null
        ApiClientFactory.shortTimeoutClient = null
        ApiClientFactory.longTimeoutClient = null
    }

    @After
    fun stop() {
        app.close()
        backend.close()
        System.clearProperty("timepass.baseUrl")
        System.clearProperty("plotline.baseUrl")
    }

    /**
     * Builds one question in the shape the study payload carries; only id, type, text and options
     * vary, and every question gets a 1-to-5 scale with Poor and Great labels.
     */
    private fun question(id: String, type: String, text: String, options: JSONArray) = JSONObject()
        .put("questionId", id).put("questionType", type).put("questionText", text).put("description", "")
        .put("options", options).put("onAction", JSONArray()).put("buttonText", "Submit")
        .put("textPlaceholder", "").put("scaleRangeStart", 1).put("scaleRangeEnd", 5)
        .put("lowLabel", "Poor").put("highLabel", "Great").put("requestPermission", false).put("maxRecordingTime", 0)

    /**
     * Flattens the view tree in pre-order, the view itself first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun tapText(sheet: RatingBottomSheetDialog, text: String) {
        val root = sheet.findViewById<NestedScrollView>(R.id.plotline_scrollview)!!
        // Matches either a clickable TextView with the text or a clickable view that holds such a
        // TextView; the first match in tree order gets the click.
        views(root).first { it is TextView && it.text.toString() == text && it.hasOnClickListeners() ||
            (it.hasOnClickListeners() && views(it).any { child -> child is TextView && child.text.toString() == text }) }
            .performClick()
        // 600 ms of main-looper time lets the sheet act on the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun responses(count: Int): List<JSONObject> {
        var waited = 0
        // Polls for up to 300 × 10 ms, about three seconds of real time, until at least count
        // responses arrive; it returns them all in order, so callers take last() for the newest.
        while (backend.requests.count { it.path == "/sdk/save-response" } < count && waited++ < 300) {
            Thread.sleep(10)
        }
        return backend.requests.filter { it.path == "/sdk/save-response" }.map { JSONObject(it.body) }
    }

    private fun sheetOverTheStart(): RatingBottomSheetDialog {
        StartApp.startFromLauncher()
        var waited = 0
        // Polls up to 50 times at 200 ms for the survey sheet to be the latest dialog, and the
        // cast fails the test if it never appears.
        while (ShadowDialog.getLatestDialog() !is RatingBottomSheetDialog && waited++ < 50) {
            StartApp.settle(Duration.ofMillis(200))
        }
        return ShadowDialog.getLatestDialog() as RatingBottomSheetDialog
    }

    /** The sheet waits for its questions' images; one that cannot be loaded is given up on. */
    @Test
    fun anImageThatCannotLoadDoesNotHoldTheSheetBack() {
        val rating = question("q1", "RATING", "Rate the games", JSONArray())
            .put("image", JSONObject().put("url", app.baseUrl + "videos/missing.png").put("width", 100))
        backend.addStudy("study-8", listOf("Tab Selected"), JSONArray(listOf(rating)).toString())

        // The sheet still shows even though its image never loads.
        assertTrue(sheetOverTheStart().isShowing)
    }

    @Test
    fun answersGoToPlotlineAndTheSheetCloses() {
        val questions = JSONArray(listOf(
            question("q1", "SINGLE_CORRECT", "How did you find us?", JSONArray(listOf(
                JSONObject().put("id", "friend").put("text", "A friend"),
                JSONObject().put("id", "store").put("text", "Play Store")))),
            question("q2", "RATING", "Rate the games", JSONArray()),
            question("q3", "SCALE", "How likely are you to come back?", JSONArray(listOf(
                JSONObject().put("id", "unlikely").put("text", "Unlikely"),
                JSONObject().put("id", "maybe").put("text", "Maybe"),
                JSONObject().put("id", "surely").put("text", "Surely"))))))
        // The questions go into the study as a single JSON string.
        backend.addStudy("study-7", listOf("Tab Selected"), questions.toString())

        val sheet = sheetOverTheStart()
        assertTrue(sheet.isShowing)

        tapText(sheet, "Play Store")
        // single() also checks that the first answer sent exactly one response.
        val first = responses(1).single()
        assertEquals("study-7", first.getString("studyId"))
        assertEquals("q1", first.getString("questionId"))
        // The answer is the option's id, not its label.
        assertEquals("store", first.getJSONArray("answer").getString(0))
        assertFalse(first.getBoolean("isCompleted"))

        // The rating is given by tapping its number, and the answer is that number as text.
        tapText(sheet, "4")
        val second = responses(2).last()
        assertEquals("q2", second.getString("questionId"))
        assertEquals("4", second.getJSONArray("answer").getString(0))
        assertFalse(second.getBoolean("isCompleted"))

        // A scale's answer is the tapped option's id, as for the choice questions.
        tapText(sheet, "Maybe")
        val third = responses(3).last()
        assertEquals("q3", third.getString("questionId"))
        assertEquals("maybe", third.getJSONArray("answer").getString(0))
        // Only the last question's response is marked completed, and the sheet is gone after it.
        assertTrue(third.getBoolean("isCompleted"))
        assertFalse(sheet.isShowing)
    }
}
