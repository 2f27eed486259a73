/*
 * Runs one deferred action chosen by taskId, with four untyped arguments cast back to the types
 * that case expects, so the id and arguments must match or run fails with ClassCastException. The
 * cases replay a capture failure to the caller's callback, deliver a media load event and forward
 * to third-party SDK methods. Every other id updates campaign statistics.
 */
package camera.compat;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.ce_2;
import com.inmobi.media.de_2;
import com.inmobi.media.e5_2;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

import campaignmodel.UpdateType;
import campaignstats.CampaignStatsUpdater;
import intrinsics.Intrinsics;
import media.events.LoadEventInfo;
import media.events.MediaLoadData;
import sdkmodel.SdkInstance;

public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object arg1, arg2, arg3, arg4;

    /**
     * The id comes last here, unlike DispatchRunnable where it comes first; swapping the order
     * picks the wrong case.
     */
    public MultiTaskRunnable(Object a1, Object a2, Object a3, Object a4, int id) {
        this.taskId = id; this.arg1 = a1; this.arg2 = a2; this.arg3 = a3; this.arg4 = a4;
    }

    @Override 
    public void run() {
        switch (this.taskId) {
            case 0: {
                CaptureSessionHolder.CaptureCallbackAdapter adapter = (CaptureSessionHolder.CaptureCallbackAdapter) this.arg1;
                CameraCaptureSession session = (CameraCaptureSession) this.arg2;
                CaptureRequest request = (CaptureRequest) this.arg3;
                CaptureFailure failure = (CaptureFailure) this.arg4;
                // Calls the callback inside the adapter, so the failure reaches the caller's
                // callback with the session and request unchanged.
                adapter.callback.onCaptureFailed(session, request, failure);
                break;
            }
            case 1: {
                androidx.media3.exoplayer.source.j_2.a_2 dispatcher = (androidx.media3.exoplayer.source.j_2.a_2) this.arg1;
                androidx.media3.exoplayer.source.j_2 listener = (androidx.media3.exoplayer.source.j_2) this.arg2;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.arg3;
                MediaLoadData mediaLoadData = (MediaLoadData) this.arg4;
                // The dispatcher's two fields are passed ahead of the load info and load data, in
                // that order.
                listener.i0(dispatcher.a, dispatcher.b, loadEventInfo, mediaLoadData);
                break;
            }
            // Ids 2 to 4 each only forward their cast arguments to one static method.
            case 2:
                com.applovin.impl.mediation.g_2.p((com.applovin.impl.mediation.g_2) this.arg1, (Runnable) this.arg2,
                        (MaxAdapterInitializationParameters) this.arg3, (Activity) this.arg4);
                break;
            case 3:
                ce_2.b((com.inmobi.media.e_2) this.arg1, (AdConfig) this.arg2, (de_2) this.arg3, (e5_2) this.arg4);
                break;
            case 4:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) this.arg1, (JSONObject) this.arg2,
                        (NativeAdSmashListener) this.arg3, (String) this.arg4);
                break;
            // Any id other than 0 to 4, negatives included, lands here.
            default: {
                Context context = (Context) this.arg1;
                SdkInstance sdkInstance = (SdkInstance) this.arg2;
                UpdateType updateType = (UpdateType) this.arg3;
                String campaignId = (String) this.arg4;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(sdkInstance, "$sdkInstance");
                Intrinsics.checkNotNullParameter(updateType, "$updateType");
                // All four null checks throw before the updater is built.
                Intrinsics.checkNotNullParameter(campaignId, "$campaignId");
                // The updater gets false as its fifth argument and runs at once, on this thread.
                new CampaignStatsUpdater(context, sdkInstance, updateType, campaignId, false).update();
                break;
            }
        }
    }
}
