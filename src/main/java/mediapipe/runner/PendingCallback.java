/*
 * Immutable pair that keeps a TaskCompletionSource and its StateListener together, so both can be
 * stored or passed as one value.
 */
package mediapipe.runner;

import com.google.android.gms.tasks.TaskCompletionSource;

import fm.StateListener;

/**
 *
 *
 * Tuple that holds a TaskCompletionSource and associated StateListener.
 *
 */
public final class PendingCallback {
    
    public final TaskCompletionSource task;
    public final StateListener listener;
    
    public PendingCallback(final TaskCompletionSource task, final StateListener listener) {
        this.task = task;
        this.listener = listener;
    }
}
