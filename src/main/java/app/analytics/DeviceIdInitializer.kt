/*
 * Queues a background device id task on the SDK instance's task handler, logging the request
 * before submitting it.
 */
package app.analytics

import android.content.Context
import app.sdk.SdkInstance
import app.tasks.Job

internal class DeviceIdInitializer(context: Context, val sdkInstance: SdkInstance) {

    fun requestDeviceId() {
        sdkInstance.logger.log { "Request device id." }
        try {
            sdkInstance.taskHandler.submitTask(
                Job(tag = "TAG_GET_DEVICE_ID", isBackgroundTask = true) {
                },
            )
        } catch (e: Throwable) {
            // Any error thrown while submitting is logged at level 1 rather than rethrown to the
            // caller.
            sdkInstance.logger.log(1, e) {
                "Request device id failed."
            }
        }
    }
}
