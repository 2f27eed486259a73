/*
 * Builds the shared component graph once and hands it out through a lazily created singleton. The
 * constructor creates each collaborator, lets the JsBridge share the message bus, and passes the
 * bridge, session state, detector, timer and the rest into an EmptyJsCallback held as pipeline.
 * Only detector, sessionState, timer and pipeline stay reachable as fields; the other objects are
 * kept only by the pipeline and the screen fragment that received them.
 */
package app.session;

import app.clock.Clock;
import app.friends.search.AppUtils;
import app.runtime.ChangedFlags;
import app.timer.Timer;
import app.types.DebugLog;

public final class AppComponents {
    public static AppComponents instance;

    public final EmptyJsCallback pipeline;

    public final com.google.android.gms.internal.vision.p0_2 detector;

    public final SessionState sessionState;
    public Timer timer;

    public AppComponents() {
        PurchaseLookup wrapper = new PurchaseLookup();
        SessionListener listener = new NoOpListener();
        AppState appState = new AppState();
        DebugLog debugLog = new DebugLog();
        MessageBus eventBus = new MessageBus();
        Clock clock = new Clock();
        this.detector = new com.google.android.gms.internal.vision.p0_2();
        AppUtils gestureSource = new AppUtils();
        Network networkMonitor = new Network();
        JsBridge trigger2 = new JsBridge(eventBus);
        ChangedFlags policy = new ChangedFlags();
        this.sessionState = new SessionState();
        FavouriteScreenFragment sdkTracker = new FavouriteScreenFragment(trigger2, listener, wrapper, policy);
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.pipeline = new EmptyJsCallback(this.sessionState, trigger2, sdkTracker, this.detector, gestureSource, networkMonitor, appState, clock, debugLog, this.timer);
    }

    /**
     * Creation happens under the class lock, so concurrent first callers all receive the same
     * instance.
     */
    public static synchronized AppComponents getInstance() {
        AppComponents result;
        synchronized (AppComponents.class) {
            if (instance == null) {
                instance = new AppComponents();
            }
            result = instance;
        }
        return result;
    }

}
