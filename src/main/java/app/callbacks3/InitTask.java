/*
 * Holds an int kind and an untyped payload so that run() can later perform one of several
 * unrelated deferred actions. Each branch casts the payload to the type that branch needs. Kind 4
 * runs an app-open start-up sequence while holding a shared lock. Kind 5 makes a game fragment
 * leave its channel. Every kind above 5 encodes one captured screen frame and reports failures as
 * events instead of throwing. Kinds 0 to 3 forward the payload to a single static call.
 */
package app.callbacks3;

import threading.Logger2;

import app.types.DebugLog;

import media.MediaController;

import android.content.Context;

import com.inmobi.media.o2_2;
import com.inmobi.media.o8_2;
import com.inmobi.media.w7_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.base.PushBaseHandler;
import com.moengage.core.internal.push.fcm.FcmHandler;
import com.moengage.core.internal.push.mipush.MiPushHandler;
import com.moengage.core.internal.push.pushamp.PushAmpHandler;
import com.moengage.core.internal.push.pushkit.PushKitHandler;

import core.CoreInitializer;
import core.InitEndMessage;
import core.InitStartMessage;

import callbacks.Initializer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

import logging.Logger;

import amp.Plotline;

import runtime.Intrinsics;

import extension.ExtensionHandler;
import extension.ExtensionManager;

import modules.ModuleHandler;
import modules.ModuleManager;

import notifications.AppOpenErrorMessage;

import plugins.PluginHandler;
import plugins.PluginManager;

import reporting.EventBuilder;

import session.ScreenFrame;
import session.VideoEncoder;
import session.SessionLog;
import session.ScreenVideoHandler;
import app.session.EventList;

import tracking.AppOpenTracker;

import app.webview.GameFragment;

public final class InitTask implements Runnable {
    public  final int kind;
    public  final Object payload;

    public InitTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.payload;
        // No case checks the payload's type, so a kind paired with the wrong object throws a
        // ClassCastException when run() executes, not at construction.
        switch (this.kind) {
            case 0:
                o2_2.b_2.a((List) obj);
                return;
            case 1:
                o8_2.a((WeakReference) obj);
                return;
            case 2:
                w7_2.a((w7_2) obj);
                return;
            case 3:
                InMobiUnifiedIdService.a((InMobiUserDataModel) obj);
                return;
            case 4:
                Context context = (Context) obj;
                Set<Initializer> set = CoreInitializer.initializers;
                // Throws if the captured context is null, before any start-up work or locking
                // begins.
                Intrinsics.checkNotNullParameter(context, "$context");
                // Holding CoreInitializer.lock means two start-up runs cannot interleave. A second
                // task blocks until the first has finished the whole sequence.
                synchronized (CoreInitializer.lock) {
                    // When DebugLog.enabled is false, the lock is taken and released without doing
                    // anything.
                    if (DebugLog.enabled) {
                        Logger2 logger2 = Logger.globalAdapters;
                        Logger.StaticLogger.logStaticWithDefault(0, InitStartMessage.INSTANCE, 3);
                        // App-open tracking runs before the push handlers, and it sits outside
                        // their try block, so an exception here propagates out of run().
                        AppOpenTracker.track(context);
                        PushManager pushManager = PushManager.a;
                        pushManager.getClass();
                        // Each push handler is optional and is skipped while its static slot is
                        // null. The order is base handler, FCM token registration, PushKit, then
                        // MiPush.
                        try {
                            PushBaseHandler pushBaseHandler = PushManager.b;
                            if (pushBaseHandler != null) {
                                pushBaseHandler.onAppOpen(context);
                            }
                            FcmHandler fcmHandler = PushManager.c;
                            if (fcmHandler != null) {
                                fcmHandler.registerForPushToken(context);
                            }
                            PushKitHandler pushKitHandler = PushManager.e;
                            if (pushKitHandler != null) {
                                pushKitHandler.onAppOpen(context);
                            }
                            MiPushHandler miPushHandler = PushManager.d;
                            if (miPushHandler != null) {
                                miPushHandler.onAppOpen(context);
                            }
                        } catch (Throwable th) {
                            Logger2 logger22 = Logger.globalAdapters;
                            Logger.StaticLogger.logStatic(1, th, AppOpenErrorMessage.INSTANCE);
                        }
                        // The second phase initialises modules after the app-open notifications.
                        // The FCM and MiPush handlers are visited again here for initialiseModule,
                        // separately from their app-open calls above.
                        ModuleHandler moduleHandler = ModuleManager.handler;
                        if (moduleHandler != null) {
                            moduleHandler.initialiseModule(context);
                        }
                        pushManager.getClass();
                        FcmHandler fcmHandler2 = PushManager.c;
                        if (fcmHandler2 != null) {
                            fcmHandler2.initialiseModule(context);
                        }
                        MiPushHandler miPushHandler2 = PushManager.d;
                        if (miPushHandler2 != null) {
                            miPushHandler2.initialiseModule(context);
                        }
                        // The Plotline handler, then the extension handler, then the plugin
                        // handler are each called only if set. The end message is logged only
                        // after all of them return.
                        PushAmpHandler pushAmpHandler = Plotline.handler;
                        if (pushAmpHandler != null) {
                            pushAmpHandler.initialise(context);
                        }
                        ExtensionHandler extensionHandler = ExtensionManager.handler;
                        if (extensionHandler != null) {
                            extensionHandler.onAppOpen();
                        }
                        PluginHandler pluginHandler = PluginManager.handler;
                        if (pluginHandler != null) {
                            pluginHandler.onAppOpen();
                        }
                        Logger.StaticLogger.logStaticWithDefault(0, InitEndMessage.INSTANCE, 3);
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 5:
                GameFragment gameFragment = (GameFragment) obj;
                Intrinsics.checkNotNullParameter(gameFragment, "this$0");
                // Throws first if the fragment is null, then delegates the channel exit to
                // GameFragment's static helper.
                GameFragment.leaveAgoraChannel(gameFragment);
                return;
            default:
                // Any kind other than 0 to 5 lands here and expects a ScreenFrame payload.
                ScreenFrame frame = (ScreenFrame) obj;
                ExecutorService executorService = EventList.executor;
                // Without a ScreenVideoHandler instance no encoder is built, and an exception
                // event is sent instead.
                if (ScreenVideoHandler.getInstance() != null) {
                    VideoEncoder encoder = new VideoEncoder(ScreenVideoHandler.settings);
                    int i = frame.index;
                    // When VideoEncoder.isEnabled is false the frame is neither encoded nor
                    // removed from pendingFrames, and nothing is reported.
                    if (VideoEncoder.isEnabled) {
                        SessionLog.INSTANCE.getClass();
                        try {
                            // The frame's data must be set on the encoder before encode(), which
                            // is given the frame's index.
                            encoder.frameData = frame.data;
                            encoder.encode(i);
                            // The frame leaves the pending list only after encode() returns. If
                            // encoding throws, the frame stays in the list.
                            ArrayList<ScreenFrame> arrayList = ScreenVideoHandler.pendingFrames;
                            if (arrayList != null) {
                                arrayList.remove(frame);
                            }
                            // The handler is fetched again because it can become null between the
                            // check above and the end of encoding. In that case the encoded output
                            // is dropped and reported.
                            ScreenVideoHandler handler = ScreenVideoHandler.getInstance();
                            if (handler != null) {
                                handler.onFrameEncoded(encoder.output);
                            } else {
                                EventBuilder event = new EventBuilder(9);
                                event.setName("Exception");
                                event.put("site_of_error", "EncodeVideo::processScreenBitmap()");
                                event.put("reason", "ScreenVideoHandler is null, cannot finish encoding.");
                                event.send(2);
                            }
                        } catch (Exception e) {
                            // An encoding exception is not rethrown. It becomes an event carrying
                            // the exception's message as the reason.
                            SessionLog.tag("bq").getClass();
                            EventBuilder event = new EventBuilder(9);
                            event.setName("EXCEPTION");
                            event.put("site_of_error", "EncodeVideo::processScreenBitmap()");
                            event.put("reason", e.getMessage());
                            event.send(2);
                        }
                    }
                } else {
                    // This report names a different error site from the encoding-stage reports
                    // above, which lets the two failure points be told apart.
                    EventBuilder event = MediaController.createEvent(9, "Exception", "site_of_error", "JCodeArray::processImages()");
                    event.put("reason", "ScreenVideoHandler is null, cannot process bitmap");
                    event.send(2);
                }
                return;
        }
    }
}
