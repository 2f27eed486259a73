package plotline.sdk;

import app.converters.b_2;
import app.converters.d_2;
import app.converters.m0_2;

import app.insights.ScreenshotTask;

import app.insights.UploadResultCallback;

import c20.a0_2;
import c20.f0_2;
import c20.v_2;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First response gives an upload URL; the file is then sent there, and a ScreenshotTask runs on
 * the file on every path that gets a response or a failure.
 */
public final class ScreenshotUploadCallback implements d_2<f0_2> {

    public final String filePath;
    public final JsonCallback callback;
    public ScreenshotUploadCallback(String filePath, UploadResultCallback callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void g(b_2<f0_2> call, m0_2<f0_2> result) {
        f0_2 maybeBody = result.b;
        // A null body returns before any ScreenshotTask runs, unlike the failure path.
        if (maybeBody == null) return;

        try {
            String json = maybeBody.f();
            JSONObject data = new JSONObject(json).getJSONObject("data");

            PlotlineApi imageApi = ApiClientFactory.getLongTimeoutClient().b(PlotlineApi.class);
            Pattern mediaTypePattern = v_2.d;
            File file = new File(filePath);
            final a0_2 requestBody = new a0_2(file, v_2.a_2.b("image/*"));

            String urlStr = data.getString("url");
            imageApi.uploadImage(
                    urlStr,
                    requestBody
            ).P(new d_2<f0_2>() {
                @Override
                public void g(b_2<f0_2> call, m0_2<f0_2> result) {
                    new ScreenshotTask(filePath).execute();
                    // The callback gets only the "data" object from the first response, and only
                    // once the upload reports a response.
                    callback.onResult(data);
                }

                @Override
                public void c(b_2<f0_2> call, Throwable t) {
                    new ScreenshotTask(filePath).execute();
                    PlotlineTracker.logError("Screenshot Image Upload", t.toString());
                }
            }
            );
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c(b_2<f0_2> call, Throwable t) {
        new ScreenshotTask(filePath).execute();
    }
}
