/*
 * Serves as a no-op listener event, a worker task and a debugger list click handler, reading its
 * three stored objects as different types for each role.
 */
package app.mediation;

import java.util.List;

public final class ClickHandler implements m6.j_2.a_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
        ff.a_2.a_3 {
    public final Object owner;
    public final Object items;
    public final Object dialogState;

    public ClickHandler(Object owner, Object items, Object dialogState) {
        this.owner = owner;
        this.items = items;
        this.dialogState = dialogState;
    }

    @Override
    public final void invoke(Object listener) {
        // This event needs no listener callback.
    }

    @Override
    public final Object m() {
        cf.a_2 worker = (cf.a_2) this.owner;
        xe.s_2 transportContext = (xe.s_2) this.items;
        xe.n_2 event = (xe.n_2) this.dialogState;
        // The event goes to worker field d before the context is passed with value 1 to field a. m
        // then returns null.
        worker.d.v0(transportContext, event);
        worker.a.b(transportContext, 1);
        return null;
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 listItemView,
            com.applovin.impl.mediation.debugger.ui.d.c_2 listItem) {
        // Hands the click to a static method of the owner's class, together with the item list,
        // the SDK object, the clicked view and the item.
        com.applovin.impl.mediation.debugger.ui.a.d_2.d((com.applovin.impl.mediation.debugger.ui.a.d_2) this.owner,
                (List) this.items, (com.applovin.impl.sdk.n_2) this.dialogState, listItemView, listItem);
    }
}
