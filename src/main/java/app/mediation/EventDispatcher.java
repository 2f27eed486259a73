package app.mediation;

public final class EventDispatcher implements m6.j_2.a_2 {
    public final int opcode;

    /**
     * The event time is not kept; only the opcode is stored.
     */
    public EventDispatcher(PlayerEventListener.EventTime eventTime, int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final void invoke(Object listener) {
        // None of the dispatched events needs a listener callback.
    }
}
