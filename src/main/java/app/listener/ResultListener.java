/*
 * Callback interface that receives a Result through its single deliver method.
 */
package app.listener;

import result.Result;

public interface ResultListener {
    void deliver(Result result);
}
