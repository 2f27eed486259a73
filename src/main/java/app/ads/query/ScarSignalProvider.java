/*
 * Requests a Google Mobile Ads query signal for a placement and sends the outcome back through a
 * SignalCallbackAdapter. collectSignal builds a plain ad request and picks the interstitial or
 * rewarded format. It then gives a fresh QueryInfoCallback the placement id and adapter, and
 * starts generation, which finishes asynchronously. When no placement id is available,
 * reportMissingPlacement reports a fixed error message to the caller's callback instead.
 */
package app.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import app.facelog.SignalCallbackAdapter;
import callbacks.SignalCallback;
import logging.Logger2;
import signals.AdSignalProviderBase;
import targets.TargetView;

public final class ScarSignalProvider extends AdSignalProviderBase {
    public Logger2 signalCollector;

    @Override
    public final void collectSignal(final Context context, final String placementId, final boolean interstitial, final SignalCallback callback, final TargetView targetView) {
        final AdRequest request = new AdRequest.Builder().build();
        // Any request that is not interstitial is treated as rewarded; no other format can be
        // chosen here.
        final AdFormat adFormat = interstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;
        // The field is read once into a local, so replacing it later does not affect a request
        // already started.
        final Logger2 signalCollector = this.signalCollector;
        final SignalCallbackAdapter adapter = new SignalCallbackAdapter(4, callback, signalCollector, targetView);
        final QueryInfoCallback queryInfoCallback = new QueryInfoCallback();
        queryInfoCallback.placementId = placementId;
        queryInfoCallback.callback = adapter;
        // Returns at once; success or failure arrives later through queryInfoCallback.
        QueryInfo.generate(context, adFormat, request, queryInfoCallback);
    }

    

    @Override
    public final void reportMissingPlacement(final Context context, final boolean interstitial, final SignalCallback signalCallback, final TargetView targetView) {
        AdSignalProviderBase.reportError("GMA v1950 - SCAR signal retrieval required a placementId", signalCallback, targetView);
    }
}
