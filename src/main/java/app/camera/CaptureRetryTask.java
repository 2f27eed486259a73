/*
 * Task that takes every pending request out of the processor held in imageCapture.A, then calls B.
 * When k(cameraId) is true, it rebuilds state through E and resubmits the taken requests through d
 * on whatever processor A holds after that, then calls A and o. Requests keep their queued order.
 * The in-flight request goes first, and only when its load future could be cancelled.
 */
package app.camera;

import app.completer.FlowSource;

import dispatch.MemberListPoster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureRetryTask implements androidx.camera.core.impl.q_2.c_2 {
    public final androidx.camera.core.f_2 imageCapture;
    public final String cameraId;
    public final androidx.camera.core.impl.i_2 config;
    public final MemberListPoster callback;

    public CaptureRetryTask(androidx.camera.core.f_2 imageCapture, String cameraId, androidx.camera.core.impl.i_2 config,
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
        androidx.camera.core.impl.i_2 config = this.config;
        MemberListPoster callback = this.callback;
        List<androidx.camera.core.f_2.h_2> abortedRequests;
        androidx.camera.core.f_2.i_2 processor = imageCapture.A;
        if (processor != null) {
            // The copy, clear and slot reset happen under processor.g as one step for any other
            // code that locks g.
            synchronized (processor.g) {
                abortedRequests = new ArrayList(processor.a);
                processor.a.clear();
                androidx.camera.core.f_2.h_2 pendingRequest = processor.b;
                // The in-flight slot is cleared in every case; a request whose load could not be
                // cancelled is left out of the retry list.
                processor.b = null;
                if (pendingRequest != null) {
                    FlowSource.LinkedFuture loadFuture = processor.c;
                    // A request whose load could still be cancelled is retried first.
                    if (loadFuture != null && loadFuture.cancel(true)) {
                        abortedRequests.add(0, pendingRequest);
                    }
                }
            }
        } else {
            // With no processor there is nothing to retry, and the loop below would see an empty
            // list.
            abortedRequests = Collections.emptyList();
        }
        imageCapture.B();
        // When k(cameraId) is false, the drained requests are not resubmitted anywhere.
        if (imageCapture.k(cameraId)) {
            imageCapture.w = imageCapture.E(cameraId, config, callback);
            // A is read again after E has run; if it is null at this point, the drained requests
            // are not resubmitted.
            androidx.camera.core.f_2.i_2 requestProcessor = imageCapture.A;
            if (requestProcessor != null) {
                for (androidx.camera.core.f_2.h_2 request : abortedRequests) {
                    requestProcessor.d(request);
                }
            }
            imageCapture.A(imageCapture.w.b());
            imageCapture.o();
        }
    }
}
