/*
 * Rewarded form of the loader: startLoad passes the base-built request to RewardedAd.load under
 * the config's ad unit id, and showAd shows the held ad together with the callback's reward
 * listener, or sends an error built from the config to the handler when no ad is held.
 */
package app.ads.loaders;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

import adapter.AdConfig;
import adapter.AdLoadListener;

public final class RewardedAdLoader extends app.ads.loaders.AdLoader<RewardedAd> {
    public RewardedAdLoader(Context context, AdConfig adConfig, QueryInfo queryInfo, c_2 errorHandler) {
        super(context, adConfig, queryInfo, errorHandler);
    }

    @Override
    public final void startLoad(AdRequest adRequest, AdLoadListener adLoadListener) {
        // The cast requires callback to be a RewardedCallbacks, whose loadCallback receives the
        // result.
        RewardedAd.load(this.context, this.adConfig.adUnitId, adRequest, ((RewardedCallbacks) this.callback).loadCallback);
    }

    @Override
    public final void showAd(Activity activity) {
        if (this.ad != null) {
            ((RewardedAd) this.ad).show(activity, ((RewardedCallbacks) this.callback).rewardListener);
        } else {
            this.errorHandler.handleError(a_2.a(this.adConfig));
        }
    }
}
