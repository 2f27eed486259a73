/*
 * Gives fire-and-forget requests a callback that ignores every outcome.
 */
package app.callbacks;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback of a request nobody waits for: the reply and any failure are dropped.
 */
public final class ResponseCallback implements Callback<ResponseBody> {

    /**
     * Error statuses also arrive here and are ignored, like network failures in onFailure.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
