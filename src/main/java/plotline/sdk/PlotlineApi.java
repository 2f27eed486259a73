/*
 * Declares the Retrofit endpoints the SDK calls. Every /sdk method sends the same seven headers,
 * namely API key, ref id, locale, SDK, platform, app version and test user, followed by a body the
 * caller has already serialized to a JSON string; getPageUploadUrl adds an eighth header.
 * uploadImage differs: it sends raw bytes to a full URL with none of these headers. All calls
 * return the raw ResponseBody, so each callback parses the reply itself.
 */
package plotline.sdk;

import retrofit2.Call;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface PlotlineApi {

    /**
     * The fixed Content-Type replaces the type the scalars converter would give the String body,
     * so the server sees application/json. A null header argument makes Retrofit leave that header
     * out rather than send an empty value.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/sdk/event/track")
    Call<ResponseBody> trackEvent(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    /**
     * Unlike the other /sdk methods, this one has no Content-Type override, so its body keeps the
     * text/plain type that the scalars converter assigns to a String.
     */
    @POST("/sdk/init")
    Call<ResponseBody> initialize(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    /**
     * Like every path here, this one starts with a slash, so Retrofit resolves it against the host
     * root and drops any path segment in the configured base URL.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/sdk/push/save-permission")
    Call<ResponseBody> savePushPermission(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    @Headers({"Content-Type: application/json"})
    @POST("/sdk/attribute/register")
    Call<ResponseBody> registerAttribute(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    @Headers({"Content-Type: application/json"})
    @POST("/sdk/page/register")
    Call<ResponseBody> registerPage(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    @PUT
    Call<ResponseBody> uploadImage(
            @Url String urlStr,
            @Body RequestBody body
    );

    /**
     * The test-user-token header is filled from the userHash argument and, like the others, is
     * omitted when that argument is null.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/sdk/page/get-upload-url")
    Call<ResponseBody> getPageUploadUrl(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Header("test-user-token") String userHash,
            @Body String body
    );

    /**
     * Both flow and story actions post here; the body keys alone tell them apart, storyId versus
     * flowId and stepId.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/sdk/flow/save-action")
    Call<ResponseBody> saveFlowAction(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    @Headers({"Content-Type: application/json"})
    @POST("/sdk/push/save-action")
    Call<ResponseBody> savePushAction(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    @Headers({"Content-Type: application/json"})
    @POST("/sdk/save-response")
    Call<ResponseBody> saveResponse(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    @Headers({"Content-Type: application/json"})
    @POST("/sdk/event/register")
    Call<ResponseBody> registerEvent(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );

    @Headers({"Content-Type: application/json"})
    @POST("/sdk/campaign/trigger")
    Call<ResponseBody> triggerCampaign(
            @Header("api-key") String apiKey,
            @Header("ref-id") String refId,
            @Header("locale") String locale,
            @Header("sdk") String sdk,
            @Header("platform") String platform,
            @Header("app-version") String appVersion,
            @Header("test-user") String testUser,
            @Body String body
    );
}
