/*
 * An immutable holder for a possibly null context and a key set. The set is stored as given, not
 * copied, so the caller's later changes to it show here.
 */
package triggers;

import android.content.Context;

import java.util.Set;

/**
 * Where a dispatch started: the view context (null when none) and the trigger keys that started
 * it.
 */
public final class TriggerContext {
    public final Context context;
    public final Set<String> triggerKeys;

    public TriggerContext(Context context, Set<String> triggerKeys) {
        this.context = context;
        this.triggerKeys = triggerKeys;
    }
}
