/*
 * Binds a target, an int argument and a timestamp for delivery to a listener. Opcode 0 does
 * nothing.
 */
package app.mediation;

public final class TimedListenerAction implements m6.j_2.a_2, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int opcode;
    public final Object target;
    public final long timestampMs;
    public final int argument;

    public TimedListenerAction(Object target, int argument, int opcode, long timestampMs) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
        this.timestampMs = timestampMs;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.opcode;
        switch (i) {
            case 0:
                // This event needs no listener callback.
                return;
            default:
                com.applovin.exoplayer2.a.b_2.a_2 eventTime = (com.applovin.exoplayer2.a.b_2.a_2) this.target;
                // Nonzero opcodes forward the event time, the int and the timestamp to static t,
                // with the listener cast to com.applovin.exoplayer2.a.b_2.
                com.applovin.exoplayer2.a.a_2.t(eventTime, this.argument, this.timestampMs,
                        (com.applovin.exoplayer2.a.b_2) listener);
                return;
        }
    }
}
