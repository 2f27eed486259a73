package com.syvalix.timepass.crop

import app.ads.AnalyticsSink
import app.crop.HiltCropActivity
import javax.inject.Inject

/**
 * The image-crop screen: CanHub's CropImageActivity through its injecting base, HiltCropActivity.
 * The activity graph (ActivityComponentImpl) fills its analytics; the members its crop buttons use
 * (binding, cropType, retake, DEFAULT_FLAG) come with the crop job.
 */
class CustomCropActivity : HiltCropActivity() {

    @Inject
    lateinit var analyticsService: AnalyticsSink
}
