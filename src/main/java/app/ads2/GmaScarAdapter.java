/*
 * Builds interstitial and rewarded ad loaders for a placement and hands each one, wrapped in a
 * load task, to a2_2.Y. Both paths fetch the placement's QueryInfo from queryInfoProvider by
 * adConfig.placementId. The task, not the adapter, records the loader in owner.b once loading
 * reports success.
 */
package app.ads2;

import adstorage.Logger2;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.internal.play_billing.a2_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adcommon.AdConfig;
import adloaders.InterstitialAdLoader;
import adloaders.RewardedAdLoader;

public final class GmaScarAdapter extends h_2 {
  public Logger2 queryInfoProvider;

  @Override
  public final void a(Context context, AdConfig adConfig, ScarInterstitialAdHandler scarInterstitialAdHandler) {
    // The provider's result is cast to QueryInfo, so a value of any other type throws
    // ClassCastException here, before a2_2.Y is reached.
    InterstitialAdLoader loader = new InterstitialAdLoader(context, (QueryInfo) this.queryInfoProvider.getQueryInfo(adConfig.placementId), adConfig, this.d, scarInterstitialAdHandler);
    a2_2.Y(new InterstitialLoadTask(this, loader, adConfig));
  }

  @Override
  public final void b(Context context, AdConfig adConfig, ScarRewardedAdHandler scarRewardedAdHandler) {
    // As on the interstitial path, the rewarded loader also receives the rewarded handler.
    RewardedAdLoader loader = new RewardedAdLoader(context, (QueryInfo) this.queryInfoProvider.getQueryInfo(adConfig.placementId), adConfig, this.d, scarRewardedAdHandler);
    // Same flow as the interstitial path: nothing is recorded here; the task stores the loader
    // only after it loads.
    a2_2.Y(new RewardedLoadTask(this, loader, adConfig));
  }

  public GmaScarAdapter(com.unity3d.scar.adapter.common.c_2 scarFactory) {
    super(scarFactory);
  }
}
