/*
 * Adapts a MediaController.Receiver to the o0_2 interface by passing every value given to a()
 * straight to receive().
 */
package app.callbacks2;

import androidx.lifecycle.o0_2;

public final class ObserverAdapter implements o0_2 {

    public final MediaController.Receiver delegate;

    public ObserverAdapter(MediaController.Receiver delegate) {
        this.delegate = delegate;
    }

    @Override // androidx.lifecycle.o0_2
    public final void a(Object obj) {
        this.delegate.receive(obj);
    }
}
