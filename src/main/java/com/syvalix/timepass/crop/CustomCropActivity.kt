/*
 * An activity subclass that adds an injected analytics field to the crop screen, plus a contract
 * that routes CanHub's crop intent to it. Contract delegates both directions to CropImageContract
 * and only swaps the intent's target class, so the extras and the result format stay the library's
 * own.
 */
package com.syvalix.timepass.crop

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.ads.AnalyticsSink
import app.crop.HiltCropActivity
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import javax.inject.Inject

/**
 * The image-crop screen: CanHub's CropImageActivity (its crop, rotate and flip actions in the
 * action bar) through its injecting base, HiltCropActivity. The activity graph
 * (ActivityComponentImpl) fills its analytics. [Contract] opens it for a picked image and gives
 * the cropped image back; no screen of the app calls it (none starts this screen).
 */
class CustomCropActivity : HiltCropActivity() {

    /**
     * Field injection: the field is unset until injection runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsService: AnalyticsSink

    /**
     * CanHub's crop contract, opening this screen in place of the library's own activity: the
     * picked image and crop options go in, the crop result (the cropped image's uri) comes back.
     */
    class Contract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {
        /**
         * One library contract per instance, used both to build intents and to parse results.
         */
        private val crop = CropImageContract()

        /**
         * setClass keeps the library's extras but points the intent at this activity, which must
         * be declared in the manifest for the launch to resolve.
         */
        override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
            crop.createIntent(context, input).setClass(context, CustomCropActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult =
            crop.parseResult(resultCode, intent)
    }

    companion object {
        /** Read by the crop screen's window-insets listener (app.crop.WindowInsetsListener). */
        const val DEFAULT_FLAG = 0
    }
}
