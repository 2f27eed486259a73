/*
 * Binds an opcode, a target and a boolean for delivery to a listener. Opcode 0 does nothing.
 */
package app.mediation;

public final class FlagListenerCall implements m6.j_2.a_2, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int opcode;
    public final Object target;
    public final boolean argument;

    public FlagListenerCall(int opcode, Object target, boolean argument) {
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
                break;
            default:
                // The target must be an applovin event time. The boolean and the listener go to
                // static method j alongside it.
                com.applovin.exoplayer2.a.b_2.a_2 eventTime = (com.applovin.exoplayer2.a.b_2.a_2) this.target;
                com.applovin.exoplayer2.a.a_2.j(eventTime, this.argument, (com.applovin.exoplayer2.a.b_2) listener);
                break;
        }
    }
}
