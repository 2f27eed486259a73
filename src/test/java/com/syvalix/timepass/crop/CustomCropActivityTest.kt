package com.syvalix.timepass.crop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import backend.TimepassBackend
import com.syvalix.timepass.AppTestRunner
import com.syvalix.timepass.StartApp
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

/**
 * Job 71: an image picked for a meme step opens the crop screen through its contract, and the
 * crop the user makes comes back to the screen that asked for it.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CustomCropActivityTest {
    private val backend = TimepassBackend().start()

    @After
    fun stop() {
        backend.close()
        System.clearProperty("timepass.baseUrl")
    }

    @Test
    fun croppedImageComesBackToTheStep() {
        System.setProperty("timepass.baseUrl", backend.baseUrl)
        val activity = StartApp.startFromLauncher() as MainActivity
        var result: CropImageView.CropResult? = null
        val launcher = activity.activityResultRegistry.register("meme_step_crop", CustomCropActivity.Contract()) { result = it }
        val options = CropImageOptions(initialCropWindowRectangle = Rect(100, 50, 300, 250))
        launcher.launch(CropImageContractOptions(Uri.fromFile(picture()), options))

        val intent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CustomCropActivity::class.java.name, intent.intent.component!!.className)
        val crop = Robolectric.buildActivity(CustomCropActivity::class.java, intent.intent).setup().get()
        StartApp.settle(Duration.ofSeconds(2))
        crop.onOptionsItemSelected(RoboMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop))
        StartApp.settle(Duration.ofSeconds(2))
        assertTrue(crop.isFinishing)
        shadowOf(activity).receiveResult(intent.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        val cropped = result!!
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val bitmap = activity.contentResolver.openInputStream(cropped.uriContent!!).use { BitmapFactory.decodeStream(it) }
        assertEquals(200, bitmap.width)
        assertEquals(200, bitmap.height)
        // The window covered the middle of the picture: its left half red, its right half blue.
        assertTrue(Color.red(bitmap.getPixel(50, 100)) > 200 && Color.blue(bitmap.getPixel(50, 100)) < 60)
        assertTrue(Color.blue(bitmap.getPixel(150, 100)) > 200 && Color.red(bitmap.getPixel(150, 100)) < 60)
    }

    /** A picked 400 x 300 image: red on the left half, blue on the right. */
    private fun picture(): File {
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.BLUE)
            clipRect(0, 0, 200, 300)
            drawColor(Color.RED)
        }
        return File.createTempFile("picked", ".png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            deleteOnExit()
        }
    }
}
