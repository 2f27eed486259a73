/*
 * Records a set of user attributes given as a JSON object. On construction it stores a copy and at
 * once calls each registered action trigger with the subset of properties that trigger asks for.
 * In the background, if events are disabled, it only merges the attributes into the singleton's
 * userProperties. Otherwise it adds device fields and reports attribute names not in seenIds to
 * the server when widgets are enabled. It then upserts each attribute into the local database and
 * may queue an $identify event.
 */
package app.storage2;

import android.os.AsyncTask;

import com.google.android.gms.internal.ads.q3_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import so.plotline.insights.Database.UserDatabase;

import app.callbacks.ResponseCallback;
import app.flows.AppSingleton;
import app.insights.EventBatcher;
import app.inapp2.TrackedEvent;
import app.collections.JsonUtils;
import plotline.sdk.ApiClientFactory;
import plotline.sdk.PlotlineApi;

public final class UserIdentifyTask
    extends AsyncTask<Void, Void, Void>
{
    public final JSONObject payload;

    public UserIdentifyTask(JSONObject object)
    {
        payload = JsonUtils.copy(object);
        List<ActionTrigger> triggerList = AppSingleton.getInstance().actionTriggers;
        // Trigger matching is skipped entirely when no triggers are registered.
        if (triggerList.size() != 0) {
            Map<String, String> sdkProperties = new HashMap<>();

            Iterator<String> keys = object.keys();

            // Flattens the payload to strings; a key whose getString throws is left out.
            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    sdkProperties.put(key, object.getString(key));
                } catch (JSONException e) {}
            }

            Iterator<ActionTrigger> actionTriggers = triggerList.iterator();

            while (actionTriggers.hasNext()) {
                ActionTrigger actionTrigger = (ActionTrigger) actionTriggers.next();

                // Example: a trigger with keys [plan, age] and payload {plan:"pro", city:"x"}
                // receives {plan="pro"}; a trigger matching no key is not called.
                Map<String, String> eventProperties = new HashMap<>();

                Iterator<String> desiredActions = actionTrigger.keys.iterator();

                while (desiredActions.hasNext()) {
                    String key = desiredActions.next();
                    if (sdkProperties.containsKey(key)) {
                        eventProperties.put(key, sdkProperties.get(key));
                    }
                }
                if (eventProperties.keySet().size() > 0) {
                    // Each callback's exception is caught and printed, so one failing trigger does
                    // not stop the rest or the constructor.
                    try {
                        actionTrigger.callback.onAction(eventProperties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final Void doInBackground(Void[] nothing)
    {
        // With events disabled, the attributes are only merged into the in-memory userProperties;
        // nothing is sent, stored or queued.
        if (!AppSingleton.getInstance().enableEvents) {
            // Set user attributes in temporary JSONObject
            AppSingleton singleton = AppSingleton.getInstance();
            JSONObject attributes = singleton.userProperties;

            try {
                Iterator<String> it = payload.keys();

                while (it.hasNext()) {
                    String key = it.next();
                    // Existing keys are overwritten by the new value; an exception stops the merge
                    // of the remaining keys.
                    attributes.put(key, payload.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            singleton.userProperties = attributes;
            return null;
        }

        AppSingleton data = AppSingleton.getInstance();

        try {
            // Device fields are put into payload, overwriting caller values under the same keys,
            // so they also reach the server list, the database and the $identify event below.
            q3_2 deviceInfo = data.deviceInfo;
            payload.put("userId", (String) deviceInfo.a);
            payload.put("os", (String) deviceInfo.e);
            payload.put("appVersion", (String) deviceInfo.b);
            payload.put("androidVersion", (String) deviceInfo.c);
            payload.put("sdkVersion", (String) deviceInfo.d);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Collect attribute names that are not excluded
        JSONArray attributeNames = new JSONArray();
        Iterator<String> it = payload.keys();
        while (it.hasNext()) {
            String key = it.next();
            // Keys contained in seenIds are left out of the list sent to the server.
            if (!data.seenIds.contains(key)) {
                attributeNames.put(key);
            }
        }

        if (data.enableWidgets && attributeNames.length() > 0) {
            // The request is enqueued and runs asynchronously; its result goes to ResponseCallback
            // and does not affect the local writes below.
            PlotlineApi attributeApi = ApiClientFactory.getShortTimeoutClient().create(PlotlineApi.class);

            AppSingleton instance = AppSingleton.getInstance();
            JSONObject attr = new JSONObject();
            try {
                attr.put("attributes", attributeNames);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            q3_2 deviceInfo = instance.deviceInfo;
            attributeApi.registerAttribute(instance.apiKey,
                (String) deviceInfo.a,
                "en",
                (String) deviceInfo.d,
                (String) deviceInfo.e,
                (String) deviceInfo.b,
                instance.getTestUser(),
                attr.toString()).enqueue(new ResponseCallback());

        }


        UserDatabase userDatabase = data.userDatabase;
        // Without a database, neither the attributes nor the $identify event are recorded.
        if (userDatabase != null) {
            try {
                AttributeDao dao = userDatabase.eventDao();
                Iterator<String> keys = payload.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    AttributeStore store = (AttributeStore) dao;
                    // Upsert: a lookup per key decides between insert and update, so each key
                    // costs two database calls.
                    AttributeEntry attr = store.getAttribute(key);
                    try {
                        if (attr == null) {
                            AttributeEntry newEntry = new AttributeEntry();
                            newEntry.attributeName = key;
                            newEntry.attributeValue = payload.getString(key);
                            store.insertAttributes(newEntry);
                        } else {
                            store.updateAttribute(key, payload.getString(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the value ALL queues the event, and the event carries the full payload,
            // including the device fields.
            if (AppSingleton.getInstance().pendingAction.equals("ALL")) {
                TrackedEvent event = new TrackedEvent();
                new JSONObject();
                event.name = "$identify";
                event.properties = payload;
                EventBatcher.addEvent(event);
            }
        }

        return null;
    }
}
