/*
 * Handles the init response. A successful body is parsed as a JSON object and handed, with the API
 * key and the caller's JsonCallback, to a PatchApplyTask on AsyncTask's shared thread pool. Every
 * other outcome is only logged under "Init API".
 */
package plotline.sdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.AsyncTask;

import app.storage2.PatchApplyTask;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitCallback implements Callback<ResponseBody> {

    public final String apiKey;
    public final JsonCallback callback;

    public InitCallback(String apiKey, JsonCallback callback) {
        this.apiKey = apiKey;
        this.callback = callback;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
        try {
            ResponseBody maybeBody = result.body();
            // Retrofit leaves body() null for non-2xx replies, so only the server's error text is
            // logged and the task is never started.
            if (maybeBody == null) {
                ResponseBody errorBody = result.errorBody();
                if (errorBody != null) {
                    PlotlineTracker.logError("Init API", errorBody.string());
                }
                return;
            }

            String json = maybeBody.string();
            JSONObject response = new JSONObject(json);

            PatchApplyTask patchApplyTask = new PatchApplyTask(apiKey, response, callback);
            // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other
            // AsyncTasks on the default serial executor.
            patchApplyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException | JSONException e) {
            PlotlineTracker.logError("Init API", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (t != null) {
            PlotlineTracker.logError("Init API", t.toString());
        }
    }
}
