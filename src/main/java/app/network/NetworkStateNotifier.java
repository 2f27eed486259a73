/*
 * Runnable wrapper that, each time it runs, reads field b of a NetworkStateReceiver and calls a on
 * it with field c.
 */
package app.network;

import com.ironsource.environment.NetworkStateReceiver;
import com.ironsource.l9_2;

public final class NetworkStateNotifier implements Runnable {

    public final NetworkStateReceiver receiver;

    public NetworkStateNotifier(NetworkStateReceiver networkStateReceiver) {
        this.receiver = networkStateReceiver;
    }

    @Override
    public void run() {
        // Passes the receiver's current state to its listener, if one is set.
        NetworkStateReceiver networkStateReceiver = this.receiver;
        l9_2 listener = networkStateReceiver.b;
        // A null b makes the run do nothing.
        if (listener != null) {
            listener.a(networkStateReceiver.c);
        }
    }
}
