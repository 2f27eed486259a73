/*
 * Saves a captured bitmap to filePath as a PNG on a background thread, cropped from the top-left
 * corner, then asks the server for an upload URL for clientPageId. The file path and an
 * UploadResultCallback, which registers the page, are handed to ScreenshotUploadCallback. On the
 * main thread the callback is then told the task is done, and the result string is shown as a
 * toast.
 */
package app.insights;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.internal.ads.q3_2;

import app.flows.AppSingleton;

import plotline.sdk.ApiClientFactory;
import plotline.sdk.PlotlineApi;
import plotline.sdk.ScreenshotUploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenshotTask extends AsyncTask<Void, Void, String> {
    public static final int DEFAULT_VALUE = 0;
    public Activity activity;
    public Bitmap bitmap;
    public ScreenshotCallback callback;
    public String clientPageId;
    public int cropHeight;
    public int cropWidth;
    public JSONArray extras;
    public String filePath;
    public String pageName;

    public interface ScreenshotCallback {
        /**
         * Called from onPostExecute on every outcome, including a failed save or a missing bitmap.
         */
        void onScreenshotDone();
    }

    /**
     * Walks the view tree depth first: a plain view yields a list holding only itself, and a group
     * yields, for each child, the group followed by that child's own list. A group with two leaf
     * children gives [group, child1, group, child2], and a group with no children gives an empty
     * list.
     */
    public static ArrayList<View> collectChildViews(View view) {
        if (!(view instanceof ViewGroup)) {
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            return arrayList;
        }
        ArrayList<View> allViews = new ArrayList<>();
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            ArrayList<View> childViews = new ArrayList<>();
            childViews.add(view);
            childViews.addAll(collectChildViews(childAt));
            allViews.addAll(childViews);
        }
        return allViews;
    }

    @Override
    public final String doInBackground(Void... voidArr) {
        Bitmap currentBitmap = this.bitmap;
        if (currentBitmap != null) {
            // The crop only happens when the bitmap is at least cropWidth by cropHeight, otherwise
            // it is saved whole; a 1080x2400 bitmap with crop 1080x2200 keeps its top 2200 rows.
            if (currentBitmap.getHeight() >= this.cropHeight && this.bitmap.getWidth() >= this.cropWidth) {
                this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.cropWidth, this.cropHeight);
            }
            File file = new File(this.filePath);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so compress ignores the quality value 85.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A write failure returns before any request is made.
                return "Screenshot Save Failed";
            }
            String pageId = this.clientPageId;
            UploadResultCallback uploadResultCallback = new UploadResultCallback(this);
            PlotlineApi longTimeoutClient = ApiClientFactory.getLongTimeoutClient().create(PlotlineApi.class);
            AppSingleton singleton = AppSingleton.getInstance();
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("clientPageId", pageId);
                jSONObject.put("operation", "putObject");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            q3_2 requestInfo = singleton.deviceInfo;
            // The request carries the device info fields, the test user and the singleton's token,
            // with clientPageId and the putObject operation in the body; the success string only
            // means the request was queued.
            longTimeoutClient.getPageUploadUrl(singleton.apiKey, (String) requestInfo.a, "en", (String) requestInfo.d, (String) requestInfo.e, (String) requestInfo.b, singleton.getTestUser(), singleton.token, jSONObject.toString()).enqueue(new ScreenshotUploadCallback(this.filePath, uploadResultCallback));
            return "Screenshot Capture Successful";
        } else {
            return "Screenshot Capture Failed";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        this.callback.onScreenshotDone();
        try {
            // A duration of 0 is the short toast length; any failure while showing it is only
            // printed.
            Toast.makeText(this.activity, result, 0).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
