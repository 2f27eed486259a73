/*
 * Holds decision campaigns until the user becomes eligible for them, then dispatches them as
 * triggers. addDecision adds campaigns whose decision type is DECISION to the app-wide buffer,
 * skipping any whose campaignId is already pending. A scheduled task snapshots the pending list,
 * runs the eligibility check on the snapshot, removes eligible campaigns by id and dispatches
 * them. Both paths share the pending list and guard it with the lock.
 */
package app.insights;

import app.flows.AppSingleton;
import app.flows.EventTracker;
import app.inapp2.Campaign;
import app.inapp2.DecisionCampaign;
import app.types.DebugLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class DecisionBuffer {

    public final ReentrantLock lock = new ReentrantLock();
    public final ArrayList<DecisionCampaign> pending = new ArrayList<>();

    /**
     * Starts a single-thread scheduler that runs a periodic check on this buffer.
     *
     * @param delayMillis initial delay and period of the check, in seconds
     */
    public DecisionBuffer(int delayMillis) {
        ScheduledExecutorService executorCheckTimeout = Executors.newScheduledThreadPool(1);
        DebugLog.trace();
        Runnable runnable = () -> {
            try {
                if (!this.pending.isEmpty()) {
                    ArrayList<Campaign> pendingCopy;
                    this.lock.lock();
                    try {
                        // Copying under the lock lets the eligibility check run without holding it
                        // while addDecision and removeEvent keep changing the list.
                        pendingCopy = new ArrayList<>(this.pending);
                    } finally {
                        this.lock.unlock();
                    }
                    // Decisions the user has become eligible for leave the buffer and are
                    // dispatched; the others wait for the next check.
                    Campaign.checkEligibility(pendingCopy, (eligible, rejected) -> {
                        for (Campaign campaign : eligible) {
                            removeEvent(campaign);
                        }
                        if (!eligible.isEmpty()) {
                            EventTracker.dispatchTriggers(eligible, null, new HashSet<>(), null, null);
                        }
                    });
                }
            } catch (Exception e) {
                // Catching here matters, because an exception escaping a scheduleAtFixedRate task
                // cancels all of its later runs.
                e.printStackTrace();
            }
        };
        // With 5, the first check runs 5 seconds after construction and then every 5 seconds.
        executorCheckTimeout.scheduleAtFixedRate(runnable, delayMillis, delayMillis, TimeUnit.SECONDS);
    }

    public static void addDecision(DecisionCampaign event) {
        // Nothing is buffered until the singleton holds a buffer instance.
        if (AppSingleton.getInstance().decisionBuffer == null) {
            return;
        }
        if (event.decisionType != null && event.decisionType.equals("DECISION")) {
            final DecisionBuffer decisionBuffer = AppSingleton.getInstance().decisionBuffer;
            final ReentrantLock lock = decisionBuffer.lock;
            lock.lock();
            boolean contain = false;
            // Duplicates are found by campaignId, so a second decision for the same campaign is
            // dropped while the first is still pending.
            for (Campaign item : decisionBuffer.pending) {
                if (item.campaignId.equals(event.campaignId)) {
                    contain = true;
                }
            }
            try {
                if (event.decisionType.equals("DECISION") && !contain) {
                    DebugLog.trace();
                    decisionBuffer.pending.add(event);
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public void removeEvent(Campaign decision) {
        lock.lock();
        String id = decision.campaignId;
        DebugLog.trace();
        try {
            for (Campaign item : pending) {
                if (item.campaignId.equals(decision.campaignId)) {
                    // Returning right after the remove leaves the loop before the iterator sees
                    // the changed list; only the first match is removed.
                    pending.remove(item);
                    return;
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
