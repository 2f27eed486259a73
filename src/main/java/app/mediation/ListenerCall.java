/*
 * Carries an event time, an int and two longs to a listener. The opcode chooses between a player
 * listener and a static applovin handler.
 */
package app.mediation;

public final class ListenerCall implements m6.j_2.a_2, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int opcode;
    public final Object target;
    public final long argument2;
    public final long argument3;
    public final int argument;

    public ListenerCall(Object target, int argument, long argument2, long argument3, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.opcode;
        switch (i) {
            case 0:
                PlayerEventListener.EventTime eventTime = (PlayerEventListener.EventTime) this.target;
                PlayerEventListener playerListener = (PlayerEventListener) listener;
                // Only argument and argument2 reach the player listener, so argument3 is ignored
                // on this path.
                playerListener.h(eventTime, this.argument, this.argument2);
                break;
            default:
                com.applovin.exoplayer2.a.b_2.a_2 applovinEventTime = (com.applovin.exoplayer2.a.b_2.a_2) this.target;
                // Every other opcode forwards all three numbers, with the target cast to the
                // applovin event time and the listener cast to com.applovin.exoplayer2.a.b_2.
                com.applovin.exoplayer2.a.a_2.x(applovinEventTime, this.argument, this.argument2, this.argument3,
                        (com.applovin.exoplayer2.a.b_2) listener);
                break;
        }
    }
}
