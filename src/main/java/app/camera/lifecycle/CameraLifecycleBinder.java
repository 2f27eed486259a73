/*
 * Ties a CameraUseCaseAdapter to a LifecycleOwner. The constructor makes the same adapter call
 * that onStart or onStop would make, chosen by whether the owner is already STARTED, and then
 * registers for lifecycle events. Start and stop events repeat those calls, pause and resume
 * toggle a flag on API 24 and above, and destroy hands back the current use-case list. The started
 * flag is set by suspendCamera and blocks the start and stop calls until resumeCamera clears it.
 * The flag and use-case access share one lock; setExtendedConfig uses a monitor held by the
 * adapter.
 */
package app.camera.lifecycle;

import android.os.Build;

import androidx.camera.core.UseCase;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.camera.CameraCallbackBase;
import app.camera.CameraControlState;

import cameraconfig.CameraConfigDefaults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraLifecycleBinder implements LifecycleObserver, CameraCallbackBase {
    public final CameraUseCaseAdapter cameraUseCaseAdapter;
    public final LifecycleOwner lifecycleOwner;
    /**
     * While true, onStart and onStop leave the adapter untouched; only suspendCamera sets it and
     * only resumeCamera clears it.
     */
    public boolean started;
    public final Object lock;

    @Override
    public final CameraControlState getCameraControlState() {
        return this.cameraUseCaseAdapter.a.g();
    }


    public final void setExtendedConfig(androidx.camera.core.impl.c_2 config) {
        final CameraUseCaseAdapter adapter = this.cameraUseCaseAdapter;
        synchronized (adapter.k) {
            // A null config falls back to the default one; a different config needs all use cases unbound first
            if (config == null) {
                config = CameraConfigDefaults.empty;
            }
            // Configs are compared by identifier, so rebinding with the same identifier is allowed
            // even while use cases are bound. Both configs are cast to DefaultConfig for the
            // comparison.
            if (!adapter.e.isEmpty() && !((CameraConfigDefaults.DefaultConfig) adapter.j).identifier.equals(((CameraConfigDefaults.DefaultConfig) config).identifier)) {
                throw new IllegalStateException("Need to unbind all use cases before binding with extension enabled");
            }
            adapter.j = config;
            adapter.a.i(config);
        }
    }


    public final void attachUseCases(final List useCases) throws CameraUseCaseAdapter.CameraException {
        Object lock = this.lock;
        synchronized (lock) {
            this.cameraUseCaseAdapter.b(useCases);
        }
    }


    public CameraLifecycleBinder(final LifecycleOwner lifecycleOwner, final CameraUseCaseAdapter useCaseAdapter) {
        this.lock = new Object();
        this.started = false;
        this.lifecycleOwner = lifecycleOwner;
        this.cameraUseCaseAdapter = useCaseAdapter;
        // Lifecycle states are ordered, so at least STARTED means STARTED or RESUMED. The adapter
        // begins in the state that onStart or onStop would have left it in.
        if (lifecycleOwner.getLifecycle().b().compareTo(Lifecycle.State.STARTED) >= 0) {
            useCaseAdapter.c();
        } else {
            useCaseAdapter.s();
        }
        lifecycleOwner.getLifecycle().a(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(final LifecycleOwner owner) {
        synchronized (lock) {
            // The same call that detachAllUseCases makes, run under the lock when the owner is
            // destroyed.
            cameraUseCaseAdapter.x((ArrayList) cameraUseCaseAdapter.u());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(final LifecycleOwner owner) {
        // Below API 24, pause and resume change nothing here.
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUseCaseAdapter.a.f(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(final LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUseCaseAdapter.a.f(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(final LifecycleOwner owner) {
        final Object lock = this.lock;
        synchronized (lock) {
            // Skipped while suspended through suspendCamera.
            if (!started) {
                cameraUseCaseAdapter.c();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(final LifecycleOwner owner) {
        synchronized (lock) {
            if (!started) {
                cameraUseCaseAdapter.s();
            }
        }
    }


    public final LifecycleOwner getLifecycleOwner() {
        synchronized (lock) {
            return lifecycleOwner;
        }
    }

    public final List<UseCase> getUseCases() {
        synchronized (lock) {
            // A read-only view of the adapter's list, not a copy, so callers cannot change it
            // through this result.
            return Collections.unmodifiableList(cameraUseCaseAdapter.u());
        }
    }


    public final boolean containsUseCase(final UseCase useCase) {
        synchronized (lock) {
            return this.cameraUseCaseAdapter.u().contains(useCase);
        }
    }


    public final void suspendCamera() {
        synchronized (lock) {
            if (!started) {
                // onStop runs before the flag is set, because it does nothing once started is
                // true. The nested lock in onStop is fine, since Java monitors are reentrant.
                onStop(lifecycleOwner);
                started = true;
            }
        }
    }


    public final void detachAllUseCases() {
        synchronized (lock) {
            cameraUseCaseAdapter.x((ArrayList) cameraUseCaseAdapter.u());
        }
    }


    public final void resumeCamera() {
        synchronized (lock) {
            // Acts only when suspended. The flag is cleared first, because onStart would otherwise
            // skip its work. If the owner is below STARTED, nothing runs now and the next ON_START
            // makes the call.
            if (started) {
                started = false;
                if (lifecycleOwner.getLifecycle().b().compareTo(Lifecycle.State.STARTED) >= 0) {
                    onStart(lifecycleOwner);
                }
            }
        }
    }
}
