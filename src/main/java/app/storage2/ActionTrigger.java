/*
 * Pairs a list of property keys with a callback that receives the matching properties; the int
 * constructor leaves both fields unset.
 */
package app.storage2;

import java.util.List;
import java.util.Map;

public final class ActionTrigger
{
    public List<String> keys;

    public ActionCallback callback;

    public ActionTrigger()
    {
        // Always fails with a NullPointerException
        throw null;
    }

    public ActionTrigger(int ignored)
    {
    }

    public interface ActionCallback
    {
        void onAction(Map<String, String> properties);
    }
}
