/*
 * Interstitial form of the loader: startLoad hands the request built by the base class to
 * InterstitialAd.load under the config's ad unit id, and showAd shows the held ad or reports an
 * error built from the config when none is held.
 */
package app.ads.loaders;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

import adapter.AdConfig;
import adapter.AdLoadListener;

public final class InterstitialAdLoader extends app.ads.loaders.AdLoader<InterstitialAd> {

    public InterstitialAdLoader(Context context, AdConfig adConfig, QueryInfo queryInfo, c_2 errorHandler) {
        super(context, adConfig, queryInfo, errorHandler);
    }

    @Override
    public final void startLoad(AdRequest adRequest, AdLoadListener adLoadListener) {
        // The cast requires callback to be an InterstitialCallbacks, whose loadCallback receives
        // the result.
        InterstitialAd.load(this.context, this.adConfig.adUnitId, adRequest, ((InterstitialCallbacks) this.callback).loadCallback);
    }

    @Override
    public final void showAd(Activity activity) {
        if (this.ad != null) {
            ((InterstitialAd) this.ad).show(activity);
        } else {
            this.errorHandler.handleError(a_2.a(this.adConfig));
        }
    }
}
