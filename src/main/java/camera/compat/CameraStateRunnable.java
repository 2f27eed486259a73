/*
 * Runs one of two deliveries, chosen by the constructor used. Type 0 passes a camera device error
 * to the callback inside a DeviceDisconnectCallback. Type 1 runs an event against each listener
 * holder in a copy-on-write set. The untyped arg and payload fields are cast back in run according
 * to type.
 */
package camera.compat;

import android.hardware.camera2.CameraDevice;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import media.util.ListenerSet;

public final class CameraStateRunnable implements Runnable {
    public final int type;
    public final Object arg; // DeviceDisconnectCallback or CopyOnWriteArraySet
    public final int code;
    public final Object payload; // CameraDevice or ListenerSet.Event

    public CameraStateRunnable(CameraDeviceHolder.DeviceDisconnectCallback disconnectCallback, CameraDevice device, int error) {
        this.type = 0; this.arg = disconnectCallback; this.payload = device; this.code = error;
    }

    /**
     * A code of -1 means no flag is recorded for the listeners.
     */
    public CameraStateRunnable(CopyOnWriteArraySet action, int code, ListenerSet.Event callback) {
        this.type = 1; this.arg = action; this.code = code; this.payload = callback;
    }

    @Override 
    public void run() {
        switch (this.type) {
            case 0: {
                CameraDeviceHolder.DeviceDisconnectCallback cb = (CameraDeviceHolder.DeviceDisconnectCallback) this.arg;
                CameraDevice dev = (CameraDevice) this.payload;
                cb.callback.onError(dev, this.code);
                break;
            }
            case 1: {
                CopyOnWriteArraySet set = (CopyOnWriteArraySet) this.arg;
                ListenerSet.Event cb = (ListenerSet.Event) this.payload;
                // The set's iterator walks a snapshot, so holders added or removed while listeners
                // run do not change this pass.
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    ListenerSet.ListenerHolder dc = (ListenerSet.ListenerHolder) it.next();
                    // Released holders are skipped entirely: they get no flag, no notified mark
                    // and no call.
                    if (!dc.released) {
                        // For example, code 4 adds 4 to each live holder's flags before its
                        // listener runs.
                        if (this.code != -1) {
                            dc.flags.add(this.code);
                        }
                        // The mark is set before the listener is invoked, so it stays set even if
                        // the listener throws.
                        dc.notified = true;
                        cb.invoke(dc.listener);
                    }
                }
                break;
            }
        }
    }
}
