/*
 * Runs one of several fixed startup or maintenance actions, chosen by the int passed to the
 * constructor; the runnable holds no other state. Type 0 does nothing, and types 1 and 5 call
 * static entry points directly. The persistence, monitor and integrity branches first check
 * ExceptionLogger.isBlocked for their class. Those three report any Throwable to ExceptionLogger
 * instead of letting it escape run.
 */
package app.callbacks2;

import events.EventCollection;
import events.EventPersistence;
import events.EventQueue;
import gatekeeper.GateKeepers;
import integrity.IntegrityManager;
import monitor.FeatureMonitor;
import safety.ExceptionLogger;
import sampling.SampleManager;
import sdk.SdkSettings;
import startup.StartupTasks;

public final class InitRunnable implements Runnable {
    public final int type;

    public InitRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                break;
            }
            case 1: {
                com.applovin.impl.sdk.utils.u_2.LG();
                break;
            }
            case 2: {
                String tag = EventQueue.LOG_TAG;
                if (!ExceptionLogger.isBlocked(EventQueue.class)) try {
                    int status = EventPersistence.STATUS;
                    // Persists the pending events, then swaps in a new empty collection; if
                    // persisting throws, the old collection stays pending.
                    EventPersistence.persist(EventQueue.pendingEvents);
                    EventQueue.pendingEvents = new EventCollection(0);
                } catch (Throwable th) {
                    ExceptionLogger.report(EventQueue.class, th);
                }
                break;
            }
            case 3: {
                FeatureMonitor monitor = FeatureMonitor.INSTANCE;
                if (!ExceptionLogger.isBlocked(FeatureMonitor.class)) try {
                    FeatureMonitor.INSTANCE.start();
                } catch (Throwable th) {
                    ExceptionLogger.report(FeatureMonitor.class, th);
                }
                break;
            }
            case 4: {
                IntegrityManager manager = IntegrityManager.INSTANCE;
                if (!ExceptionLogger.isBlocked(IntegrityManager.class)) try {
                    SampleManager sampleManager = SampleManager.INSTANCE;
                    // The integrity branch is gated twice, so both IntegrityManager and
                    // SampleManager must be unblocked; an inner failure is reported against
                    // SampleManager only.
                    if (!ExceptionLogger.isBlocked(SampleManager.class)) try {
                        SampleManager.enabled = true;
                        GateKeepers gateKeepers = GateKeepers.INSTANCE;
                        // The sample flag comes from the gatekeeper for the current application
                        // id, with false as the default.
                        SampleManager.sampleEnabled = GateKeepers.getBoolean("FBSDKFeatureIntegritySample", SdkSettings.getApplicationId(), false);
                    } catch (Throwable inner) {
                        ExceptionLogger.report(SampleManager.class, inner);
                    }
                } catch (Throwable th) {
                    ExceptionLogger.report(IntegrityManager.class, th);
                }
                break;
            }
            case 5: {
                com.inmobi.media.h2_2.a();
                break;
            }
            // Any type outside 0 through 5 runs the general startup tasks.
            default: {
                StartupTasks.init();
                break;
            }
        }
    }

}
