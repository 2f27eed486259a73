/*
 * Links a flow completer to the camera controller by registering a listener for the stored update
 * id, so the wait resolves when the controller reports that update.
 */
package app.callbacks2;

/** Completes once the camera reports a session update with the given id. */
public final class SessionUpdateWaiter implements flow.FlowSource.Resolver {
    public final long updateId;
    public final CameraController owner;

    public SessionUpdateWaiter(CameraController controller, long j) {
        this.owner = controller;
        this.updateId = j;
    }

    @Override
    public final Object attachCompleter(flow.FlowSource.Completer completer) {
        CameraController controller = this.owner;
        long j = this.updateId;
        controller.getClass();
        controller.addResultListener(new SessionUpdateListener(j, completer));
        // The returned string embeds the id, so id 7 yields "waitForSessionUpdateId:7".
        return "waitForSessionUpdateId:" + j;
    }
}
