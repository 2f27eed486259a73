/*
 * Reports a fixed minimum zoom ratio of 1 and reads the maximum from the camera's max digital zoom
 * property. Its reset, config and capture-result hooks do nothing.
 */
package app.callbacks2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import cameraconfig.CameraConfig;
import compat.CameraCharacteristicsWrapper;

public final class CameraZoomCallback implements ZoomControl.ZoomImpl {
    public final CameraCharacteristicsWrapper cameraProperties;

    public CameraZoomCallback(CameraCharacteristicsWrapper cameraProperties) {
        this.cameraProperties = cameraProperties;
    }

    @Override
    public float getMinZoomRatio() {
        return 1.0f;
    }

    @Override
    public float getMaxZoomRatio() {
        Float maxDigitalZoom = this.cameraProperties.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A missing property, or a value below 1 such as 0.5, yields 1, so the maximum never falls
        // below the minimum.
        return maxDigitalZoom == null ? 1.0f : Math.max(maxDigitalZoom, 1.0f);
    }

    @Override
    public void resetState() {
    }

    @Override
    public void applyConfig(CameraConfig.Builder builder) {
    }

    @Override
    public void onCaptureResult(TotalCaptureResult result) {
    }
}
