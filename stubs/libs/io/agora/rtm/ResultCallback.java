// Stand-in for Agora RTM's ResultCallback (the Agora RTM SDK is not served): how each call of
// the RTM client and its channels reports its outcome.
package io.agora.rtm;

/** Told once per call, on the RTM thread: the call's result, or why it failed. */
public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
