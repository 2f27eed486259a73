/*
 * Generates ad query signals through the Google Mobile Ads query API for either interstitial or
 * rewarded formats. generateScarSignal picks a signal name from the interstitial flag and hands
 * off to generateSignal. generateSignal builds an AdRequest from the shared request builder, maps
 * the same flag to an AdFormat, and passes a QueryCallback that wraps the caller's callback and
 * target view to QueryInfo.generate.
 */
package ads.scar;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import app.facelog.SignalCallbackAdapter;

import adsignals.AdSignalProviderBase;

import adquery.QueryCallback;

import signalcallbacks.SignalCallback;

import adrequests.RequestBuilderHolder;

import adviews.TargetView;

public final class ScarSignalProvider extends AdSignalProviderBase {

    /**
     * Must be assigned before generateSignal runs, because it is dereferenced without a null
     * check.
     */
    public RequestBuilderHolder requestBuilderHolder;

    @Override
    public final void generateSignal(@NonNull Context context, @NonNull String signalType, boolean isInterstitial, @NonNull SignalCallback callback, @NonNull TargetView targetView) {
        AdRequest request = this.requestBuilderHolder.getRequestBuilder().build();

        AdFormat adFormat;
        if (isInterstitial)
            adFormat = AdFormat.INTERSTITIAL;
        else
            adFormat = AdFormat.REWARDED;

        QueryInfo.generate(context, adFormat, request, new QueryCallback(signalType, new SignalCallbackAdapter(callback, targetView), 1));
    }

    @Override
    public final void generateScarSignal(@NonNull Context context, boolean isInterstitial, @NonNull SignalCallback callback, @NonNull TargetView targetView) {
        String signalType;
        if (isInterstitial)
            signalType = "gmaScarBiddingInterstitialSignal";
        else
            signalType = "gmaScarBiddingRewardedSignal";

        this.generateSignal(context, signalType, isInterstitial, callback, targetView);
    }
}
