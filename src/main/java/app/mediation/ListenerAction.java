/*
 * Binds a target and an int argument for delivery to a listener. Opcode 0 does nothing.
 */
package app.mediation;

public final class ListenerAction implements m6.j_2.a_2, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int opcode;
    public final Object target;
    public final int argument;

    public ListenerAction(Object target, int argument, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.opcode;
        switch (i) {
            case 0:
                // This event needs no listener callback.
                return;
            default:
                // Any nonzero opcode casts the target to an applovin event time and forwards it
                // with the int to static e0. A listener of another type throws ClassCastException.
                com.applovin.exoplayer2.a.b_2.a_2 eventTime = (com.applovin.exoplayer2.a.b_2.a_2) this.target;
                com.applovin.exoplayer2.a.a_2.e0(eventTime, this.argument, (com.applovin.exoplayer2.a.b_2) listener);
                return;
        }
    }
}
