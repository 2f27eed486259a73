/*
 * Adapts a Retrofit callback to JsonCallback: onResult fires only when a 2xx body parses as a JSON
 * object. Empty or error replies, unreadable bodies and network failures are dropped without
 * calling it.
 */
package plotline.sdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParsedJsonCallback implements Callback<ResponseBody> {
    public final JsonCallback callback;

    public ParsedJsonCallback(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
        ResponseBody maybeBody = result.body();
        if (maybeBody == null) return;

        try {
            String json = maybeBody.string();
            // A top-level JSON array or plain text throws JSONException here, which is printed and
            // swallowed.
            JSONObject response = new JSONObject(json);
            callback.onResult(response);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
