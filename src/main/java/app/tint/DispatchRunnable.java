/*
 * Lets a single Runnable class carry many unrelated deferred actions: each instance pairs a target
 * object with a task number, and run casts the target to the type that number expects and calls
 * into it. The caller must pair each kind with the matching target type, or the cast throws
 * ClassCastException. The tasks include collapsing a sheet, finishing a camera reopen, closing
 * registered outputs, dispatching lifecycle pause and stop events, releasing a playback pipeline,
 * hiding player controls, reporting a reason, and timing out a message request. Any kind with no
 * case of its own records an anchor view's screen bounds.
 */
package app.tint;

import android.graphics.RectF;
import android.util.Log;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.inmobi.media.e9_2;
import com.inmobi.media.fb_2;
import com.inmobi.media.hd_2;
import com.inmobi.media.n6_2;
import com.inmobi.media.w2_2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.buffers.Stats;
import app.buffers.TimedQueue;
import app.callbacks2.AdController;
import app.callbacks2.CameraHandle;
import app.checks.AssertionUtils;
import app.chunks.Chunk;
import app.ui.click.PlayerControls;
import app.outputs.Output;
import app.outputs.OutputRegistry;
import app.outputs.Session;
import app.playback.Pipeline;
import app.playback.Track;
import app.reporting.Reason;
import app.reporting.ReasonReporter;
import app.safety.ExceptionLogger;
import app.threads.ThreadChecker;
import app.tracking.PositionTracker;

/** Runs one of several deferred tasks on {@code target}, chosen by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Its runtime type must match what the case for kind casts it to.
     */
    public final Object target;
    /**
     * Values 0 to 27 have their own cases; every other value, negatives included, falls to the
     * default branch.
     */
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ExpandableSheet expandableSheet = (ExpandableSheet) this.target;
                expandableSheet.setExpanded(false);
                break;
            }
            case 1: {
                CameraHandle.Listener.Task task = (CameraHandle.Listener.Task) this.target;
                // A cancelled task does nothing; the return here has the same effect as break.
                if (!task.cancelled) {
                    AssertionUtils.assertState(null, task.listener.controller.state == CameraHandle.CameraState.REOPENING);
                    // The listener decides between reopening and closing, and both calls pass
                    // true.
                    if (task.listener.shouldOpen()) {
                        task.listener.controller.openCamera(true);
                    } else {
                        task.listener.controller.closeCamera(true);
                    }
                    break;
                }
                return;
            }
            case 2: {
                ((AdController) this.target).adView.release();
                break;
            }
            case 3: {
                ((androidx.camera.core.l_2) this.target).a();
                break;
            }
            case 4: {
                OutputRegistry registry = (OutputRegistry) this.target;
                AbstractMap outputs = registry.outputs;
                // A null map means nothing is registered, so there is nothing to close.
                if (outputs != null) {
                    Iterator iterator = outputs.values().iterator();
                    while (iterator.hasNext()) {
                        Output output = (Output) iterator.next();
                        // A null value in the map raises NullPointerException at throw null, which
                        // ends the loop before the remaining outputs are handled.
                        if (output != null) {
                            ThreadChecker.check();
                            output.lock.release();
                            Session session = output.session;
                            if (session != null) {
                                session.close();
                                // Clearing the session means a later pass over the same output
                                // will not close it a second time.
                                output.session = null;
                            }
                            output.closed = true;
                        } else {
                            throw null;
                        }
                    }
                    break;
                }
                break;
            }
            case 5: {
                ArrayList list = (ArrayList) this.target;
                androidx.fragment.app.i0_2.c(4, list);
                break;
            }
            case 6: {
                androidx.lifecycle.q0_2 owner = (androidx.lifecycle.q0_2) this.target;
                androidx.lifecycle.q0_2 instance = androidx.lifecycle.q0_2.i;
                // A pause is dispatched only when b is zero, and it sets c.
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.f(androidx.lifecycle.v_2.a_2.ON_PAUSE);
                }
                // Stop is dispatched only when c is true, either from the step above or from an
                // earlier run, and only when a is zero; d then records it.
                if (owner.a == 0 && owner.c) {
                    owner.f.f(androidx.lifecycle.v_2.a_2.ON_STOP);
                    owner.d = true;
                    break;
                }
                break;
            }
            case 7: {
                final int n;
                Pipeline pipeline = (Pipeline) this.target;
                // Works as a reference count, so only the release that brings it to zero resets
                // the track. For example, 1 becomes 0 and the track is reset, while 0 becomes -1
                // and the exception carries "-1".
                --pipeline.users;
                if (pipeline.users <= 0) {
                    if (pipeline.users < 0) {
                        throw new IllegalStateException(String.valueOf(pipeline.users));
                    }
                    final Track track = pipeline.track;
                    AssertionUtils.checkNotNull(track);
                    final Stats stats = track.stats;
                    // Buffered byte and sample counters are zeroed along with lastTime before the
                    // queues are touched.
                    stats.bufferedBytes = 0;
                    stats.bufferedCount = 0;
                    track.lastTime = -9223372036854775807L;
                    final TimedQueue samples = track.samples;
                    // The size is read under the queue's lock, but the trim below runs after the
                    // lock is released.
                    synchronized (samples) {
                        n = samples.size;
                    }
                    // Trimming is skipped for an empty queue, so Track.first is only asked for an
                    // element when one exists.
                    if (n > 0) {
                        samples.trim(0L, (Long) Track.first(samples));
                    }
                    final Chunk current = track.current;
                    final TimedQueue<Chunk> pending = track.pending;
                    // A current chunk stays and pending ones are cleared; with no current chunk,
                    // the first pending one is promoted instead.
                    if (current != null) {
                        pending.clear();
                    }
                    else if (pending.count() > 0) {
                        track.current = Track.first(pending);
                    }
                }
                break;
            }
            case 8: {
                androidx.media3.ui.b_2 playerView = (androidx.media3.ui.b_2) this.target;
                int constant = androidx.media3.ui.b_2.P;
                playerView.f(false);
                break;
            }
            case 9: {
                PlayerControls controls = (PlayerControls) this.target;
                controls.hideAnimation.start();
                // The hide animation starts immediately, and hideRunnable is scheduled to run 2000
                // ms later.
                controls.scheduleHide(controls.hideRunnable, 2000L);
                break;
            }
            case 10: {
                // This task always fails with a NullPointerException.
                throw null;
            }
            case 11: {
                // Kinds 11 to 17 each pass the target to a single hook of a library class, and the
                // work happens there.
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.target);
                break;
            }
            case 12: {
                ((com.applovin.impl.adview.a_2) this.target).qO();
                break;
            }
            case 13: {
                com.applovin.impl.adview.b_2.m((com.applovin.impl.adview.b_2) this.target);
                break;
            }
            case 14: {
                com.applovin.impl.mediation.d.f_2.h((com.applovin.impl.mediation.d.f_2) this.target);
                break;
            }
            case 15: {
                com.applovin.impl.sdk.a.g_2.v((com.applovin.impl.sdk.a.g_2) this.target);
                break;
            }
            case 16: {
                com.applovin.impl.sdk.e_2.a((com.applovin.impl.sdk.e_2) this.target);
                break;
            }
            case 17: {
                com.applovin.impl.sdk.utils.u_2.h((com.applovin.impl.sdk.utils.u_2.a_2) this.target);
                break;
            }
            case 18: {
                Reason reason = (Reason) this.target;
                String tag = ReasonReporter.TAG;
                // Reporting is skipped while ExceptionLogger has ReasonReporter disabled, and any
                // throwable from report goes to ExceptionLogger.handle instead of propagating from
                // this catch.
                if (!ExceptionLogger.isDisabled(ReasonReporter.class)) {
                    try {
                        ReasonReporter.report(reason);
                    } catch (Throwable th) {
                        ExceptionLogger.handle(ReasonReporter.class, th);
                    }
                }
                break;
            }
            case 19: {
                com.google.firebase.messaging.r0_2.a_2 request = (com.google.firebase.messaging.r0_2.a_2) this.target;
                StringBuilder sb = new StringBuilder();
                sb.append("Service took too long to process intent: ");
                sb.append(request.a.getAction());
                sb.append(" finishing.");
                Log.w("FirebaseMessaging", sb.toString());
                // After the warning naming the intent's action, request.b is completed with null
                // so anything waiting on that result can continue.
                request.b.trySetResult(null);
                break;
            }
            case 20: {
                // Kinds 20 to 26 likewise each hand the target to one library hook; kind 24
                // expects a HashMap as its target.
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2) this.target);
                break;
            }
            case 21: {
                com.inmobi.ads.controllers.e_2.m((com.inmobi.ads.controllers.e_2) this.target);
                break;
            }
            case 22: {
                e9_2.C((e9_2) this.target);
                break;
            }
            case 23: {
                fb_2.c((fb_2) this.target);
                break;
            }
            case 24: {
                hd_2.b((HashMap) this.target);
                break;
            }
            case 25: {
                n6_2.c((n6_2) this.target);
                break;
            }
            case 26: {
                w2_2.a((w2_2) this.target);
                break;
            }
            case 27: {
                // Nothing to run for this kind.
                break;
            }
            default: {
                // Builds bounds from the anchor's screen position plus its size; for example,
                // location (100, 200), width 50 and height 30 give RectF(100, 200, 150, 230).
                PositionTracker tracker = (PositionTracker) this.target;
                int defaultValue = PositionTracker.DEFAULT_VALUE;
                try {
                    int[] iArr = new int[2];
                    tracker.anchor.getLocationOnScreen(iArr);
                    tracker.bounds =
                            new RectF(
                                    (float) iArr[0],
                                    (float) iArr[1],
                                    (float) (iArr[0] + tracker.anchor.getWidth()),
                                    (float) (iArr[1] + tracker.anchor.getHeight()));
                } catch (Exception e) {
                    // On failure the exception is only printed, and bounds keep their previous
                    // value.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
