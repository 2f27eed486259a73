package app.mediation;

public final class EventDispatcher implements androidx.media3.common.util.ListenerSet.Event {
    public final int opcode;

    /**
     * The event time is not kept; only the opcode is stored.
     */
    public EventDispatcher(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final void invoke(Object listener) {
        // None of the dispatched events needs a listener callback.
    }
}
