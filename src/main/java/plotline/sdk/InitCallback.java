package plotline.sdk;

import app.converters.b_2;
import app.converters.d_2;
import app.converters.m0_2;

import android.os.AsyncTask;

import app.storage2.PatchApplyTask;

import c20.f0_2;

import com.google.firebase.messaging.q0_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the init response by handing the parsed JSON to a background PatchApplyTask together
 * with the caller's callback.
 */
public final class InitCallback implements d_2<f0_2> {

    public final String apiKey;
    public final JsonCallback callback;

    public InitCallback(String apiKey, q0_2 callback) {
        this.apiKey = apiKey;
        this.callback = callback;
    }
    @Override
    public void g(b_2<f0_2> call, m0_2<f0_2> result) {
        try {
            f0_2 maybeBody = result.b;
            if (maybeBody == null) {
                // With no success body, the error body is logged if there is one and init stops
                // without calling the callback.
                f0_2 errorBody = result.c;
                if (errorBody != null) {
                    PlotlineTracker.logError("Init API", errorBody.f());
                }
                return;
            }

            String json = maybeBody.f();
            JSONObject response = new JSONObject(json);

            PatchApplyTask patchApplyTask = new PatchApplyTask(apiKey, response, callback);
            // Runs on the shared thread pool rather than the default serial executor, so it does
            // not wait behind other AsyncTasks.
            patchApplyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (IOException | JSONException e) {
            PlotlineTracker.logError("Init API", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void c(b_2<f0_2> call, Throwable t) {
        if (t != null) {
            PlotlineTracker.logError("Init API", t.toString());
        }
    }
}
