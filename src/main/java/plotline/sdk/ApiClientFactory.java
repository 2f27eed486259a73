/*
 * Lazily builds and caches two Retrofit instances that differ only in their OkHttp timeouts: the
 * long one waits up to 120 seconds for reads and writes, the short one 30, and both allow 30
 * seconds to connect. Each getter builds its client on the first call and reads the base URL from
 * AppSingleton's endpoint at that moment. Later calls return the same instance, so the endpoint
 * must be set before the first request.
 */
package plotline.sdk;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.flows.AppSingleton;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

public final class ApiClientFactory {

    /**
     * These fields are public and mutable, and setting one to null makes the next getter call
     * rebuild that client; that is the only point at which a changed endpoint is read again.
     */
    public static Retrofit longTimeoutClient;
    public static Retrofit shortTimeoutClient;

    public static Retrofit getLongTimeoutClient() {
        if (longTimeoutClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(120, TimeUnit.SECONDS);
            builder.writeTimeout(120, TimeUnit.SECONDS);

            OkHttpClient client = builder.build();

            Retrofit.Builder apiClientBuilder = new Retrofit.Builder();
            apiClientBuilder.client(client);
            apiClientBuilder.baseUrl(AppSingleton.getInstance().endpoint);
            // Scalars is registered before Gson, and Retrofit uses the first converter that
            // accepts a type, so String bodies go out as the text callers already serialized
            // rather than as a JSON-quoted string.
            apiClientBuilder.addConverterFactory(ScalarsConverterFactory.create());
            Gson gson = new Gson();
            apiClientBuilder.addConverterFactory(GsonConverterFactory.create(gson));

            longTimeoutClient = apiClientBuilder.build();
        }
        return longTimeoutClient;
    }

    public static Retrofit getShortTimeoutClient() {
        if (shortTimeoutClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);

            OkHttpClient client = builder.build();

            Retrofit.Builder apiClientBuilder = new Retrofit.Builder();
            apiClientBuilder.client(client);
            apiClientBuilder.baseUrl(AppSingleton.getInstance().endpoint);
            apiClientBuilder.addConverterFactory(ScalarsConverterFactory.create());
            Gson gson = new Gson();
            apiClientBuilder.addConverterFactory(GsonConverterFactory.create(gson));

            shortTimeoutClient = apiClientBuilder.build();
        }
        return shortTimeoutClient;
    }

}
