/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind and applied to a single
 * target object fixed at construction. A caller builds an instance with the target and kind, then
 * hands it to whatever thread or handler should run it. run() casts target to the type that branch
 * expects and does that branch's work. The two final fields are the only state, and run() never
 * changes them, so the same instance can be posted more than once.
 */
package app.callbacks2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.inmobi.media.ae_2;
import com.inmobi.media.d6_2;
import com.inmobi.media.hd_2;
import com.inmobi.media.n6_2;
import com.ironsource.dc_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import background.StartupRunnable;
import configsync.RemoteFetcher;
import dragging.DragHelper;
import kotlinsupport.Intrinsics;
import perfclock.Timestamp;
import perfmetrics.TraceMetric;
import video.SurfaceTextureHolder;
import workers.SyncWorker;
import workers.WorkerTask;

public final class DelayedLauncher implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and every other value,
     * negatives included, falls into the TestSuiteActivity branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type must match what the chosen kind casts it to,
     * otherwise run() throws ClassCastException.
     */
    public final Object target;

    public DelayedLauncher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Removes the surface from the static activeSurfaces collection held on
                // AdController.
                AdController.activeSurfaces.remove((DeferrableSurface) this.target);
                return;
            case 1:
                ((androidx.camera.core.k_2) this.target).o();
                return;
            case 2:
                androidx.media3.exoplayer.source.m_2 mediaPeriod = (androidx.media3.exoplayer.source.m_2) this.target;
                Map<String, String> map = androidx.media3.exoplayer.source.m_2.N;
                mediaPeriod.y();
                return;
            case 3:
                // Teardown order matters: listeners are told about the destruction while the
                // Surface is still valid, then the SurfaceTexture and the Surface are released,
                // and finally both fields are cleared. A second run then finds nulls and notifies
                // or releases nothing.
                SurfaceTextureHolder holder = (SurfaceTextureHolder) this.target;
                Surface surface = holder.surface;
                // Listeners are notified only when a Surface existed; a holder with only a
                // SurfaceTexture releases it without notifying anyone.
                if (surface != null) {
                    for (SurfaceTextureHolder.Listener listener : holder.listeners) {
                        listener.onSurfaceDestroyed();
                    }
                }
                SurfaceTexture surfaceTexture = holder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                holder.surfaceTexture = null;
                holder.surface = null;
                return;
            case 4:
                final Context context = (Context) this.target;
                // A fresh executor with zero core threads, at most one thread and an unbounded
                // queue still starts one worker for this task. With a zero keep-alive, that thread
                // ends as soon as the queue is empty, so no thread is left behind.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupRunnable(context, 0));
                return;
            case 5:
                SyncWorker worker = (SyncWorker) this.target;
                // running is cleared and scheduler.d() is called while holding worker.lock, so
                // other code synchronizing on that lock sees both steps together.
                synchronized (worker.lock) {
                    worker.running = false;
                    worker.scheduler.d();
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 6:
                ((WorkerTask) this.target).getClass();
                throw null;
            case 7:
                // Kinds 7 to 18 mostly hand the target to a static method on its own class. Kind
                // 12 instead calls notifyDataSetChanged() on it, and kind 15 destroys a WebView.
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 8:
                com.applovin.impl.adview.activity.b.e_2.p((com.applovin.impl.adview.activity.b.e_2) this.target);
                return;
            case 9:
                com.applovin.impl.adview.activity.b.f_2.p((com.applovin.impl.adview.activity.b.f_2) this.target);
                return;
            case 10:
                com.applovin.impl.adview.activity.b.g_2.o((com.applovin.impl.adview.activity.b.g_2) this.target);
                return;
            case 11:
                com.applovin.impl.mediation.debugger.b_2.d((com.applovin.impl.mediation.debugger.b_2) this.target);
                return;
            case 12:
                ((com.applovin.impl.mediation.debugger.ui.d.d_2) this.target).notifyDataSetChanged();
                return;
            case 13:
                com.applovin.impl.sdk.a.b_2.b((com.applovin.impl.sdk.a.b_2) this.target);
                return;
            case 14:
                com.applovin.impl.sdk.a.g_2.m((com.applovin.impl.sdk.a.g_2) this.target);
                return;
            case 15:
                ((WebView) this.target).destroy();
                return;
            case 16:
                com.applovin.impl.sdk.e.p_2.b((com.applovin.impl.sdk.e.p_2) this.target);
                return;
            case 17:
                com.applovin.impl.sdk.j_2.g((com.applovin.impl.sdk.j_2) this.target);
                return;
            case 18:
                com.applovin.impl.sdk.utils.u_2.f((com.applovin.impl.sdk.utils.u_2.a_2) this.target);
                return;
            case 19:
                // Sets settleCallback.b to false first, then picks one of three outcomes from the
                // drag helper and the behavior's h field.
                SideSheetBehavior.c_2 settleCallback = (SideSheetBehavior.c_2) this.target;
                settleCallback.b = false;
                SideSheetBehavior sideSheetBehavior = settleCallback.this$0;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While continueSettling() reports more to do, a() is called again with the same
                // saved value a. A null helper skips straight to the h check.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleCallback.a(settleCallback.a);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(settleCallback.a);
                    return;
                } else {
                    return;
                }
            case 20:
                RemoteFetcher fetcher = (RemoteFetcher) this.target;
                Object lock = RemoteFetcher.lock;
                fetcher.fetch(false);
                return;
            case 21:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The null check on o makes this one-shot: the first run stamps o and reports the
                // metric, and later runs return without touching the builder.
                if (appStartTrace.o == null) {
                    appStartTrace.c.getClass();
                    appStartTrace.o = new Timestamp();
                    // Start time and duration both come from e(): start from its epochMicros, and
                    // duration from its getDurationMicros measured against the new o, before the
                    // builder is passed to g().
                    long startMicros = appStartTrace.e().epochMicros;
                    TraceMetric.Builder metricBuilder = appStartTrace.e;
                    metricBuilder.setStartTimeMicros(startMicros);
                    metricBuilder.setDurationMicros(appStartTrace.e().getDurationMicros(appStartTrace.o));
                    appStartTrace.g(metricBuilder);
                    return;
                }
                return;
            case 22:
                // Kinds 22 to 28 each pass the target to one static method of its own class; kind
                // 25 is the exception, where the target is a Map.
                com.inmobi.ads.controllers.d_2.z((com.inmobi.ads.controllers.d_2) this.target);
                return;
            case 23:
                ae_2.a((ae_2) this.target);
                return;
            case 24:
                d6_2.b((d6_2) this.target);
                return;
            case 25:
                hd_2.a((Map) this.target);
                return;
            case 26:
                com.inmobi.media.m1_2.c((com.inmobi.media.m1_2) this.target);
                return;
            case 27:
                n6_2.a((n6_2) this.target);
                return;
            case 28:
                com.inmobi.media.s0_2.a((com.inmobi.media.s0_2) this.target);
                return;
            default:
                TestSuiteActivity testSuiteActivity = (TestSuiteActivity) this.target;
                int i = TestSuiteActivity.d;
                // Every read of testSuiteActivity.a and .b is checked for null, and an unset one
                // throws through throwUninitializedProperty with that field's property name.
                Intrinsics.checkNotNullParameter(testSuiteActivity, "this$0");
                dc_2 webViewWrapper = testSuiteActivity.b;
                if (webViewWrapper == null) {
                    Intrinsics.throwUninitializedProperty("mWebViewWrapper");
                    throw null;
                } else if (webViewWrapper.c().getParent() == null) {
                    ViewGroup viewGroup = testSuiteActivity.a;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedProperty("mContainer");
                        throw null;
                    }
                    dc_2 webViewWrapper2 = testSuiteActivity.b;
                    if (webViewWrapper2 == null) {
                        Intrinsics.throwUninitializedProperty("mWebViewWrapper");
                        throw null;
                    }
                    // The view from d() is removed from the container before c()'s view is added.
                    // The -1 by -1 layout params are MATCH_PARENT in both directions, so that view
                    // fills the container, and b() is called last.
                    viewGroup.removeView(webViewWrapper2.d());
                    ViewGroup viewGroup2 = testSuiteActivity.a;
                    if (viewGroup2 == null) {
                        Intrinsics.throwUninitializedProperty("mContainer");
                        throw null;
                    }
                    dc_2 webViewWrapper3 = testSuiteActivity.b;
                    if (webViewWrapper3 == null) {
                        Intrinsics.throwUninitializedProperty("mWebViewWrapper");
                        throw null;
                    }
                    viewGroup2.addView(webViewWrapper3.c(), new RelativeLayout.LayoutParams(-1, -1));
                    dc_2 webViewWrapper4 = testSuiteActivity.b;
                    if (webViewWrapper4 != null) {
                        webViewWrapper4.b();
                        return;
                    } else {
                        Intrinsics.throwUninitializedProperty("mWebViewWrapper");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
