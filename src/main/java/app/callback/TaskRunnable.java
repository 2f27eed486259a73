/*
 * Packs many small posted tasks into one Runnable class: the constructor fixes a kind and a
 * target, and run() casts the target to the type that kind expects and acts on it. Kinds 0 to 9
 * cover a one-shot runnable, a toolbar collapse, capture cancellation, a camera reopen, a
 * hover-exit replay, a plain function and a text callback. Kinds 10 and up go through a nested
 * switch, mostly to static helpers of ad library classes. A target of the wrong type throws
 * ClassCastException, and kind 23, which has no case, falls to the final default.
 */
package app.callback;

import android.view.MotionEvent;

import adsupport.AdManager;

import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.f_2;

import cameraimpl.CameraController;

import captureimpl.CancellationResult;
import captureimpl.CaptureListener;
import captureimpl.StateSource;

import com.applovin.impl.adview.activity.b.e_2;
import com.inmobi.ads.controllers.a_2$f;
import com.ironsource.dc_2;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import playback.PlaybackUtil;

import runtime.RuntimeChecks;

import tasks.PendingTask;

public final class TaskRunnable implements Runnable {

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        // This stays null unless kind 1 finds an expanded presenter, so a missing presenter and a
        // presenter without an item both end with no action.
        h_2 menuItemImpl = null;
        switch (kind) {
            case 0:
                BackInvokeOwner.RunnableHolder holder = (BackInvokeOwner.RunnableHolder) obj;
                RuntimeChecks.checkParameter(holder, "this$0");
                Runnable runnable = holder.runnable;
                // The held runnable runs at most once, because the field is cleared after it
                // succeeds and a repeat post then does nothing. If the runnable throws, the field
                // is not cleared.
                if (runnable != null) {
                    runnable.run();
                    holder.runnable = null;
                    return;
                }
                return;
            case 1:
                Toolbar.f_2 expandedPresenter = ((Toolbar) obj).L;
                if (expandedPresenter != null) {
                    menuItemImpl = expandedPresenter.b;
                }
                if (menuItemImpl != null) {
                    menuItemImpl.collapseActionView();
                    return;
                }
                return;
            case 2:
                // Each registered capture listener gets its own new CancellationResult, in the
                // set's iteration order.
                Iterator<CaptureListener> it = ((androidx.camera.core.impl.d_2) obj).e.iterator();
                while (it.hasNext()) {
                    it.next().notifyResult(new CancellationResult());
                }
                return;
            case 3:
                f_2.k_2 request = (f_2.k_2) obj;
                f_2.g_2 defaults = f_2.F;
                request.b(new ImageCaptureException(0, "Request is canceled", null));
                return;
            case 4:
                CameraController.AvailabilityListener stateListener = (CameraController.AvailabilityListener) (StateSource.Listener) obj;
                // The camera reopens only while the controller is still PENDING_OPEN; in any other
                // state the notification is dropped.
                if (stateListener.this$0.state == CameraController.State.PENDING_OPEN) {
                    stateListener.this$0.tryOpenCamera(false);
                    return;
                }
                return;
            case 5:
                androidx.compose.ui.platform.a_2 composeView = (androidx.compose.ui.platform.a_2) obj;
                // The pending flag is cleared first, and then the stored event is replayed. Masked
                // action 10 is MotionEvent.ACTION_HOVER_EXIT; a null stored event or any other
                // action throws.
                composeView.s0 = false;
                MotionEvent motionEvent = composeView.m0;
                RuntimeChecks.checkNotNull(motionEvent);
                if (motionEvent.getActionMasked() == 10) {
                    composeView.K(motionEvent);
                    return;
                }
                throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
            case 6:
                ((Function0) obj).invoke();
                return;
            case 7:
                ((androidx.emoji2.text.g_2.b_2) obj).c();
                return;
            case 8:
                com.google.android.gms.internal.mlkit_vision_face_bundled.r_2.i(obj);
                int sdkVersion = PlaybackUtil.sdkVersion;
                throw null;
            case 9:
                com.google.android.gms.internal.mlkit_vision_face_bundled.r_2.i(obj);
                RuntimeChecks.checkParameter(null, "this$0");
                throw null;
            default:
                // Kinds 10 and above reach this inner switch because the outer switch has no case
                // for them. Most of these cases pass the target to one static method of its class.
                switch (kind) {
                    case 10:
                        RuntimeChecks.checkParameter((PendingTask) obj, "this$0");
                        throw null;
                    case 11:
                        com.applovin.exoplayer2.a.a_2.E((com.applovin.exoplayer2.a.a_2) obj);
                        return;
                    case 12:
                        com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) obj);
                        return;
                    case 13:
                        com.applovin.exoplayer2.ui.f_2.u((com.applovin.exoplayer2.ui.f_2) obj);
                        return;
                    case 14:
                        com.applovin.impl.a.a.a_2.e((com.applovin.impl.a.a.a_2) obj);
                        return;
                    case 15:
                        com.applovin.impl.adview.activity.b.b_2.p((com.applovin.impl.adview.activity.b.b_2) obj);
                        return;
                    case 16:
                        com.applovin.impl.adview.activity.b.e_2.n((e_2) obj);
                        return;
                    case 17:
                        com.applovin.impl.adview.activity.b.f_2.u((com.applovin.impl.adview.activity.b.f_2) obj);
                        return;
                    case 18:
                        com.applovin.impl.adview.b_2.l((com.applovin.impl.adview.b_2) obj);
                        return;
                    case 19:
                        com.applovin.impl.mediation.d.e_2.l((com.applovin.impl.mediation.d.e_2) obj);
                        return;
                    case 20:
                        com.applovin.impl.sdk.a.f_2.b((com.applovin.impl.sdk.a.f_2) obj);
                        return;
                    case 21:
                        com.applovin.impl.sdk.a.g_2.w((com.applovin.impl.sdk.a.g_2) obj);
                        return;
                    case 22:
                        AdManager.Task adTask = (AdManager.Task) obj;
                        AdManager manager = AdManager.instance;
                        // The task runs on whatever thread this Runnable was posted to.
                        adTask.execute();
                        return;
                    case 24:
                        a_2$f.a((com.inmobi.ads.controllers.a_2) obj);
                        return;
                    case 25:
                        com.inmobi.media.j1_2.a((com.inmobi.media.j1_2) obj);
                        return;
                    case 26:
                        com.inmobi.media.m1_2.g((com.inmobi.media.m1_2) obj);
                        return;
                    case 27:
                        com.inmobi.media.v1_2.a((com.inmobi.media.v1_2) obj);
                        return;
                    case 28:
                        com.inmobi.media.w7_2.d((com.inmobi.media.w7_2) obj);
                        return;
                    default:
                        // Reached by kind 23 and every kind above 28. The target must be of type
                        // dc_2, and its flag f is set to true.
                        dc_2 listener = (dc_2) obj;
                        RuntimeChecks.checkParameter(listener, "this$0");
                        listener.f = true;
                        return;
                }
        }
    }

    public final int kind;
    public final Object target;
}
