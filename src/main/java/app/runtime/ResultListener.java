/*
 * Callback that receives a WorkId together with a boolean flag.
 */
package app.runtime;

import model.WorkId;

public interface ResultListener {
    void onComplete(WorkId result, boolean terminated);
}
