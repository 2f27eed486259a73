/*
 * Registers an uploaded screenshot page by passing the key from the server's JSON reply, along
 * with the task's page id, crop size, extras and page name.
 */
package app.insights;

import org.json.JSONException;
import org.json.JSONObject;

import plotline.sdk.JsonCallback;
import plotline.sdk.PlotlineTracker;

public final class UploadResultCallback implements JsonCallback {
    public final ScreenshotTask screenshotTask;

    public UploadResultCallback(ScreenshotTask screenshotTask) {
        this.screenshotTask = screenshotTask;
    }

    @Override
    public final void onResult(JSONObject jSONObject) {
        try {
            // A reply without a string key throws JSONException, which is printed, and then no
            // page is registered.
            PlotlineTracker.registerPage(jSONObject.getString("key"), this.screenshotTask.clientPageId, this.screenshotTask.cropHeight, this.screenshotTask.cropWidth, this.screenshotTask.extras, this.screenshotTask.pageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
