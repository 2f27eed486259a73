/*
 * Records a failed upload batch and pushes back the next allowed call time for its context, as a
 * critical section that returns no value.
 */
package scheduler;

import events.EventContext;

import persistence.EventRepository;

import sync.SyncGuard;

public final class ScheduleDelayed implements SyncGuard.CriticalSection {
    public final EventUploader owner;
    public final Iterable events;
    public final EventContext context;
    public final long delayMs;

    public ScheduleDelayed(EventUploader owner, Iterable events, EventContext context, long delayMs) {
        this.owner = owner;
        this.events = events;
        this.context = context;
        this.delayMs = delayMs;
    }

    @Override
    public final Object execute() {
        EventUploader value = this.owner;
        EventRepository eventStore = value.eventStore;
        eventStore.recordFailure(this.events);
        // The next call time is the current clock time plus the delay; for example, a clock
        // reading of 10000 and delayMs of 5000 store 15000.
        eventStore.recordNextCallTime(value.clock.getTime() + this.delayMs, this.context);
        return null;
    }
}
