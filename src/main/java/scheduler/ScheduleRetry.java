/*
 * Critical section that asks the owner's work scheduler to schedule its context again with the
 * next attempt number.
 */
package scheduler;

import events.EventContext;

import sync.SyncGuard;

public final class ScheduleRetry implements SyncGuard.CriticalSection {
    public final EventUploader owner;
    public final EventContext context;
    public final int attempt;

    public ScheduleRetry(EventUploader owner, EventContext context, int attempt) {
        this.owner = owner;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        // The attempt counter is advanced here, so a retry created with attempt 2 schedules
        // attempt 3.
        this.owner.workScheduler.schedule(this.context, this.attempt + 1);
        return null;
    }
}
