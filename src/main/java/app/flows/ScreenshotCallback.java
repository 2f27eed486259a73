/*
 * Once the JSON array arrives, queues a ScreenshotTask for the held bitmap. The task carries the
 * current screen name, the content area's width and height, the orientation and the array as
 * extras. Its callback shows the floating button again.
 */
package app.flows;

import android.app.Activity;
import android.graphics.Bitmap;

import app.insights.ScreenshotTask;
import app.io.JsonCallback;
import app.io.MediaUtils;
import plotline.ui.FloatingButtonDialog;

import org.json.JSONArray;

public final class ScreenshotCallback implements JsonCallback {
    public final Activity activity;
    public final FloatingButtonDialog flowData;
    public final Bitmap screenshot;

    public ScreenshotCallback(Activity activity, FloatingButtonDialog flowData, Bitmap screenshot) {
        this.activity = activity;
        this.flowData = flowData;
        this.screenshot = screenshot;
    }

    @Override
    public final void onResult(JSONArray visibilityRules) {
        FloatingButtonDialog msgData = flowData;
        // When the upload has been queued the floating button shows again.
        ScreenshotTask.ScreenshotCallback resultCallback = msgData::show;
        ScreenshotTask task = new ScreenshotTask();
        task.pageName = "PORTRAIT";
        task.activity = activity;
        task.callback = resultCallback;
        task.extras = visibilityRules;
        // The image file is written to the app's private files directory.
        task.filePath = activity.getFilesDir() + "/lumcsbtjdersaxql.png";
        // The crop size is the activity's content area, as measured by MediaUtils.
        task.cropHeight = MediaUtils.getContentHeight(activity);
        task.cropWidth = MediaUtils.getContentWidth(activity);
        task.clientPageId = AppSingleton.getInstance().screenName;
        // An orientation of 2 is Configuration.ORIENTATION_LANDSCAPE; any other value keeps
        // PORTRAIT.
        if (activity.getResources().getConfiguration().orientation == 2) {
            task.pageName = "LANDSCAPE";
        }
        task.bitmap = screenshot;
        task.execute(new Void[0]);
    }
}
