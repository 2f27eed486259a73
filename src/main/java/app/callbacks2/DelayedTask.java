/*
 * Runs one deferred action, chosen by kind, on the object it was given.
 */
package app.callbacks2;

import mediaadapter.ReelViewHolder;

/**
 * A task posted for later by a reel's share button (MediaShareClickListener), which takes no taps
 * until it runs: kind 24 lets the reel's share button take taps again.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing; for kind 24 the target must be a ReelViewHolder, or the
        // cast throws.
        if (kind == 24) {
            ((ReelViewHolder) target).binding.downloadButton.setClickable(true);
        }
    }
}
