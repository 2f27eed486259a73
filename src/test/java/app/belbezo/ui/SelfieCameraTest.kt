/*
 * Exercises the meme editor's camera flows end to end under Robolectric with native graphics.
 * Setup creates a draft on the backend over HTTP, opens it from the Memes tab and moves on to step
 * 2. Each test sets the camera.picture property to a generated JPEG and captures it. The test then
 * checks what the editor draws by rendering its view into a bitmap, and what the backend stored by
 * downloading the uploaded file. The Choreographer is paused in setup and resumed in stop, so
 * frames advance only as the looper clock moves.
 */
package app.belbezo.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.di.AppComponent
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import app.meme.ui.DorreRaFragment
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragmentTest
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.SignIn
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * From the meme editor: on a draft's character step, the character's place opens the
 * selfie camera, which takes the picture the camera gives and cuts the face out of it; Proceed
 * hands the cut-out back to the editor, which uploads it as the step's picture and draws it in
 * the character's place; Next saves it on the draft. A picture without a face is refused with the
 * retry message. The background step's Camera takes its background.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [DecodingMediaStore::class])
class SelfieCameraTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity
    /**
     * token is the signed-in user's bearer token for the direct HTTP calls, and draft is the uuid
     * of the draft that those calls read back.
     */
    private lateinit var token: String
    private lateinit var draft: String

    @Before
    fun openDraftsCharacterStep() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        backend.remoteConfig.parameters["enable_meme_game"] = "true"
        // newUser returns the token that get and post send, so this must run before the draft is
        // created.
        token = SignIn.newUser(backend)
        // A draft whose background is chosen; how to play was read before.
        draft = Regex("\"uuid\": ?\"([^\"]+)\"").find(post("game/meme", """{"game": "g-runner", "resource_url": "memes/bg-city.png", "step_number": 1}"""))!!.groupValues[1]
        // The flag is written through the app's own preferences service from its Hilt component.
        // commit() writes synchronously, so the value is in place before the activity starts.
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as AppComponent
        graph.sharedPrefsService.get().getPreferences().edit().putBoolean("MEME_GAMES_TUTORIAL_SHEET_SHOWN", true).commit()
        activity = StartApp.startFromLauncher() as MainActivity
        StartApp.awaitMemesTab(activity)
        // Frames only as the main thread's clock moves (the editor's shimmer asks for one on every frame).
        ShadowChoreographer.setPaused(true)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        tap(home.binding.mainTabLayout, index = 2, of = MenuTabProvider.tabs.size)
        ComposeSemantics.settle(Duration.ofSeconds(1))
        val memes = home.childFragmentManager.fragments.filterIsInstance<BelbeZoFragment>().single().requireView()
        // Waits for the game list to show its play counter before clicking the first unlabelled
        // clickable, which is taken to be the game's card.
        ComposeSemantics.awaitText(memes, "0 played")
        ComposeSemantics.unlabelledClickables(memes).first().config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // Once the draft's background shows, Next goes on to the character's step.
        ComposeSemantics.awaitText(editor(), "Pick a background added")
        ComposeSemantics.click(editor(), "Next")
        ComposeSemantics.awaitText(editor(), "Step 2/3")
        // The step's own input (none yet) replaces the one before's a frame after its number, late
        // on a busy machine: till then a tap on the place opens the selection sheet.
        ComposeSemantics.settleUntil { "Pick your runner added" !in ComposeSemantics.texts(editor()) }
    }

    @After
    fun stop() {
        activity.finish()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        // Choreographer pausing is static state, so it is undone here to leave normal frames for
        // other tests.
        ShadowChoreographer.setPaused(false)
        MenuTabProvider.tabsFlow.value = false
        backend.close()
        System.clearProperty("timepass.baseUrl")
        // Cleared here because every test sets this property through takeWithCamera.
        System.clearProperty("camera.picture")
    }

    @Test
    fun selfieIsCutOutAndBecomesTheCharacter() {
        takeWithCamera(picture(face = true))
        ComposeSemantics.awaitText(camera().requireView(), "Proceed")
        ComposeSemantics.click(camera().requireView(), "Proceed")
        // Waits until the camera fragment has been removed, that is, until the cut-out has gone
        // back to the editor.
        AuthFragmentTest.settleUntil { activity.supportFragmentManager.fragments.none { it is SelfieCameraFragment } }

        // The cut-out is the step's picture: the editor draws it in the character's place, and
        // Next saves it on the draft.
        ComposeSemantics.awaitText(editor(), "Pick your runner added")
        // The place takes taps again once the upload's overlay is gone, late on a busy machine.
        ComposeSemantics.settleUntil { runCatching { place() }.isSuccess }
        // The centre of the character's place is where the face's skin tone should appear once the
        // uploaded picture is drawn.
        val face = place().boundsInRoot.center
        ComposeSemantics.settleUntil { isSkin(drawn(editor()).getPixel(face.x.toInt(), face.y.toInt())) }
        // The assertion repeats the check, so the test fails here if the wait ended without the
        // skin tone appearing.
        assertTrue(isSkin(drawn(editor()).getPixel(face.x.toInt(), face.y.toInt())))
        ComposeSemantics.click(editor(), "Next")
        ComposeSemantics.awaitText(editor(), "Step 3/3")
        // Reads the step's resource_url from the saved draft. The regex requires an uploads/ path,
        // so the draft's original template URL would not match.
        val url = Regex("\"resource_url\": ?\"([^\"]*uploads/[^\"]+)\"").find(get("game/meme/$draft"))!!.groupValues[1]
        val bytes = URL(url).readBytes()
        val cutOut = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The face stays, the background around it is cut away.
        assertEquals(255, Color.alpha(cutOut.getPixel(cutOut.width / 2, cutOut.height / 2)))
        // Pixel (5, 5) sits near the top-left corner, far from a centred face, so the cut-out must
        // be fully transparent there.
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 5)))
    }

    @Test
    fun pictureWithoutAFaceAsksToRetry() {
        takeWithCamera(picture(face = false))
        // The face detection runs off the main thread: late on a busy machine.
        AuthFragmentTest.settleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Place your face inside the circle and retry", ShadowToast.getTextOfLatestToast())
        // Capture is still offered, so the camera stayed open for another try.
        assertTrue(ComposeSemantics.texts(camera().requireView()).contains("Capture"))
        // Nothing was uploaded, because the draft holds no uploads/ path.
        assertFalse(get("game/meme/$draft").contains("uploads/"))
    }

    /** On the background step, Camera takes the background, which Next saves on the draft. */
    @Test
    fun backgroundTakenWithTheCameraStandsInItsStep() {
        // Going back from step 2 returns the editor to the background step.
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeSemantics.awaitText(editor(), "Step 1/3")
        // The open lambda taps Camera instead of the character's place. The faceless picture works
        // because a background needs no face.
        takeWithCamera(picture(face = false)) { ComposeSemantics.click(editor(), "Camera") }
        // The picture goes back to the editor, which uploads it and draws it as the background
        // (the blue wall, under the step's dark scrim).
        AuthFragmentTest.settleUntil { activity.supportFragmentManager.fragments.none { it is SelfieCameraFragment } }
        // On step 1 the place covers the template. Its top fifth is sampled so the pixel lands on
        // the wall; for example, a place 500 px tall with its top at 200 is sampled at y = 200 +
        // 100 = 300.
        val template = place().boundsInRoot
        val wall = { drawn(editor()).getPixel(template.center.x.toInt(), (template.top + template.height / 5).toInt()) }
        // Blue exceeding red by more than 20 marks the wall's tint. The generated wall is rgb(40,
        // 60, 140) before the scrim darkens it.
        ComposeSemantics.settleUntil { Color.blue(wall()) > Color.red(wall()) + 20 }
        assertTrue(Color.blue(wall()) > Color.red(wall()) + 20)

        ComposeSemantics.click(editor(), "Next")
        ComposeSemantics.awaitText(editor(), "Step 2/3")
        val url = Regex("\"resource_url\": ?\"([^\"]*uploads/[^\"]+)\"").find(get("game/meme/$draft"))!!.groupValues[1]
        val bytes = URL(url).readBytes()
        val background = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The camera's picture: the blue wall.
        assertTrue(Color.blue(background.getPixel(200, 200)) > 120)
    }

    private fun editor() = activity.supportFragmentManager.fragments.filterIsInstance<DorreRaFragment>().single().requireView()

    /**
     * Opens the camera with [open] (by default a tap on the character's place on the editor's
     * template), then Capture with [picture] as the camera's.
     */
    private fun takeWithCamera(picture: File, open: () -> Unit = { place().config[SemanticsActions.OnClick].action!!.invoke() }) {
        // Set before the camera opens, so whatever reads the property when capturing sees this
        // file.
        System.setProperty("camera.picture", picture.path)
        open()
        // The camera screen opens once the app is in the foreground, late on a busy machine.
        AuthFragmentTest.settleUntil { activity.supportFragmentManager.fragments.any { it is SelfieCameraFragment && it.view != null } }
        ComposeSemantics.awaitText(camera().requireView(), "Capture")
        ComposeSemantics.click(camera().requireView(), "Capture")
        // A fixed two-second settle lets the capture's processing run; each test then waits for
        // its own specific effect.
        ComposeSemantics.settle(Duration.ofSeconds(2))
    }

    /** The current step's place on the template (below the bar's back button). */
    private fun place() = ComposeSemantics.unlabelledClickables(editor()).last { it.boundsInRoot.top > 150f && SemanticsProperties.Disabled !in it.config }

    private fun camera() = activity.supportFragmentManager.fragments.filterIsInstance<SelfieCameraFragment>().single()

    /** A camera picture: a skin-toned face on a blue wall, or the wall alone. */
    private fun picture(face: Boolean): File {
        // The face circle has radius 120 and is centred at (200, 200), so it spans 80 to 320 on
        // each axis and covers the centre pixel.
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(40, 60, 140))
        if (face) canvas.drawCircle(200f, 200f, 120f, Paint().apply { color = Color.rgb(224, 172, 140) })
        return File.createTempFile("camera", ".jpg").apply {
            // Quality 95 keeps the colours close to the drawn values that the pixel checks depend
            // on; deleteOnExit removes the file only when the JVM ends.
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            deleteOnExit()
        }
    }

    /** [view] as the screen draws it. */
    private fun drawn(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Whether [pixel] is the face's skin tone rather than the editor's dark scrim. */
    private fun isSkin(pixel: Int) = Color.red(pixel) > 150 && Color.red(pixel) > Color.blue(pixel) + 40

    /** The stand-in backend's answer to a GET, as the signed-in user. */
    private fun get(path: String): String {
        // Each call opens a new connection carrying the bearer token. A 4xx or 5xx status makes
        // inputStream throw, which fails the test.
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    /** The stand-in backend's answer to a POST of [json], as the signed-in user. */
    private fun post(path: String, json: String): String {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        // Writing the body sends the request, so the method and headers must be set before this
        // write.
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /** A finger's tap on the middle of one of [of] equal slots across [view]. */
    private fun tap(view: View, index: Int, of: Int) {
        // Same slot arithmetic as the other tap helper: index 2 of 4 on a view 400 px wide gives x
        // = 250.
        val x = view.width * (index + 0.5f) / of
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
