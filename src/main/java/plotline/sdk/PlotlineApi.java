package plotline.sdk;

import app.converters.b_2;

import c20.d0_2;
import c20.f0_2;

import e30.i_2;
import e30.k_2;
import e30.o_2;
import e30.p_2;
import e30.y_2;

/**
 * Backend endpoints. Every tracked call sends the same seven header values ahead of a string body.
 */
public interface PlotlineApi {

    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/event/track")
    b_2<f0_2> trackEvent(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    /**
     * Unlike its neighbours, declares no JSON Content-Type header.
     */
    @o_2("/sdk/init")
    b_2<f0_2> initialize(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/push/save-permission")
    b_2<f0_2> savePushPermission(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/attribute/register")
    b_2<f0_2> registerAttribute(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/page/register")
    b_2<f0_2> registerPage(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    /**
     * Takes a full URL from the caller instead of a path on the base URL, so an upload can go to
     * any host given by the upload-url response.
     */
    @p_2
    b_2<f0_2> uploadImage(
            @y_2 String urlStr,
            @e30.a_2 d0_2 body
    );

    /**
     * The only endpoint carrying an extra "test-user-token" header, so its argument order differs
     * from the rest.
     */
    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/page/get-upload-url")
    b_2<f0_2> getPageUploadUrl(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @i_2("test-user-token") String userHash,
            @e30.a_2 String body
    );

    /**
     * Shared by story and flow actions; a story body uses "slideId" and a flow body uses "stepId".
     */
    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/flow/save-action")
    b_2<f0_2> saveFlowAction(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/push/save-action")
    b_2<f0_2> savePushAction(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/save-response")
    b_2<f0_2> saveResponse(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/event/register")
    b_2<f0_2> registerEvent(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );

    @k_2({"Content-Type: application/json"})
    @o_2("/sdk/campaign/trigger")
    b_2<f0_2> triggerCampaign(
            @i_2("api-key") String apiKey,
            @i_2("ref-id") String refId,
            @i_2("locale") String locale,
            @i_2("sdk") String sdk,
            @i_2("platform") String platform,
            @i_2("app-version") String appVersion,
            @i_2("test-user") String testUser,
            @e30.a_2 String body
    );
}
