/*
 * Task, run through the c_2 interface, that restarts capture for one camera when
 * imageCapture.k(cameraId) is true and otherwise only calls C(false). On restart it pauses the
 * imageCapture's PictureQueue and aborts an active capture that has not finished. It puts that
 * capture's request back at the head of the queue and rebuilds state through C, E, A and o. Last,
 * it unpauses the queue and calls issueNext. Main-thread checks come before the queue and capture
 * fields are touched.
 */
package app.camera;

import androidx.camera.core.ImageCaptureException;

import app.capture.PictureQueue;
import app.capture.QueuedCapture;
import app.threading.ThreadChecks;

import dispatch.MemberListPoster;

import java.util.Objects;
import java.util.concurrent.Future;

public final class CaptureRestartTask implements androidx.camera.core.impl.q_2.c_2 {
    public final androidx.camera.core.f_2 imageCapture;
    public final String cameraId;
    public final androidx.camera.core.impl.i_2 config;
    public final MemberListPoster callback;

    public CaptureRestartTask(androidx.camera.core.f_2 imageCapture, String cameraId, androidx.camera.core.impl.i_2 config,
            MemberListPoster callback) {
        this.imageCapture = imageCapture;
        this.cameraId = cameraId;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void a() {
        androidx.camera.core.f_2 imageCapture = this.imageCapture;
        String cameraId = this.cameraId;
        if (imageCapture.k(cameraId)) {
            PictureQueue pipeline = imageCapture.D;
            ThreadChecks.checkMainThread();
            // The queue stays paused for the whole abort and rebuild; only at the end is the flag
            // cleared and issueNext called.
            pipeline.paused = true;
            QueuedCapture activeCapture = pipeline.activeCapture;
            if (activeCapture != null) {
                ThreadChecks.checkMainThread();
                // A capture whose completion future is already done is left untouched and is not
                // requeued.
                if (!activeCapture.tracker.completion.isDone()) {
                    ImageCaptureException cameraClosedException = new ImageCaptureException(3, "The request is aborted silently and retried.", null);
                    ThreadChecks.checkMainThread();
                    activeCapture.aborted = true;
                    Future result = activeCapture.requestFuture;
                    Objects.requireNonNull(result);
                    result.cancel(true);
                    activeCapture.captureCompleter.setException(cameraClosedException);
                    activeCapture.completeCompleter.set(null);
                    // retryControl is cast to PictureQueue, so any other type stored there throws
                    // ClassCastException at this point.
                    PictureQueue pendingTracker = (PictureQueue) activeCapture.retryControl;
                    ThreadChecks.checkMainThread();
                    // addFirst places the interrupted request ahead of requests that were already
                    // waiting in the deque.
                    pendingTracker.requests.addFirst(activeCapture.request);
                }
            }
            imageCapture.C(true);
            imageCapture.w = imageCapture.E(cameraId, this.config, this.callback);
            imageCapture.A(imageCapture.w.b());
            imageCapture.o();
            pipeline = imageCapture.D;
            ThreadChecks.checkMainThread();
            pipeline.paused = false;
            pipeline.issueNext();
            return;
        }
        // With k(cameraId) false, nothing is aborted, requeued or rebuilt.
        imageCapture.C(false);
    }
}
