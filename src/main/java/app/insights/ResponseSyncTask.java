package app.insights;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.internal.ads.q3_2;
import com.google.firebase.messaging.q0_2;

import app.flows.AppSingleton;
import app.storage2.InitData;
import app.storage2.InitDataDaoImpl;

import plotline.sdk.ApiClientFactory;
import plotline.sdk.InitCallback;
import app.api.ServiceApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseSyncTask extends AsyncTask<Void, Void, Void> {
    public static final int DEFAULT_VALUE = 0;
    public String appKey;
    public Context context;
    public String deviceId;
    public String sessionId;
    public String userId;

    /**
     * Stores identity fields on the singleton before the init call, which reads them back from
     * there.
     */
    @Override
    public final Void doInBackground(Void... voidArr) {
        AppSingleton singleton = AppSingleton.getInstance();
        singleton.appKey = this.appKey;
        q3_2 requestInfo = singleton.requestInfo;
        requestInfo.a = this.userId;
        requestInfo.b = this.sessionId;
        requestInfo.c = this.deviceId;
        q0_2 responseHandler = new q0_2(this, 10);
        ServiceApi initClient = ApiClientFactory.getShortTimeoutClient().b(ServiceApi.class);
        AppSingleton config = AppSingleton.getInstance();
        JSONObject jSONObject = new JSONObject();
        String oldResponse = null;
        // A read failure from the database is treated like a missing cached response.
        try {
            InitData initData = ((InitDataDaoImpl) AppSingleton.getInstance().database.initDataDao()).getInitData();
            if (initData != null) {
                oldResponse = initData.initDataJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The previous init response is sent back only when one was stored; otherwise the body is
        // an empty JSON object.
        if (oldResponse != null) {
            try {
                jSONObject.put("oldResponseBody", oldResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        initClient.initialize(config.appKey, (String) config.requestInfo.a, "en", (String) config.requestInfo.d, (String) config.requestInfo.e, (String) config.requestInfo.b, config.getClientInfo(), jSONObject.toString()).P(new InitCallback(oldResponse, responseHandler));
        return null;
    }
}
