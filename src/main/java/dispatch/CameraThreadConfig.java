/*
 * Immutable pairing of the executor that runs camera work with the Handler used for scheduling;
 * both are required. equals accepts any ThreadConfig whose getters return equal values, and
 * hashCode mixes the same two fields.
 */
package dispatch;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfig extends ThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    /**
     * A null for either argument throws NullPointerException naming the field, so equals and
     * hashCode can dereference both fields without checks.
     */
    public CameraThreadConfig(Executor executor, Handler handler) {
        if (executor == null) {
            throw new NullPointerException("Null cameraExecutor");
        }
        this.cameraExecutor = executor;
        if (handler == null) {
            throw new NullPointerException("Null schedulerHandler");
        }
        this.schedulerHandler = handler;
    }

    @Override 
    public final Executor getExecutor() {
        return this.cameraExecutor;
    }

    @Override 
    public final Handler getHandler() {
        return this.schedulerHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ThreadConfig) {
            ThreadConfig threadConfig = (ThreadConfig) obj;
            if ((this.cameraExecutor).equals(threadConfig.getExecutor()) && (this.schedulerHandler).equals(threadConfig.getHandler())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The executor hash is XORed with 1000003 and multiplied by it, then XORed with the
        // handler hash, so swapping the two values generally changes the result.
        return ((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode();
    }

    @Override
    public final String toString() {
        return "CameraThreadConfig{cameraExecutor=" + this.cameraExecutor + ", schedulerHandler=" + this.schedulerHandler + '}';
    }
}
