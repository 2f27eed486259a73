/*
 * Runnable that does one of two jobs, picked by kind. Kind 0 comes from the h_2 constructor and
 * fails a capture request: it passes an ImageCaptureException built from attempt, message and
 * cause to request.e.b. Kind 1 comes from the EventUploader constructor. It runs a store task,
 * then either schedules a retry when no network is connected or uploads the event. The callback
 * always runs at the end.
 */
package app.camera;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.camera.core.ImageCaptureException;

import app.callbacks2.ScheduledTask;
import app.guard.StoreGuard;
import app.store.EventStore;
import app.transport.EventContext;
import app.transport.SimpleEventContext;
import app.upload.EventUploader;
import scheduler.ScheduleRetry;
import app.upload.WorkScheduler;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class CaptureRunnable implements Runnable {
    /**
     * 0 selects the capture-failure job and 1 the upload job; any value other than 0 also takes
     * the upload branch.
     */
    public final int kind;
    public final Object owner;
    /**
     * In kind 0 this becomes the exception's error code; in kind 1 it is the upload attempt number
     * passed on to upload or retry scheduling.
     */
    public final int attempt;
    public final Object data;
    public final Object extra;

    public CaptureRunnable(androidx.camera.core.f_2.h_2 capture, int attempt, String message, Throwable cause) {
        this.kind = 0;
        this.owner = capture;
        this.attempt = attempt;
        this.data = message;
        this.extra = cause;
    }

    public CaptureRunnable(EventUploader sender, SimpleEventContext event, int attempt, Runnable callback) {
        this.kind = 1;
        this.owner = sender;
        this.data = event;
        this.attempt = attempt;
        this.extra = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        int attempt = this.attempt;
        Object data = this.data;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                androidx.camera.core.f_2.h_2 request = (androidx.camera.core.f_2.h_2) owner;
                String message = (String) data;
                Throwable cause = (Throwable) extra;
                ImageCaptureException error = new ImageCaptureException(attempt, message, cause);
                request.e.b(error);
                break;
            }
            default: {
                EventUploader sender = (EventUploader) owner;
                EventContext event = (EventContext) data;
                Runnable callback = (Runnable) extra;
                StoreGuard eventTask = sender.guard;
                try {
                    EventStore data2 = sender.eventStore;
                    eventTask.runCriticalSection(new ScheduledTask(data2, 9));
                    NetworkInfo networkInfo = ((ConnectivityManager) sender.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // A null active network and a network that exists but is not connected both
                    // lead to retry scheduling instead of an upload.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        ScheduleRetry schedule = new ScheduleRetry(sender, event, attempt);
                        eventTask.runCriticalSection(schedule);
                    } else {
                        sender.upload(event, attempt);
                    }
                } catch (SynchronizationException e) {
                    WorkScheduler scheduler = sender.workScheduler;
                    scheduler.schedule(event, attempt + 1);
                } finally {
                    // Because this is in finally, the callback runs on success, on the retry path,
                    // after a SynchronizationException and before any other throwable propagates.
                    callback.run();
                }
            }
        }
    }
}
