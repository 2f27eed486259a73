/*
 * Runnable that, when run, points a CameraX Preview at a PreviewView's surface. It then passes the
 * camera provider, the lifecycle owner, the camera selector currently held in a Compose state and
 * the preview to CameraScreenKt.bindCameraPreview, with an ImageCaptureStateSetter wrapping a
 * second Compose state. The constructor only stores these references, so nothing touches the
 * camera until run is called.
 */
package app.belbezo.ui;

import androidx.camera.core.Preview;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableState;

public final class CameraPreviewTask implements Runnable {

    public final Preview preview;
    public final ProcessCameraProvider cameraConfig;
    public final LifecycleOwner lifecycleOwner;
    public final PreviewView previewView;
    public final MutableState defaultCameraFacing;
    public final MutableState imageCapture;

    // cache all params for later:
    public CameraPreviewTask(Preview preview, ProcessCameraProvider cameraConfig, LifecycleOwner lifecycleOwner, PreviewView previewView, MutableState defaultCameraFacing$delegate, MutableState imageCapture$delegate) {
        this.preview = preview;
        this.cameraConfig = cameraConfig;
        this.lifecycleOwner = lifecycleOwner;
        this.previewView = previewView;
        this.defaultCameraFacing = defaultCameraFacing$delegate;
        this.imageCapture = imageCapture$delegate;
    }

    @Override
    public final void run() {
        // The preview's output is wired to the view first; binding happens only after this step.
        this.preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
        ProcessCameraProvider cameraConfig = this.cameraConfig;
        // Throws NullPointerException here when no camera provider was passed in, before anything
        // is bound.
        Objects.requireNonNull(cameraConfig);
        // The selector is read from the state when run executes, not at construction, so the
        // latest value is used; a state holding anything but a CameraSelector fails this cast.
        CameraSelector $defaultCameraFacing = (CameraSelector) this.defaultCameraFacing.getValue();
        CameraScreenKt.bindCameraPreview(cameraConfig, this.lifecycleOwner, $defaultCameraFacing, this.preview, new ImageCaptureStateSetter(this.imageCapture));
    }
}
