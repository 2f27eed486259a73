/*
 * Sends SDK telemetry to the Plotline API. Each method builds a JSON body, reads the API key,
 * device info and test user from AppSingleton, and enqueues one asynchronous call through a new
 * PlotlineApi proxy from ApiClientFactory. Event and action tracking use the 30-second client,
 * while push permission and page registration use the 120-second one. The story and flow trackers
 * also report a local event through EventTracker after enqueuing, and trackFlowEvent passes the
 * server's next flow to the campaign manager. All other replies are ignored.
 */
package plotline.sdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import app.flows.EventTracker;

import app.flows.AppSingleton;

import app.inapp2.DecisionCampaign;

import okhttp3.ResponseBody;

import com.google.android.gms.internal.ads.q3_2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlotlineTracker {

    /**
     * Writes "Error in <type>: <response>" at error level under the Plotline tag; for example,
     * logError("Init API", "timeout") logs "Error in Init API: timeout".
     */
    public static void logError(String type, String response) {
        String errorText = "Error in " + type + ": " + response;
        Log.e("Plotline", errorText);
    }

    public static void trackEvents(JSONArray events) {
        PlotlineApi api = ApiClientFactory.getShortTimeoutClient().create(PlotlineApi.class);

        final AppSingleton instance = AppSingleton.getInstance();

        JSONObject body = new JSONObject();
        // A null events array removes the key rather than failing, so the request is then sent
        // with the body {}.
        try {
            body.put("eventsData", events);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every request from this class sends locale "en" whatever the device settings are, and
        // Retrofit drops the test user header when getTestUser() returns null.
        q3_2 device = instance.deviceInfo;
        api.trackEvent(
                instance.apiKey,
                (String) device.a,
                "en",
                (String) device.d,
                (String) device.e,
                (String) device.b,
                instance.getTestUser(),
                body.toString()
        ).enqueue(new Callback<ResponseBody>() {
            // Both outcomes are ignored, so a lost event is neither retried nor logged.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public static void sendPushPermission(Boolean granted) {
        PlotlineApi api = ApiClientFactory.getLongTimeoutClient().create(PlotlineApi.class);

        final AppSingleton instance = AppSingleton.getInstance();

        JSONObject body = new JSONObject();
        try {
            // A null granted removes the key instead of storing false, so the server then receives
            // {}.
            body.put("granted", granted);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        q3_2 device = instance.deviceInfo;
        api.savePushPermission(
                instance.apiKey,
                (String) device.a,
                "en",
                (String) device.d,
                (String) device.e,
                (String) device.b,
                instance.getTestUser(),
                body.toString()
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Posts a story action through the flow save-action endpoint with storyId, slideId,
     * actionType, action and isCompleted; any null argument drops its key from the body.
     */
    public static void trackStoryEvent(String storyId, String slideId, String actionType, String action, Boolean completed) {
        PlotlineApi api = ApiClientFactory.getShortTimeoutClient().create(PlotlineApi.class);

        final AppSingleton instance = AppSingleton.getInstance();

        JSONObject body = new JSONObject();
        try {
            body.put("storyId", storyId);
            body.put("slideId", slideId);
            body.put("actionType", actionType);
            body.put("action", action);
            body.put("isCompleted", completed);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        q3_2 device = instance.deviceInfo;
        api.saveFlowAction(
                instance.apiKey,
                (String) device.a,
                "en",
                (String) device.d,
                (String) device.e,
                (String) device.b,
                instance.getTestUser(),
                body.toString()
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

        // The local event is built after the request is enqueued. A null actionType throws at
        // equals and is caught below, which skips only this event and not the request.
        try {
            String eventName = "Plotline Story Shown";
            // Only the exact, case-sensitive "show" counts as shown. For example, "show" yields
            // "Plotline Story Shown" with storyId and slideId, while "tap" yields "Plotline Story
            // Action" plus actionType and actionId.
            boolean isShow = actionType.equals("show");
            if (!isShow) {
                eventName = "Plotline Story Action";
            }

            JSONObject args = new JSONObject();
            args.put("storyId", storyId);
            args.put("slideId", slideId);

            if (!isShow) {
                args.put("actionType", actionType);
                args.put("actionId", action);
            }

            EventTracker.track(eventName, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerPage(String image, String clientPageId, int height, int width, JSONArray elements, String orientation) {
        // The long-timeout client gives this request, whose body holds the page image and the
        // element array, up to 120 seconds to write and read.
        PlotlineApi api = ApiClientFactory.getLongTimeoutClient().create(PlotlineApi.class);

        final AppSingleton instance = AppSingleton.getInstance();

        JSONObject body = new JSONObject();
        try {
            body.put("clientPageId", clientPageId);
            body.put("pageImage", image);
            body.put("pageHeight", height);
            body.put("pageWidth", width);
            body.put("pageElements", elements);
            body.put("pageOrientation", orientation);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        q3_2 device = instance.deviceInfo;
        api.registerPage(
                instance.apiKey,
                (String) device.a,
                "en",
                (String) device.d,
                (String) device.e,
                (String) device.b,
                instance.getTestUser(),
                body.toString()
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures are logged at debug level only, and a successful reply is never read.
                Log.d("Plotline", "Error in Page Register" + t.toString());
            }
        });
    }

    /**
     * Posts a flow step action, then records a local event. props is a JSON object in string form,
     * and journeyId and props go into the body only when they are non-null and non-empty.
     */
    public static void trackFlowEvent(String flowId, String slideId, String journeyId, String actionType, String action, Boolean completed, String props) {
        PlotlineApi api = ApiClientFactory.getShortTimeoutClient().create(PlotlineApi.class);

        final AppSingleton instance = AppSingleton.getInstance();

        JSONObject body = new JSONObject();
        try {
            body.put("flowId", flowId);
            body.put("stepId", slideId);
            body.put("actionType", actionType);
            body.put("action", action);
            body.put("isCompleted", completed);

            if (props != null && !props.isEmpty()) {
                // props goes in as a String, so the body holds it as an escaped JSON string, not a
                // nested object; for example, {"a":1} is sent as "{\"a\":1}".
                body.put("actionProperties", props);
            }
            if (journeyId != null && !journeyId.isEmpty()) {
                body.put("journeyId", journeyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        q3_2 device = instance.deviceInfo;
        api.saveFlowAction(
                instance.apiKey,
                (String) device.a,
                "en",
                (String) device.d,
                (String) device.e,
                (String) device.b,
                instance.getTestUser(),
                body.toString()
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
                ResponseBody maybeBody = result.body();
                if (maybeBody == null) return;

                try {
                    String json = maybeBody.string();
                    JSONObject response = new JSONObject(json);
                    // A reply without data.nextFlow throws JSONException, which is swallowed, and
                    // nothing is loaded. Otherwise the single flow is wrapped in a one-element
                    // array before it is passed to loadCampaigns.
                    JSONObject data = response.getJSONObject("data");
                    JSONObject nextFlow = data.getJSONObject("nextFlow");

                    JSONArray flowJson = new JSONArray();
                    flowJson.put(nextFlow);
                    AppSingleton.getInstance().campaignManager.loadCampaigns(flowJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

        try {
            AppSingleton singleton = AppSingleton.getInstance();
            DecisionCampaign flow = singleton.campaignManager.campaigns.get(flowId);

            String eventName = "Plotline Flow Shown";
            // The same naming rule applies as for stories: "show" gives "Plotline Flow Shown" with
            // flowId and stepId, and anything else gives "Plotline Flow Action" with actionType
            // and actionId added.
            boolean show = actionType.equals("show");
            if (!show) {
                eventName = "Plotline Flow Action";
            }

            JSONObject args = new JSONObject();
            args.put("flowId", flowId);
            args.put("stepId", slideId);

            if (!show) {
                args.put("actionType", actionType);
                args.put("actionId", action);
            }

            // Each props key is copied into the event as a string and overwrites any key set
            // above. For example, props {"rating":5,"flowId":"x"} adds rating "5" and replaces
            // flowId with "x". Invalid JSON in props throws, and the whole local event is skipped.
            if (props != null && !props.isEmpty()) {
                JSONObject propsMap = new JSONObject(props);
                Iterator<String> iter = propsMap.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    args.put(key, propsMap.getString(key));
                }
            }

            EventTracker.track(eventName, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
