/*
 * Runs one deferred action chosen by kind, casting the stored target and argument to the types
 * that branch expects. A mismatched pair fails with ClassCastException only when run executes.
 * Most branches forward the argument to a listener, sink or static helper reached through the
 * target, so the work and its data travel together as one Runnable. All three fields are final, so
 * running the same instance again repeats the same action. Kind 5 has no case of its own and, like
 * any value outside 0 to 28, reaches the default branch.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.ImageCaptureException;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import appevents.AppEvent;
import appevents.EventRecorder;
import app.callback.CallbackRunnable;
import checks.Intrinsics;
import camera.compat.CaptureSessionHolder;
import eventbus.BusEvent;
import eventbus.BusSubscriber;
import extractor.SeekIndex;
import gateway.EventForwarder;
import gateway.EventSender;
import gauges.GaugeCollector;
import indexing.ViewIndexer;
import logging.PerfLogger;
import media.AudioConstants;
import mediasource.ForwardingSeekIndex;
import metrics.AppState;
import metrics.GaugeReading;
import metrics.TraceRecord;
import notices.Notice;
import notices.Notifier;
import output.GlRenderer;
import output.SurfaceProcessor;
import output.TextureReleaseListener;
import playback.DecoderStats;
import processing.PendingRequest;
import processing.RequestHandler;
import querylog.QueryLogFlags;
import querylog.QueryLogStatement;
import safety.ExceptionLogger;
import storage.AssertionUtils;
import timing.Timestamp;
import app.friends.search.AppUtils;
import video.VideoEventListener;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.ib_2;
import com.ironsource.dc_2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class TaskRunner2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameters arrive as target, kind, argument, which differs from the field order. Swapping
     * target and argument still compiles but fails in run.
     */
    public TaskRunner2(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Backs kind 6: casts target and argument, then passes the decoder stats to the d method of
     * the object held in the target's field b.
     */
    private final void releaseSession() {
        androidx.media3.exoplayer.audio.c_2.a_2 tgt = (androidx.media3.exoplayer.audio.c_2.a_2) target;
        DecoderStats arg = (DecoderStats) argument;
        tgt.getClass();
        synchronized (arg) {
        }

        androidx.media3.exoplayer.audio.c_2 sink = tgt.b;
        int audioConstant = AudioConstants.SDK_LEVEL;
        sink.d(arg);
    }

    @Override
    public final void run() {
        int k = kind;
        // endOfStream and defaultState feed only kind 8, where C becomes 7 when endOfStream is set
        // and 1 otherwise.
        boolean endOfStream = false;
        int defaultState = 1;
        switch (k) {
            case 0:
                ((RequestHandler) target).handle((PendingRequest) argument);
                return;
            // Kind 1 hands the session to onReady of the callback wrapped by the close callback.
            case 1: {
                CaptureSessionHolder.SessionCloseCallback tgt = (CaptureSessionHolder.SessionCloseCallback) target;
                CameraCaptureSession arg = (CameraCaptureSession) argument;
                tgt.callback.onReady(arg);
                return;
            }
            // Calls a() on the target first, then on the argument only when one was given.
            case 2: {
                androidx.camera.core.l_2 tgt = (androidx.camera.core.l_2) target;
                androidx.camera.core.l_2 arg = (androidx.camera.core.l_2) argument;
                androidx.camera.core.e_2.c_2 constant = androidx.camera.core.e_2.o;
                tgt.a();
                if (arg != null) {
                    arg.a();
                }
                return;
            }
            case 3: {
                androidx.camera.core.f_2 tgt = (androidx.camera.core.f_2) target;
                androidx.camera.core.f_2.k_2 arg = (androidx.camera.core.f_2.k_2) argument;
                androidx.camera.core.f_2.g_2 constant = androidx.camera.core.f_2.F;
                tgt.getClass();
                // The message embeds the target's toString, for example Not bound to a valid
                // Camera [X]. arg.b receives it wrapped in an ImageCaptureException, and nothing
                // is thrown here.
                String message = "Not bound to a valid Camera [" + tgt + "]";
                arg.b(new ImageCaptureException(4, message, null));
                return;
            }
            case 4: {
                SurfaceProcessor tgt = (SurfaceProcessor) target;
                androidx.camera.core.o_2 arg = (androidx.camera.core.o_2) argument;
                tgt.surfaceRequestCount++;
                GlRenderer producer = tgt.renderer;
                // setCurrent and createTexture run before textureId is read, because the
                // SurfaceTexture is built on that id.
                producer.setCurrent(true);
                producer.createTexture();
                int textureId = producer.textureId;
                SurfaceTexture texture = new SurfaceTexture(textureId);
                // The buffer size comes from arg.b and is set before the Surface is created. That
                // Surface then goes to arg.a together with the executor and a listener that
                // receives both texture and surface.
                texture.setDefaultBufferSize(arg.b.getWidth(), arg.b.getHeight());
                Surface surface = new Surface(texture);
                arg.a(surface, tgt.executor, new TextureReleaseListener(tgt, texture, surface));
                // Frame callbacks go to the target on tgt.handler and are registered only after
                // the surface has been handed out.
                texture.setOnFrameAvailableListener(tgt, tgt.handler);
                return;
            }
            case 6:
                releaseSession();
                return;
            case 7: {
                AudioSink.b_2 tgt = (AudioSink.b_2) target;
                AudioSink.a_2 arg = (AudioSink.a_2) argument;
                Object unused = DefaultAudioSink.l0;
                androidx.media3.exoplayer.audio.c_2.a_2 owner = ((androidx.media3.exoplayer.audio.g_2.b_2) tgt).this$0.G0;
                // When owner has no handler, the argument is dropped without error. Otherwise a
                // CallbackRunnable of kind 14 carries it to that handler's thread.
                Handler handler = owner.a;
                if (handler != null) {
                    handler.post(new CallbackRunnable(owner, 14, arg));
                }
                return;
            }
            case 8: {
                androidx.media3.exoplayer.source.m_2 tgt = (androidx.media3.exoplayer.source.m_2) target;
                SeekIndex arg = (SeekIndex) argument;
                // z takes arg only when s is null. Otherwise it becomes an unseekable index whose
                // duration is the marker -9223372036854775807, which is Long.MIN_VALUE + 1 and
                // stands for no known duration.
                tgt.z = tgt.s == null ? arg : new SeekIndex.Unseekable(-9223372036854775807L);
                // Keep a previously known duration when the new seek index has none
                if (arg.durationUs() == -9223372036854775807L && tgt.A != -9223372036854775807L) {
                    SeekIndex previous = tgt.z;
                    tgt.z = new ForwardingSeekIndex(tgt, previous);
                }
                // A is read from z after any wrapping, so it reflects the ForwardingSeekIndex when
                // one was applied.
                tgt.A = tgt.z.durationUs();
                // endOfStream is true only when G is false and arg reports no duration, and then B
                // ends true and C ends 7. For example, with G false and arg reporting 5000000 us,
                // B ends false and C ends 1.
                if (!tgt.G && arg.durationUs() == -9223372036854775807L) {
                    endOfStream = true;
                }

                tgt.B = endOfStream;
                tgt.C = endOfStream ? 7 : defaultState;
                long position = tgt.A;
                // Seekability is taken from arg even when z was replaced by the unseekable index.
                // y() on the target runs only while w is false.
                boolean seekable = arg.isSeekable();
                boolean isDynamic = tgt.B;
                ((androidx.media3.exoplayer.source.n_2) tgt.g).y(position, seekable, isDynamic);
                if (!tgt.w) {
                    tgt.y();
                }
                return;
            }
            case 9: {
                // Kind 9 forwards the decoder stats unchanged to the dispatcher's listener.
                VideoEventListener.Dispatcher tgt = (VideoEventListener.Dispatcher) target;
                DecoderStats arg = (DecoderStats) argument;
                tgt.getClass();
                int audioConstant = AudioConstants.SDK_LEVEL;
                tgt.listener.onDecoderStats(arg);
                return;
            }
            case 10: {
                AssertionUtils tgt = (AssertionUtils) target;
                String[] arg = (String[]) argument;
                int constant = QueryLogFlags.level;
                Intrinsics.checkNotNullParameter(tgt, "this$0");
                Intrinsics.checkNotNullParameter(arg, "$tables");
                tgt.getClass();
                String[] ss = Arrays.copyOf(arg, arg.length);
                throw null;
            }
            case 11: {
                QueryLogStatement tgt = (QueryLogStatement) target;
                String arg = (String) argument;
                Intrinsics.checkNotNullParameter(tgt, "this$0");
                Intrinsics.checkNotNullParameter(arg, "$query");
                throw null;
            }
            case 12: {
                Runnable tgt = (Runnable) target;
                com.google.android.gms.internal.mlkit_vision_face_bundled.r_2.i(argument);
                Intrinsics.checkNotNullParameter(tgt, "$command");
                Intrinsics.checkNotNullParameter(null, "this$0");
                try {
                    tgt.run();
                } catch (Throwable e) {
                    throw null;
                }

                throw null;
            }
            // Kinds 13 to 18 pass target and argument to a static method declared on the target's
            // own type. Kind 19 passes them to a helper on another class.
            case 13:
                com.applovin.exoplayer2.b.g_2.a_2.e((com.applovin.exoplayer2.b.g_2.a_2) target, (Exception) argument);
                return;
            case 14:
                com.applovin.exoplayer2.b.g_2.a_2.c((com.applovin.exoplayer2.b.g_2.a_2) target, (com.applovin.exoplayer2.c.e_2) argument);
                return;
            case 15:
                com.applovin.exoplayer2.d.g_2.a_2.f((com.applovin.exoplayer2.d.g_2.a_2) target, (com.applovin.exoplayer2.d.g_2) argument);
                return;
            case 16:
                com.applovin.exoplayer2.m.n_2.a_2.a((com.applovin.exoplayer2.m.n_2.a_2) target, (com.applovin.exoplayer2.m.o_2) argument);
                return;
            case 17:
                com.applovin.impl.adview.q_2.e((com.applovin.impl.adview.q_2) target, (Context) argument);
                return;
            case 18:
                com.applovin.impl.sdk.a.b_2.g((com.applovin.impl.sdk.a.b_2) target, (String) argument);
                return;
            case 19:
                com.applovin.impl.sdk.utils.m_2.h((AppLovinAdClickListener) target, (AppLovinAd) argument);
                return;
            case 20: {
                Context tgt = (Context) target;
                EventRecorder arg = (EventRecorder) argument;
                Intrinsics.checkNotNullParameter(tgt, "$context");
                Intrinsics.checkNotNullParameter(arg, "$logger");
                Bundle bundle = new Bundle();
                // Both arrays must keep the same length and order, because entry i of the class
                // names pairs with entry i of the bundle keys and with bit i of the mask.
                String[] ss = new String[]{"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] ss1 = new String[]{"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                int bitmask = 0;
                // Build a bitmask of the optional kits found on the classpath and report it when it changes
                while (true) {
                    int next = index + 1;
                    String className = ss[index];
                    String libraryKey = ss1[index];

                    try {
                        Class.forName(className);
                        bundle.putInt(libraryKey, 1);
                        // For example, if only the first and third classes load, bitmask is 1 | 4
                        // = 5 and the bundle holds those two keys set to 1.
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException e) {
                    }

                    // next passes 10 once index 10 has been tried, so exactly eleven entries are
                    // checked. Adding a class means raising this bound too.
                    if (next > 10) {
                        SharedPreferences sharedPreferences = tgt.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // A missing stored value reads as 0, so when no class is found on the
                        // first run nothing is saved or recorded. apply() writes the new mask
                        // asynchronously.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            arg.record("fb_sdk_initialize", bundle);
                        }

                        return;
                    }

                    index = next;
                }
            }
            case 21: {
                ViewIndexer tgt = (ViewIndexer) target;
                TimerTask arg = (TimerTask) argument;
                String tag = ViewIndexer.TAG;
                if (!ExceptionLogger.isDisabled(ViewIndexer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(tgt, "this$0");
                        Intrinsics.checkNotNullParameter(arg, "$indexingTask");

                        try {
                            // Any previous timer is cancelled and lastResult cleared before the
                            // new schedule, so the old timer stops scheduling work.
                            Timer existing = tgt.timer;
                            if (existing != null) {
                                existing.cancel();
                            }

                            tgt.lastResult = null;
                            Timer timer;
                            Timer newTimer = timer = new Timer();
                            // Runs the task at once and then every 1000 ms. Timer throws
                            // IllegalStateException if this TimerTask was already scheduled or
                            // cancelled; the catch logs it, and the field keeps the old, cancelled
                            // timer.
                            timer.scheduleAtFixedRate(arg, 0L, 1000L);
                            tgt.timer = newTimer;
                        } catch (Exception e) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e);
                        }
                    } catch (Throwable e) {
                        ExceptionLogger.handleThrowable(ViewIndexer.class, e);
                    }
                }

                return;
            }
            // Here target is the application id, not an object. The single event is wrapped in a
            // list and sent on the CUSTOM_APP_EVENTS channel, and each of the two classes is
            // checked against ExceptionLogger and guarded by its own catch.
            case 22: {
                String applicationId = (String) target;
                AppEvent event = (AppEvent) argument;
                EventForwarder instance = EventForwarder.INSTANCE;
                if (!ExceptionLogger.isDisabled(EventForwarder.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                        Intrinsics.checkNotNullParameter(event, "$event");
                        EventSender customLogger = EventSender.INSTANCE;
                        List list = AppUtils.listOf(event);
                        if (!ExceptionLogger.isDisabled(EventSender.class)) {
                            try {
                                EventSender.INSTANCE.send(EventSender.Channel.CUSTOM_APP_EVENTS, applicationId, list);
                            } catch (Throwable e) {
                                ExceptionLogger.handleThrowable(EventSender.class, e);
                            }
                        }
                    } catch (Throwable e) {
                        ExceptionLogger.handleThrowable(EventForwarder.class, e);
                    }
                }

                return;
            }
            case 23: {
                // Only the entry's key is used, as the subscriber; its value plays no part.
                java.util.Map.Entry tgt = (java.util.Map.Entry) target;
                BusEvent arg = (BusEvent) argument;
                ((BusSubscriber) tgt.getKey()).handle(arg);
                return;
            }
            case 24: {
                AppStartTrace tgt = (AppStartTrace) target;
                com.google.protobuf.r_2.a_2 arg = (TraceRecord.Builder) argument;
                Timestamp traceField = AppStartTrace.w;
                tgt.getClass();
                // n() builds the TraceRecord from the builder, and the record goes with the
                // FOREGROUND_BACKGROUND state to the target's b.c.
                TraceRecord message = (TraceRecord) arg.n();
                AppState sessionType = AppState.FOREGROUND_BACKGROUND;
                tgt.b.c(message, sessionType);
                return;
            }
            case 25: {
                GaugeCollector tgt = (GaugeCollector) target;
                Timestamp arg = (Timestamp) argument;
                PerfLogger tag = GaugeCollector.logger;
                GaugeReading result = tgt.collect(arg);
                // A null reading from collect is skipped, so readings receives only non-null
                // results.
                if (result != null) {
                    tgt.readings.add(result);
                }

                return;
            }
            case 26:
                ((Notifier) target).deliver((Notice) argument);
                return;
            case 27:
                com.inmobi.ads.controllers.a_2.b((com.inmobi.ads.controllers.a_2) target, (ib_2) argument);
                return;
            case 28:
                com.inmobi.ads.controllers.e_2.n((com.inmobi.ads.controllers.e_2) target, (AdMetaInfo) argument);
                return;
            // Also reached by kind 5 and any unmatched kind. The script is prefixed with
            // javascript: and loaded into the target's c, so f() becomes javascript:f().
            default: {
                dc_2 tgt = (dc_2) target;
                String arg = (String) argument;
                Intrinsics.checkNotNullParameter(tgt, "this$0");
                Intrinsics.checkNotNullParameter(arg, "$script");
                tgt.c.loadUrl("javascript:".concat(arg));
            }
        }
    }
}
