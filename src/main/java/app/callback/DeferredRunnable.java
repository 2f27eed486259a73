/*
 * Holds a target, an int index and a payload so that one of several callbacks can be posted as a
 * Runnable and replayed later. The kind picks the callback and fixes the types that target and
 * payload must have. The first constructor takes an AndroidException payload, the second any
 * Object. Kind 0 reports a failed intent-sender launch to a result registry, 1 forwards an aborted
 * capture sequence, 2 and 3 pass media and DRM events on, and every other kind hands index and
 * payload to a profile installer callback.
 */
package app.callback;

import android.content.Intent;
import android.content.IntentSender;
import android.hardware.camera2.CameraCaptureSession;
import android.util.AndroidException;
import android.util.Pair;

import camerasession.CaptureSessionHolder;

import playback.MediaSourceEventHandler;

import results.ResultRegistry;

import runtime.RuntimeChecks;

public final class DeferredRunnable implements Runnable {

    public DeferredRunnable(Object target, int index, AndroidException payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.payload;
        int index = this.index;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                ResultRegistry registry = (BackInvokeOwner.ResultRegistryImpl) obj2;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) obj;
                RuntimeChecks.checkParameter(registry, "this$0");
                RuntimeChecks.checkParameter(exception, "$e");
                // Delivers result code 0 for request number index. The SendIntentException is
                // attached as an extra on an Intent carrying the intent-sender request action, so
                // the receiver can find the failure there.
                registry.dispatchResult(index, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            case 1:
                CaptureSessionHolder.CallbackWrapper wrapper = (CaptureSessionHolder.CallbackWrapper) obj2;
                CameraCaptureSession session = (CameraCaptureSession) obj;
                // The index is passed as the capture sequence id that was aborted.
                wrapper.callback.onCaptureSequenceAborted(session, index);
                return;
            case 2:
                MediaSourceEventHandler.PeriodHandler periodHandler = (MediaSourceEventHandler.PeriodHandler) obj2;
                Pair pair = (Pair) obj;
                periodHandler.this$0.listener.onSessionAcquired((Integer) pair.first, (androidx.media3.exoplayer.source.i_2.b_2) pair.second, index);
                return;
            case 3:
                androidx.media3.exoplayer.drm.b_2.a_2 listener = (androidx.media3.exoplayer.drm.b_2.a_2) obj2;
                androidx.media3.exoplayer.drm.b_2 drmTarget = (androidx.media3.exoplayer.drm.b_2) obj;
                int windowIndex = listener.a;
                // getClass() forces an early NullPointerException if drmTarget is null, before P
                // is called.
                drmTarget.getClass();
                drmTarget.P(windowIndex, listener.b, index);
                return;
            default:
                ((androidx.profileinstaller.c_2.c_3) obj2).b(index, obj);
                return;
        }
    }

    public DeferredRunnable(Object target, Object payload, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    public final Object payload;
    public final Object target;
    public final int index;
    public final int kind;
}
