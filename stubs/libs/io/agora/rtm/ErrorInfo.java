// Stand-in for Agora RTM's ErrorInfo (the Agora RTM SDK is not served): why an RTM call failed.
package io.agora.rtm;

/** An error code and its description. */
public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + errorCode + ": " + errorDescription + "}";
    }
}
