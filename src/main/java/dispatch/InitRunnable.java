/*
 * Carries three untyped objects and a millisecond value, and its type decides what run does with
 * them. Type 0 hands a SurfaceListTimeoutTask, built from the given future and holder, to the
 * given executor. Any other type passes a context, a string, a listener and the millis to the
 * imported SDK class's a method.
 */
package dispatch;

import android.content.Context;

import app.concurrent.FutureAdapter;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.concurrent.Executor;

import ui.CancellableFuture;

public final class InitRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long millis;

    /**
     * The objects must match what the type expects: executor, future and holder for type 0;
     * context, string and listener otherwise. A mismatch makes run throw ClassCastException.
     */
    public InitRunnable(Object obj, Object obj2, Object obj3, long j, int type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.millis = j;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Executor executor = (Executor) this.first;
                CancellableFuture cancellableFuture = (CancellableFuture) this.second;
                FutureAdapter.FutureCallbackHolder futureCallbackHolder = (FutureAdapter.FutureCallbackHolder) this.third;
                long j = this.millis;
                // run only dispatches the task; the timeout check itself happens later on that
                // executor.
                executor.execute(new SurfaceListTimeoutTask(cancellableFuture, futureCallbackHolder, j));
                return;
            default:
                Context context = (Context) this.first;
                String str = (String) this.second;
                SdkInitializationListener listener = (SdkInitializationListener) this.third;
                long j2 = this.millis;
                InMobiSdk.a(context, str, listener, j2);
                return;
        }
    }
}
