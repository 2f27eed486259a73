/*
 * Watches capture results for a FlashController and completes its pending request once a result's
 * requested flash mode agrees with flashOn. onCaptureResult always returns false.
 */
package app.callbacks2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class FlashCaptureCallback implements CaptureCallbackSet.ResultListener {
    public final FlashController controller;

    public FlashCaptureCallback(FlashController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        FlashController current = controller;
        if (current.pendingRequest != null) {
            Integer integer = result.getRequest().get(CaptureRequest.FLASH_MODE);
            // 2 is CaptureRequest.FLASH_MODE_TORCH; complete once the result matches the requested state
            if ((integer != null && integer.intValue() == 2) == current.flashOn) {
                // Completes with null, then clears pendingRequest so a later matching result
                // cannot complete it a second time.
                current.pendingRequest.a(null);
                current.pendingRequest = null;
            }
        }

        return false;
    }
}
