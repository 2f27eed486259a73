/*
 * Runs the SDK's init request off the main thread. It copies the app key and ids into the
 * singleton and sends the last stored init response along with the request. When a result arrives
 * it loads the new init data, marks the SDK initialized and replays, in order, the events queued
 * before init.
 */
package app.insights;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.internal.ads.q3_2;

import android.util.Pair;

import app.flows.AppSingleton;
import app.flows.EventTracker;
import app.storage2.InitData;
import app.storage2.InitDataDaoImpl;

import plotline.sdk.ApiClientFactory;
import plotline.sdk.InitCallback;
import plotline.sdk.JsonCallback;
import plotline.sdk.PlotlineApi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseSyncTask extends AsyncTask<Void, Void, Void> {
    public static final int DEFAULT_VALUE = 0;
    public String appKey;
    public Context context;
    public String deviceId;
    public String sessionId;
    public String userId;

    @Override
    public final Void doInBackground(Void... voidArr) {
        AppSingleton singleton = AppSingleton.getInstance();
        singleton.apiKey = this.appKey;
        q3_2 requestInfo = singleton.deviceInfo;
        // The ids are written into the singleton's device info before the request reads its fields
        // from that same object.
        requestInfo.a = this.userId;
        requestInfo.b = this.sessionId;
        requestInfo.c = this.deviceId;
        // Once the init data is stored its campaigns are loaded and the SDK is ready, and the
        // events queued until then are tracked in their order.
        JsonCallback responseHandler = initData -> {
            InitDataLoader.load(initData);
            AppSingleton.getInstance().isInitialized = true;
            // Copying and then clearing the queue means the replay loop never iterates the live
            // queue while track runs.
            ArrayList<Pair<String, JSONObject>> queued = new ArrayList<>(AppSingleton.getInstance().pendingEvents);
            AppSingleton.getInstance().pendingEvents.clear();
            for (Pair<String, JSONObject> event : queued) {
                EventTracker.track(event.first, event.second);
            }
        };
        PlotlineApi initClient = ApiClientFactory.getShortTimeoutClient().create(PlotlineApi.class);
        AppSingleton config = AppSingleton.getInstance();
        JSONObject jSONObject = new JSONObject();
        String oldResponse = null;
        try {
            // A failed read or an empty database leaves oldResponse null, and the request body is
            // then an empty JSON object.
            InitData initData = ((InitDataDaoImpl) AppSingleton.getInstance().userDatabase.initDataDao()).getInitData();
            if (initData != null) {
                oldResponse = initData.initDataJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (oldResponse != null) {
            try {
                jSONObject.put("oldResponseBody", oldResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // InitCallback gets the old response as well as the handler above; enqueue returns at
        // once, so the task ends before any reply.
        initClient.initialize(config.apiKey, (String) config.deviceInfo.a, "en", (String) config.deviceInfo.d, (String) config.deviceInfo.e, (String) config.deviceInfo.b, config.getTestUser(), jSONObject.toString()).enqueue(new InitCallback(oldResponse, responseHandler));
        return null;
    }
}
