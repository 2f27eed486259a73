/*
 * Builds a capture session on a camera device from a session configuration, choosing a
 * reprocessable, constrained high-speed or regular session. State callbacks go through a
 * SessionCloseCallback made from the configuration's executor and state callback. The platform
 * calls used take a Handler, read from the HandlerWrapper stored on the parent, and every
 * CameraAccessException they throw is rethrown as CameraAccessExceptionCompat.
 */
package camera.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.ArrayList;

public class CameraDeviceCompatV21 extends ContinuePlayingFlow {

    public CameraDeviceCompatV21(CameraDevice cameraDevice, ContinuePlayingFlow.HandlerWrapper handler) {
        super(cameraDevice, handler);
    }

    @Override
    public void configure(camera.config.SessionConfigurationCompat config) throws CameraAccessExceptionCompat {
        CameraDevice dev = this.device;
        // Runs the parent's check on the device and configuration before any callback or output
        // list is built.
        ContinuePlayingFlow.verifyConfiguration(dev, config);
        
        camera.config.SessionConfigurationCompat.SessionConfig sessionConf = config.impl;
        CaptureSessionHolder.SessionCloseCallback callback = new CaptureSessionHolder.SessionCloseCallback(sessionConf.getExecutor(), sessionConf.getStateCallback());
        
        ArrayList outputs = toOutputList(sessionConf.getOutputConfigurations());
        ContinuePlayingFlow.HandlerWrapper hw = (ContinuePlayingFlow.HandlerWrapper) this.handler;
        // Fails with NullPointerException when the parent holds no handler wrapper, before any
        // session call is made.
        hw.getClass();
        camera.config.InputConfigurationCompat inputConf = sessionConf.getInputConfiguration();
        Handler h = hw.handler;
        
        try {
            // An input configuration wins over the session type: with input present, a session
            // type of 1 still yields a reprocessable session.
            if (inputConf != null) {
                InputConfiguration inputConfObj = inputConf.impl.unwrap();
                // A null unwrapped input configuration fails here with NullPointerException and
                // never reaches the device.
                inputConfObj.getClass();
                dev.createReprocessableCaptureSession(inputConfObj, outputs, callback, h);
            } else if (sessionConf.getSessionType() == 1) {
                dev.createConstrainedHighSpeedCaptureSession(outputs, callback, h);
            } else {
                // This inner conversion and the outer catch give the same result, so the caller
                // only ever sees the compat exception.
                try {
                    dev.createCaptureSession(outputs, callback, h);
                } catch (CameraAccessException e) {
                    throw new CameraAccessExceptionCompat(e);
                }
            }
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
