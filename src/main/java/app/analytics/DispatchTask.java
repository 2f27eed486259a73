/*
 * A Runnable that picks one job by taskType and runs it with the given context and target. The
 * target must match the branch: 0 takes an SdkSession, 1 an Initializer, 2 an SdkInstance, and any
 * other value a ContextConsumer; a mismatch fails with ClassCastException on run.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.internal.play_billing.a2_2;

import logging.Logger;
import prefs.SyncPreferences;
import sdk.SdkInstance;
import startup.Initializer;
import storage.StorageHelper;
import store.PromptStore;
import sync.SyncFailedMessage;
import sync.SyncJob;
import sync.SyncSkippedMessage;
import work.ContextConsumer;

public final class DispatchTask implements Runnable {
    public final int taskType;
    public final Context context;
    public final Object target;

    public DispatchTask(Context context, Object target, int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                SdkSession session = (SdkSession) this.target;
                SdkInstance sdkInstance = session.sdkInstance;
                // The repository is created and processed only after storage has been initialized
                // and attached for this instance.
                StorageHelper.initialize(sdkInstance);
                StorageHelper.attach(this.context, sdkInstance);
                RepositoryFactory.create(this.context, sdkInstance).process();
                return;
            }
            case 1: {
                Initializer initializer = (Initializer) this.target;
                initializer.prepare(this.context);
                initializer.start(this.context);
                return;
            }
            case 2: {
                SdkInstance sdkInstance = (SdkInstance) this.target;
                Logger logger = sdkInstance.logger;
                SyncJob job = new SyncJob(this.context, sdkInstance);
                PromptStore store = job.store;
                try {
                    long now = a2_2.u();
                    SyncPreferences preferences = store.preferences;
                    // Clean up when the last cleanup is more than 900 behind the current time.
                    if (preferences.getLastCleanupTime() + 900L < now) {
                        // The timestamp is saved only after cleanUp returns, so if it throws the
                        // old time stays and cleanup is tried again next run. Example: last
                        // cleanup 1000, now 1901 runs it; now 1900 does not.
                        job.cleanUp();
                        store.setLastCleanupTime(now);
                    }
                    long lastSyncTime = preferences.getLastSyncTime();
                    long currentTime = a2_2.u();
                    // With throttling on, sync is skipped while lastSyncTime + syncInterval is at
                    // or after the current time: last sync 500, interval 100 skips through 600 and
                    // syncs at 601. With throttling off every run syncs.
                    long syncInterval = preferences.getSyncInterval();
                    // Skip syncing while the previous sync is still within its interval.
                    if (job.config.throttleEnabled && lastSyncTime + syncInterval >= currentTime) {
                        Logger.logWithDefaults(logger, 0, new SyncSkippedMessage(job), 3);
                    } else {
                        job.sync();
                    }
                } catch (Exception e) {
                    // Exceptions from cleanup or sync are logged here and not rethrown, so the
                    // task ends normally.
                    logger.log(1, e, new SyncFailedMessage(job));
                }
                return;
            }
            default:
                ((ContextConsumer) this.target).accept(this.context);
                return;
        }
    }

    /**
     * Same as the other constructor with the first two arguments in the other order.
     */
    public DispatchTask(Object target, Context context, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.context = context;
    }
}
