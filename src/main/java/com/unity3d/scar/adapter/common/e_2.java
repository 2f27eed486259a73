/*
 * Declares two operations that each take a Context, ad request info and a handler: one for
 * interstitial-ad handlers and one for rewarded-ad handlers.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import admodels.AdRequestInfo;

public interface e_2
{
    void a(Context context, AdRequestInfo info, ScarInterstitialAdHandler handler);

    void b(Context context, AdRequestInfo info, ScarRewardedAdHandler scarRewardedAdHandler);
}
