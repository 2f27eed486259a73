/*
 * Callback that sends the fixed "Image Captured" event through the fragment's analytics service.
 */
package app.belbezo.ui

class ImageCapturedLogger(private val viewModel: SelfieCameraFragment) : () -> Unit {
    override operator fun invoke() {
        viewModel.analyticsService.trackEvent(eventName = "Image Captured")
    }
}
