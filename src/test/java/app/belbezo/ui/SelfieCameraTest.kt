package app.belbezo.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.ComposeSemantics
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Job 69: the meme editor's camera step, opened through the navigation the editor calls
 * (openSelfieCamera), takes the picture the camera gives, cuts the face out of it and, on Proceed,
 * hands the cut-out to the editor as the "camera_fragment_request_key" result; a picture without a
 * face is refused with the retry message.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [DecodingMediaStore::class])
class SelfieCameraTest {
    private val backend = TimepassBackend().start()
    private lateinit var activity: MainActivity
    private var result: Bundle? = null

    @Before
    fun startApp() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        activity = StartApp.startFromLauncher() as MainActivity
        // Where the editor listens for the camera's picture.
        activity.supportFragmentManager.setFragmentResultListener("camera_fragment_request_key", activity) { _, bundle -> result = bundle }
    }

    @After
    fun stop() {
        activity.finish()
        ComposeSemantics.settle(Duration.ofSeconds(1))
        backend.close()
        System.clearProperty("timepass.baseUrl")
        System.clearProperty("camera.picture")
    }

    @Test
    fun selfieIsCutOutAndHandedToTheEditor() {
        takeWithCamera(picture(face = true))
        ComposeSemantics.awaitText(camera().requireView(), "Proceed")
        ComposeSemantics.click(camera().requireView(), "Proceed")
        ComposeSemantics.settle(Duration.ofSeconds(2))

        val bundle = result!!
        assertEquals(3, bundle.getInt("MEME_STEP_NUMBER"))
        val bytes = bundle.getByteArray("char_image_byte_array")!!
        val cutOut = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The face stays, the background around it is cut away.
        assertEquals(255, Color.alpha(cutOut.getPixel(cutOut.width / 2, cutOut.height / 2)))
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 5)))
        assertTrue(File(bundle.getString("file_path")!!).isFile)
        assertTrue(activity.supportFragmentManager.fragments.none { it is SelfieCameraFragment })
    }

    @Test
    fun pictureWithoutAFaceAsksToRetry() {
        takeWithCamera(picture(face = false))
        ComposeSemantics.settle(Duration.ofSeconds(2))

        assertEquals("Place your face inside the circle and retry", ShadowToast.getTextOfLatestToast())
        assertTrue(ComposeSemantics.texts(camera().requireView()).contains("Capture"))
        assertNull(result)
    }

    /** Opens the camera as the editor's character step does and takes [picture] with it. */
    private fun takeWithCamera(picture: File) {
        System.setProperty("camera.picture", picture.path)
        activity.navigationProvider.openSelfieCamera(3, "MEME_CHAR_TYPE")
        ComposeSemantics.settle(Duration.ofSeconds(1))
        ComposeSemantics.awaitText(camera().requireView(), "Capture")
        ComposeSemantics.click(camera().requireView(), "Capture")
        ComposeSemantics.settle(Duration.ofSeconds(2))
    }

    private fun camera() = activity.supportFragmentManager.fragments.filterIsInstance<SelfieCameraFragment>().single()

    /** A camera picture: a skin-toned face on a blue wall, or the wall alone. */
    private fun picture(face: Boolean): File {
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(40, 60, 140))
        if (face) canvas.drawCircle(200f, 200f, 120f, Paint().apply { color = Color.rgb(224, 172, 140) })
        return File.createTempFile("camera", ".jpg").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            deleteOnExit()
        }
    }
}
