/*
 * Abstract pairing of an Executor with an android Handler.
 */
package dispatch;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class ThreadConfig {
    public abstract Executor getExecutor();

    public abstract Handler getHandler();
}
