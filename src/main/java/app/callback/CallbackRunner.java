/*
 * Defers one action on a single target object: the constructor fixes the target and an integer
 * kind, and run() switches on kind, casts the target to the type that kind expects and performs
 * that kind's action on it. A target whose type does not match its kind makes the cast throw
 * ClassCastException when run() executes. Most kinds hand the target straight to one method. The
 * rest do inline work such as counting down a gate, collapsing queued text-input commands,
 * recreating an activity, saving a joined string list to preferences and assembling an app-start
 * trace. Kinds 0 and 5 and any value outside 1 to 28 land in the default branch.
 */
package app.callback;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;

import androidx.camera.core.f_2;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.inmobi.media.d6_2;
import com.inmobi.media.g6_2;

import capture.CaptureCallback;
import capture.CaptureFailure;
import collections.ObjectVector;
import core.SessionController;
import gates.CountdownGate;
import indexing.IndexingTask;
import internal.BackgroundLoader;
import perfproto.AppState;
import perfproto.SessionRecord;
import perfproto.TraceRecord;
import perfutil.Timestamp;
import platform.PlatformCallback;
import player.PlayerController;
import recreate.ActivityHelper;
import recreate.Recreator;
import recreate.TokenRunnable;
import recreate.UnregisterRunnable;
import room.InvalidationClient;
import runtime.Intrinsics;
import runtime.ObjectRef;
import safety.ExceptionLogger;
import textinput.InputMethodHandler;
import textinput.TextInputController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

// Runs one of several deferred callbacks on its target; kind selects the callback.
public final class CallbackRunner implements Runnable {

    /**
     * Object the selected action works on; run() casts it to the type required by kind, so the two
     * must be chosen together.
     */
    public final Object target;
    /**
     * Selector read on each run() call; being final, a runner always performs the same action.
     */
    public final int kind;

    public CallbackRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Decrements the gate's remaining count while holding its lock, and does nothing once the gate
     * is cancelled. Reaching exactly zero finishes the gate, while dropping below zero fails it
     * instead: with remaining at 1, the first call finishes it, and a second call takes it to -1
     * and fails it with an IllegalStateException.
     */
    private void countDown() {
        final CountdownGate gate = (CountdownGate) target;
        // The lock keeps concurrent count-downs from reading the same remaining value, so each
        // call lowers it by exactly one.
        synchronized (gate.lock) {
            if (!gate.cancelled) {
                gate.remaining -= 1;
                if (gate.remaining <= 0) {
                    if (gate.remaining < 0) {
                        gate.fail(new IllegalStateException());
                    } else {
                        gate.finish();
                    }
                }
            }
        }
    }

    private void failNoObserver() {
        InvalidationClient client = (InvalidationClient) target;
        Intrinsics.checkParameterIsNotNull(client, "this$0");
        client.getClass();
        client.getClass();
        Intrinsics.throwUninitializedProperty("observer");
        throw null;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1: {
                SessionController controller = (SessionController) target;
                controller.update();
                break;
            }
            case 2: {
                androidx.camera.core.impl.d_2 config = (androidx.camera.core.impl.d_2) target;
                // Every capture callback in the target's e collection is told the capture failed,
                // each with its own new CaptureFailure; an empty collection makes this a no-op.
                final Iterator iterator = config.e.iterator();

                while (iterator.hasNext()) {
                    CaptureCallback callback = (CaptureCallback) iterator.next();
                    callback.onCaptureFailed(new CaptureFailure());
                }
                break;
            }
            case 3: {
                androidx.camera.core.l_2 component = (androidx.camera.core.l_2) target;
                component.a();
                break;
            }
            case 4: {
                f_2.i_2 container = (f_2.i_2) target;
                container.c();
                break;
            }
            case 6: {
                PlatformCallback.dispatch((PlatformCallback) target);
                break;
            }
            case 7: {
                // Collapses the queued commands into one input restart and one keyboard visibility change.
                TextInputController controller = (TextInputController) target;
                controller.scheduledRunnable = null;
                // Both holders start as null, meaning no request; each command overwrites them, so
                // only the net effect of the whole queue survives.
                ObjectRef startInput = new ObjectRef<>();
                ObjectRef showKeyboard = new ObjectRef<>();
                ObjectVector commands = controller.commandQueue;
                int size = commands.size;

                if (size > 0) {
                    Object[] content = commands.content;
                    int index = 0;
                    do {
                        TextInputController.Command command = (TextInputController.Command) content[index];
                        // Ordinal 0 asks for input start and a shown keyboard, ordinal 1 for input
                        // stop and a hidden keyboard, and ordinals 2 and 3 only change visibility.
                        // For example, a queue of ordinal 0 then ordinal 1 ends with both holders
                        // FALSE, so the keyboard is hidden and input restarted once.
                        int ordinal = command.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal == 2 || ordinal == 3) {
                                    // A visibility command is ignored after a stop command in the
                                    // same batch, so the keyboard stays hidden; the stored value
                                    // is true only for ShowKeyboard.
                                    if (!Intrinsics.areEqual(startInput.element, Boolean.FALSE)) {
                                        showKeyboard.element = command == TextInputController.Command.ShowKeyboard;
                                    }
                                }
                            } else {
                                startInput.element = Boolean.FALSE;
                                showKeyboard.element = Boolean.FALSE;
                            }
                        } else {
                            startInput.element = Boolean.TRUE;
                            showKeyboard.element = Boolean.TRUE;
                        }

                        ++index;
                    } while (index < size);
                }

                // The queue is emptied before any handler call, so these commands are acted on
                // once.
                commands.clear();
                // A TRUE result restarts input before the keyboard is shown, while a FALSE result
                // hides first and restarts afterwards; a null result, from keyboard-only commands
                // or an empty queue, restarts nothing.
                if (Intrinsics.areEqual(startInput.element, Boolean.TRUE)) {
                    controller.inputMethodHandler.restartInput();
                }

                // Null here means no command touched visibility, so the keyboard is neither shown
                // nor hidden.
                Boolean show = (Boolean) showKeyboard.element;
                if (show != null) {
                    boolean visible = show;
                    InputMethodHandler handler = controller.inputMethodHandler;
                    if (visible) {
                        handler.showSoftInput();
                    } else {
                        handler.hideSoftInput();
                    }
                }

                if (Intrinsics.areEqual(startInput.element, Boolean.FALSE)) {
                    controller.inputMethodHandler.restartInput();
                }

                return;
            }
            case 8: {
                final Activity activity = (Activity) target;
                int sdkInt = ActivityHelper.nextRequestCode;

                // A finishing activity is left alone rather than recreated.
                if (activity.isFinishing()) {
                    return;
                } else {

                    sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and later use the plain recreate() call.
                    if (sdkInt >= 28) {
                        Class<?> activityThreadClass = Recreator.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class<?> activityThreadClass = Recreator.activityThreadClass;
                        // API 26 and 27 relaunch through the activity thread instead of recreate().
                        boolean isOreo = false;
                        if (sdkInt == 26 || sdkInt == 27) {
                            isOreo = true;
                        }

                        // On API 26 or 27 without the reflective relaunch method there is nothing
                        // to invoke, so the activity is simply recreated.
                        Method requestRelaunch = Recreator.requestRelaunchMethod;
                        if (isOreo) {
                            if (requestRelaunch == null) {
                                activity.recreate();
                                return;
                            }
                        }

                        // The reflective route is taken only when one of the performStop methods
                        // was found; otherwise control drops to the plain recreate() after this
                        // block.
                        if (Recreator.performStopMethod != null || Recreator.performStopLegacyMethod != null) {
                            try {
                                // The activity's token and main-thread object are read
                                // reflectively; if either is null, plain recreate() is used
                                // instead.
                                Object token = Recreator.tokenField.get(activity);
                                if (token == null) {
                                    activity.recreate();
                                    return;
                                }

                                Object activityThread = Recreator.mainThreadField.get(activity);
                                if (activityThread == null) {
                                    activity.recreate();
                                    return;
                                }

                                final Application application = activity.getApplication();
                                // The lifecycle callbacks are registered before the relaunch, and
                                // a TokenRunnable carrying the token is posted to the main
                                // handler, so both are in place before the relaunch call is made.
                                Recreator.LifecycleCheck callbacks = new Recreator.LifecycleCheck(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = Recreator.mainHandler;

                                handler.post(new TokenRunnable(callbacks, token));

                                try {
                                    if (isOreo) {
                                        // On API 26 and 27 the activity thread's relaunch method
                                        // is called reflectively with the token and fixed
                                        // arguments; on older releases recreate() does the
                                        // relaunch.
                                        requestRelaunch.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // The finally block posts the unregistration even when the
                                    // relaunch call throws, and since it is posted after the
                                    // TokenRunnable on the same handler, it runs after it.
                                    handler.post(new UnregisterRunnable(application, callbacks));
                                }

                                return;
                            } catch (Throwable ignored) {
                            }
                        }
                      // Reached when the reflective route is unavailable or when any step of it
                      // throws, since those failures are swallowed by the catch above.
                      activity.recreate();
                    }

                    return;
                }
            }
            case 9: {
                countDown();
                break;
            }
            case 10: {
                ((androidx.media3.exoplayer.source.m_2) target).G = true;
                break;
            }
            case 11: {
                final androidx.media3.ui.c_2 view = (androidx.media3.ui.c_2) target;
                float[] y0 = androidx.media3.ui.c_2.y0;
                view.o();
                break;
            }
            case 12: {
                PlayerController controller = (PlayerController) target;
                controller.refresh();
                break;
            }
            case 13: {
                failNoObserver();
                break;
            }
            case 14: {
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) target);
                break;
            }
            case 15: {
                MediaCodec thiz = (MediaCodec) target;
                // Starts the codec held as target; any exception it throws leaves run().
                thiz.start();
                break;
            }
            case 16: {
                com.applovin.exoplayer2.ui.d_2.b((com.applovin.exoplayer2.ui.d_2) target);
                break;
            }
            case 17: {
                MessagingServiceImpl.b((AppLovinCommunicatorMessage) target);
                break;
            }
            case 18: {
                final com.applovin.impl.mediation.debugger.b_2 instance = (com.applovin.impl.mediation.debugger.b_2) target;

                instance.showMediationDebugger();
                break;
            }
            case 19: {
                com.applovin.impl.sdk.a.b_2.d((com.applovin.impl.sdk.a.b_2) target);
                break;
            }
            case 20: {
                com.applovin.impl.sdk.a.g_2.u((com.applovin.impl.sdk.a.g_2) target);
                break;
            }
            case 21: {
                com.applovin.impl.sdk.n_2.j((com.applovin.impl.sdk.n_2) target);
                break;
            }
            case 22: {
                IndexingTask task = (IndexingTask) target;
                // When ExceptionLogger reports IndexingTask as disabled, the task is skipped
                // entirely; otherwise any Throwable from execute() is logged against IndexingTask
                // instead of leaving run().
                if (ExceptionLogger.isDisabled(IndexingTask.class)) break;
                try {
                    Intrinsics.checkParameterIsNotNull(task, "this$0");
                    task.execute();
                } catch (Throwable e) {
                    ExceptionLogger.log(IndexingTask.class, e);
                }
                break;
            }
            case 23: {
                BackgroundLoader.load((BackgroundLoader) target);
                break;
            }
            case 24: {
                com.google.firebase.messaging.e0_2 queue = (com.google.firebase.messaging.e0_2) target;
                // Locking the list being serialized stops it from changing while it is joined and
                // written.
                synchronized (queue.d) {
                    SharedPreferences prefs = queue.a;
                    String key = queue.b;
                    final StringBuilder builder = new StringBuilder();
                    final Iterator iterator = queue.d.iterator();

                    // Every item is followed by the separator in c, so the stored string ends with
                    // one: items "a" and "b" with "," give "a,b,", and an empty list stores an
                    // empty string.
                    while (iterator.hasNext()) {
                        final String item = (String) iterator.next();
                        builder.append(item);
                        builder.append(queue.c);
                    }

                    final String joined = builder.toString();
                    // commit() writes synchronously while the lock is still held; its success
                    // result is not checked.
                    prefs.edit().putString(key, joined).commit();
                }
                break;
            }
            case 25: {
                AppStartTrace appStartTrace = (AppStartTrace) target;
                Timestamp processStart = AppStartTrace.w;
                appStartTrace.getClass();
                // The root "_as" span runs from the start mark a() to l, and its children split
                // that range at j and k.
                TraceRecord.Builder root = TraceRecord.newBuilder();
                root.setName("_as");
                root.setStartMicros(appStartTrace.a().micros);
                root.setDurationMicros(appStartTrace.a().durationTo(appStartTrace.l));

                ArrayList list = new ArrayList<>(3);
                TraceRecord.Builder uiInit = TraceRecord.newBuilder();
                uiInit.setName("_astui");
                uiInit.setStartMicros(appStartTrace.a().micros);
                uiInit.setDurationMicros(appStartTrace.a().durationTo(appStartTrace.j));
                // "_astui" covers a() to j and is always added.
                list.add((TraceRecord) uiInit.n());

                // Without a k mark only "_astui" is attached; with it, "_astfd" covers j to k and
                // "_asti" covers k to l, giving at most three children, which matches the list's
                // initial capacity.
                if (appStartTrace.k != null) {
                    TraceRecord.Builder firstDraw = TraceRecord.newBuilder();
                    firstDraw.setName("_astfd");
                    firstDraw.setStartMicros(appStartTrace.j.micros);
                    firstDraw.setDurationMicros(appStartTrace.j.durationTo(appStartTrace.k));
                    list.add((TraceRecord) firstDraw.n());

                    TraceRecord.Builder interactive = TraceRecord.newBuilder();
                    interactive.setName("_asti");
                    interactive.setStartMicros(appStartTrace.k.micros);
                    interactive.setDurationMicros(appStartTrace.k.durationTo(appStartTrace.l));
                    list.add((TraceRecord) interactive.n());
                }

                // p() is called on the builder before each write to its message b, here before
                // adding the children and again before attaching the session.
                root.p();
                TraceRecord.addAllChildren(root.b, list);
                SessionRecord session = appStartTrace.r.toProto();
                root.p();
                TraceRecord.addSession(root.b, session);

                TraceRecord trace = root.n();
                AppState state = AppState.FOREGROUND_BACKGROUND;
                // The finished trace is logged with the FOREGROUND_BACKGROUND app state.
                appStartTrace.b.log(trace, state);
                break;
            }
            case 26: {
                com.inmobi.ads.controllers.e_2.k((com.inmobi.ads.controllers.e_2) target);
                break;
            }
            case 27: {
                com.inmobi.media.c0_2.c((Function0) target);
                break;
            }
            case 28: {
                d6_2.e((d6_2) target);
                break;
            }
            // Kinds 0 and 5 and every value outside 1 to 28 arrive here, so the target must then
            // be a g6_2.
            default: {
                g6_2.c((g6_2) target);
                break;
            }
        }
    }
}
