package plotline.sdk;

import app.converters.n0_2;

import app.flows.AppSingleton;

import b30.a_2;

import c20.x_2;

import com.google.gson.Gson;

import d30.k_2;

import java.util.concurrent.TimeUnit;

/**
 * Holds two lazily built API clients that share the base URL and converters but differ in
 * timeouts; each is built once per process and reused.
 */
public final class ApiClientFactory {

    public static n0_2 longTimeoutClient;
    public static n0_2 shortTimeoutClient;

    /**
     * The base URL is read from AppSingleton only on first build, so a later change to it does not
     * reach an already built client.
     */
    public static n0_2 getLongTimeoutClient() {
        if (longTimeoutClient == null) {
            x_2.a_2 builder = new x_2.a_2();
            // First value is 30 seconds; the other two are 120 seconds, four times the short
            // client's.
            builder.a(30, TimeUnit.SECONDS);
            builder.c(120, TimeUnit.SECONDS);
            builder.b(120, TimeUnit.SECONDS);

            x_2 client = new x_2(builder);

            n0_2.b_2 apiClientBuilder = new n0_2.b_2();
            apiClientBuilder.b = client;
            apiClientBuilder.b(AppSingleton.getInstance().baseUrl);
            apiClientBuilder.a(new k_2());
            Gson gson = new Gson();
            apiClientBuilder.a(new a_2(gson));

            longTimeoutClient = apiClientBuilder.c();
        }
        return longTimeoutClient;
    }

    /**
     * Same setup as the long client but with every timeout at 30 seconds.
     */
    public static n0_2 getShortTimeoutClient() {
        // The null check is not synchronized, so two threads arriving first can each build a
        // client and the last write wins.
        if (shortTimeoutClient == null) {
            x_2.a_2 builder = new x_2.a_2();
            builder.a(30, TimeUnit.SECONDS);
            builder.c(30, TimeUnit.SECONDS);
            builder.b(30, TimeUnit.SECONDS);

            x_2 client = new x_2(builder);

            n0_2.b_2 apiClientBuilder = new n0_2.b_2();
            apiClientBuilder.b = client;
            apiClientBuilder.b(AppSingleton.getInstance().baseUrl);
            apiClientBuilder.a(new k_2());
            Gson gson = new Gson();
            apiClientBuilder.a(new a_2(gson));

            shortTimeoutClient = apiClientBuilder.c();
        }
        return shortTimeoutClient;
    }

}
