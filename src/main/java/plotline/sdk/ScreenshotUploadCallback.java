package plotline.sdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.insights.UploadResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First response gives an upload URL; the file is then sent there, and the file is removed on
 * every path that gets a response or a failure.
 */
public final class ScreenshotUploadCallback implements Callback<ResponseBody> {

    public final String filePath;
    public final JsonCallback callback;
    public ScreenshotUploadCallback(String filePath, UploadResultCallback callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
        ResponseBody maybeBody = result.body();
        // A null body removes the file and returns, like the failure path.
        if (maybeBody == null) {
            new File(filePath).delete();
            return;
        }

        try {
            String json = maybeBody.string();
            JSONObject data = new JSONObject(json).getJSONObject("data");

            PlotlineApi imageApi = ApiClientFactory.getLongTimeoutClient().create(PlotlineApi.class);
            File file = new File(filePath);
            final RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

            String urlStr = data.getString("url");
            imageApi.uploadImage(
                    urlStr,
                    requestBody
            ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
                    new File(filePath).delete();
                    if (result.body() == null) return;
                    // The callback gets only the "data" object from the first response, and only
                    // once the upload succeeds.
                    callback.onResult(data);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    new File(filePath).delete();
                    PlotlineTracker.logError("Screenshot Image Upload", t.toString());
                }
            }
            );
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        new File(filePath).delete();
    }
}
