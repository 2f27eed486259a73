package app.face;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

/**
 * Detector that is closed when the lifecycle it observes is destroyed.
 */
public interface FaceDetector extends Closeable, LifecycleObserver, OptionalModuleApi {

    /**
     * Runs on the observed lifecycle's destroy event, so the detector is released without an
     * explicit close call.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
