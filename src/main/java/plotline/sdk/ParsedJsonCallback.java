package plotline.sdk;

import app.converters.b_2;
import app.converters.d_2;
import app.converters.m0_2;

import c20.f0_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a successful body as a JSON object and passes it on; missing bodies, parse errors and
 * failures never reach the callback.
 */
public final class ParsedJsonCallback implements d_2<f0_2> {
    public final JsonCallback callback;

    public ParsedJsonCallback(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void g(b_2<f0_2> call, m0_2<f0_2> result) {
        f0_2 maybeBody = result.b;
        if (maybeBody == null) return;

        try {
            String json = maybeBody.f();
            JSONObject response = new JSONObject(json);
            callback.onResult(response);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c(b_2<f0_2> call, Throwable t) {

    }
}
