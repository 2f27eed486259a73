/*
 * Base for ad loaders that keep the placement config, query info and an error handler, build an
 * AdRequest from the query info, and leave the actual load to a subclass's startLoad. The loaded
 * ad and the callback object sit in public fields for other code to fill; callback must be set
 * before loadAd runs with query info, because loadAd hands it the listener.
 */
package app.ads.loaders;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

import adapter.AdAdapter;
import adapter.AdConfig;
import adapter.AdLoadListener;
import callbacks.AdCallback;

public abstract class AdLoader<T> implements AdAdapter {
    public final Context context;
    public final AdConfig adConfig;
    public final QueryInfo queryInfo;
    public final c_2 errorHandler;
    /**
     * Null until assigned; each subclass's showAd treats null as nothing loaded.
     */
    public T ad;
    public AdCallback callback;

    public AdLoader(Context context, AdConfig adConfig, QueryInfo queryInfo, c_2 errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public abstract void startLoad(AdRequest adRequest, AdLoadListener adLoadListener);

    public final void loadAd(AdLoadListener adLoadListener) {
        AdConfig adConfig = this.adConfig;
        QueryInfo queryInfo = this.queryInfo;
        // Without query info no request is built and startLoad is never called; an error built
        // from the config goes to the handler instead.
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, adConfig.getAdString());
            AdRequest build = new AdRequest.Builder().setAdInfo(adInfo).build();
            // The listener is registered on the callback before startLoad, so it is already in
            // place when the load reports back.
            this.callback.setLoadListener(adLoadListener);
            startLoad(build, adLoadListener);
            return;
        }
        this.errorHandler.handleError(a_2.b(adConfig));
    }
}
