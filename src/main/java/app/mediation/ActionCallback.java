/*
 * Packs a target, an argument and an opcode into one object that serves three callback interfaces,
 * and each interface reads the two stored objects as different types. g registers a completer on a
 * future and hands back the argument. invoke passes the argument to a player listener. m reports
 * every map entry through the owner's field i.
 */
package app.mediation;

import d4.FlowSource;

import j6.i0_2;

import java.util.Map;
import java.util.Set;

import n10.k0_2;

import scheduler.h_2;

public final class ActionCallback implements m6.j_2.a_2, FlowSource.c_2, ff.a_2.a_3 {
    public final int opcode;
    public final Object target;
    public final Object argument;

    public ActionCallback(Object target, int opcode, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object g(FlowSource.FutureCallbackHolder completer) {
        // The target must be a k0_2 here, or the cast throws ClassCastException.
        k0_2 this_asListenableFuture = (k0_2) this.target;
        uy.l_2.f(this_asListenableFuture, "$this_asListenableFuture");
        this_asListenableFuture.m(new a9.a_2(completer, this_asListenableFuture));
        return this.argument;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.opcode;
        Object obj = this.argument;
        // Opcode 0 passes the argument to listener method a, and any other opcode casts it to i0_2
        // and passes it to b.
        switch (i) {
            case 0:
                ((PlayerEventListener) listener).a((s6.f_2) obj);
                return;
            default:
                i0_2 size = (i0_2) obj;
                ((PlayerEventListener) listener).b(size);
                int width = size.a;
                return;
        }

    }

    @Override
    public final Object m() {
        h_2 owner = (h_2) this.target;
        Map map = (Map) this.argument;
        // Each key must be a String and each value an Integer. An empty map reports nothing, and m
        // returns null either way.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            owner.i.b(((Integer) entry.getValue()).intValue(), af.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;

    }
}
