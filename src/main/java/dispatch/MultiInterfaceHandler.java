/*
 * One class implements several unrelated single-method callbacks. The int type chosen at
 * construction matters only in invoke and setEnabled; every other method behaves the same for
 * every type. The stateless methods decode data: cursor rows become delivery contexts, a JSON
 * object becomes a BinaryImage, codec names get a score, and the installer package name is looked
 * up. The class also serves as an extractor factory whose buildExtractors yields one container
 * extractor, and it re-adjusts a text selection when a handle moves. setEnabled drives feature
 * start-up: type 10 queues more feature checks, type 11 starts the report handler, and any other
 * type installs the crash handler and uploads stored crash-shield reports.
 */
package dispatch;

import app.callbacks2.MultiCallback;
import app.compose.modifier.Http2Utils;
import app.container.ContainerExtractor;
import app.context.DeliveryContext;
import app.context.DeliveryContextValue;
import app.crash.ReportJsonTransform;
import app.crashes.CrashHandler;
import app.encoding.DataEncoder;
import app.extractor.ExtractorFactory;
import app.extractor.StreamExtractor;
import app.features.FeatureCheck;
import app.features.FeatureChecks;
import app.features.FeatureGate;
import app.features.SdkUtility;
import app.features.Validator;
import app.instrument.InstrumentData;
import app.instrument.ReportFileFilter;
import app.lang.Intrinsics;
import app.media.AudioConstants;
import app.media.ListenerGroup;
import app.mediation.PlayerEventListener;
import app.platform.AnalyzerFlags;
import app.platforminfo.VersionComponent;
import app.priority.PriorityMapping;
import app.report.BinaryImage;
import app.report.CrashReport;
import app.reports.ReportHandler;
import app.sdk.AdCallbackHolder;
import app.sdk.GraphRequest;
import app.sdk.ReportCallback;
import app.sdk.RequestTask;
import app.sdk.SdkCore;
import app.sdk.SdkSettings;
import app.selection.CrossStatus;
import app.selection.SelectableInfo;
import app.selection.Selection;
import app.selection.SelectionAdjustment;
import app.selection.SelectionAdjustments;
import app.selection.SelectionLayout;
import app.session.BitmapListener;
import app.session.SessionFeatures;
import app.shield.ExceptionLogger;
import app.storage.EventStore;
import app.text.TextParser;
import app.threads.ThreadChecker;
import app.transport.Encoding;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiInterfaceHandler implements SelectionAdjustment, MediaCodecUtil.ScoreProvider, ExtractorFactory,
        com.applovin.exoplayer2.e.l_2, FeatureGate.Callback, EventStore.Function, VersionComponent.VersionExtractor,
        ReportJsonTransform.ObjectParser, BitmapListener, ListenerGroup.Event {
    public final int type;

    public MultiInterfaceHandler(int type) {
        this.type = type;
    }

    /**
     * Delegates to the static helper in the imported extractor package, passing this instance with
     * the uri and map unchanged.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    /**
     * Turns every remaining cursor row into a DeliveryContext. Column 1 is the backend name,
     * column 2 is an int mapped through PriorityMapping.valueOf, and column 3 is optional Base64
     * text for the extras. Column 0 is not read, and the cursor is left open for the caller.
     */
    @Override 
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        ArrayList arrayList = new ArrayList();
        // moveToNext starts from the cursor's current position, so rows the caller already passed
        // are skipped. An empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            DeliveryContextValue.Builder builder = DeliveryContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column stays null rather than being decoded. A non-null value is decoded with
            // Base64 flag 0, the DEFAULT mode.
            builder.extras = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    /**
     * Each call builds a fresh single-element array, so callers never share extractor instances.
     */
    public StreamExtractor[] buildExtractors() {
        return new StreamExtractor[]{new ContainerExtractor(32, TextParser.Factory.NONE)};
    }

    @Override 
    public void onBitmap(Bitmap bitmap) {
        SessionFeatures.get("occlusion").getClass();
    }

    @Override 
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.w_2.a();
    }

    /**
     * Keeps a selection aligned with word layout. With no earlier selection, it snaps to word
     * boundaries. Otherwise only the dragged anchor (start or end, depending on isStartHandle) is
     * re-adjusted, and the other anchor is kept.
     */
    @Override 
    public Selection adjust(SelectionLayout layout) {
        Selection selection = layout.previousSelection;
        if (selection == null) {
            selection = SelectionAdjustments.adjustToBoundaries(layout, SelectionAdjustment.Companion.WordBoundary.INSTANCE);
        } else {
            SelectableInfo info = layout.info;
            boolean isStartHandle = layout.isStartHandle;
            Selection.AnchorInfo previous = selection.end;
            Selection.AnchorInfo start = selection.start;
            Selection.AnchorInfo adjusted;
            Selection.AnchorInfo newStart;
            Selection.AnchorInfo newEnd;
            if (isStartHandle) {
                adjusted = SelectionAdjustments.adjustAnchor(layout, info, start);
                newStart = adjusted;
                newEnd = previous;
                // In the start-handle case, previous is repointed to the old start. This way the
                // check below always compares the adjusted anchor with the anchor it replaces.
                previous = start;
            } else {
                adjusted = SelectionAdjustments.adjustAnchor(layout, info, previous);
                newStart = start;
                newEnd = adjusted;
            }
            // Only rebuild the selection when the moved anchor actually changed
            if (!Intrinsics.areEqual(adjusted, previous)) {
                // The handles count as crossed when the layout reports CROSSED. They also count as
                // crossed when it reports COLLAPSED and the new start offset lies after the new
                // end, e.g. start 8 with end 3.
                boolean handlesCrossed = info.getCrossStatus() == CrossStatus.CROSSED
                        || info.getCrossStatus() == CrossStatus.COLLAPSED && newStart.offset > newEnd.offset;
                // When the anchor did not change, this step is skipped and the earlier selection
                // object is returned untouched.
                selection = SelectionAdjustments.ensureNonEmpty(new Selection(newStart, newEnd, handlesCrossed), layout);
            }
        }
        return selection;
    }

    /**
     * The flag is ignored and this same instance is returned. Chained configuration therefore has
     * no effect on the extractors built later.
     */
    @Override 
    public ExtractorFactory setTranscoding(boolean z) {
        return this;
    }

    /**
     * The uri and map are ignored; the result is the same as from the no-argument overload.
     */
    @Override 
    public StreamExtractor[] buildExtractors(Uri uri, Map map) {
        return buildExtractors();
    }

    /**
     * Scores a decoder by name alone. Names starting with OMX.google or c2.android score 1.
     * OMX.MTK.AUDIO.DECODER.RAW scores -1, but only when SDK_INT is below 26. Everything else
     * scores 0. For example, c2.android.aac.decoder scores 1 on any SDK, while the MTK raw decoder
     * scores 0 from SDK 26 on.
     */
    @Override 
    public int getScore(Object obj) {
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) obj;
        Pattern pattern = MediaCodecUtil.a;
        String str = mediaCodecInfo.name;
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        return (AudioConstants.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    /**
     * Reads one JSON object into a BinaryImage. baseAddress, size and name are required, uuid is
     * optional, and unknown keys are skipped so extra fields do not break parsing. Key order does
     * not matter, and a repeated key keeps its last value.
     */
    @Override 
    public Object readJson(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.ENCODER;
        jsonReader.beginObject();
        Long l = null;
        Long l2 = null;
        String str = null;
        String str2 = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "name":
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "size":
                    l2 = jsonReader.nextLong();
                    break;
                case "uuid":
                    // uuid arrives as Base64 text decoded with flag 2 (Base64.NO_WRAP). The
                    // decoded bytes become a String in CrashReport.CHARSET.
                    byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                    str2 = new String(bytes, CrashReport.CHARSET);
                    break;
                case "baseAddress":
                    l = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing required keys are gathered into one message in the order baseAddress, size,
        // name. For example, an object holding only name and uuid ends in "Missing required
        // properties: baseAddress size".
        String str3 = l == null ? " baseAddress" : "";
        if (l2 == null) {
            str3 = str3.concat(" size");
        }
        if (str == null) {
            str3 = Http2Utils.concat(str3, " name");
        }
        // The image is built only when nothing required was missing; the uuid may still be null
        // here.
        if (str3.isEmpty()) {
            return new BinaryImage(l, l2, str, str2);
        }
        throw new IllegalStateException("Missing required properties:".concat(str3));
    }

    @Override 
    public void invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((PlayerEventListener) obj).getClass();
                return;
            default:
                ((PlayerEventListener) obj).getClass();
                return;
        }
    }

    /**
     * Looks up which package installed this app. When PackageManager reports none, the empty
     * string is returned and FirebaseCommonRegistrar.a is not called.
     */
    @Override 
    public String getInstallerName(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    /**
     * Only a true argument does anything; false returns at once for every type. The type then
     * selects one of three start-up paths.
     */
    @Override 
    public void setEnabled(boolean z) {
        int i = 0;
        switch (this.type) {
            // Type 10 waits until auto-logging is on. It then submits three feature checks, one
            // each for CrashReport, ErrorReport and AnrReport, each carrying the callback to run
            // for that feature.
            case 10:
                SdkCore sdkCore = SdkCore.INSTANCE;
                if (z && SdkSettings.isAutoLogEnabled()) {
                    FeatureGate featureGate = FeatureGate.INSTANCE;
                    FeatureGate.Feature crashReport = FeatureGate.Feature.CrashReport;
                    // The crash-report callback is this class with type 12, which reaches the
                    // default branch below when its setEnabled runs.
                    FeatureChecks.submit(new FeatureCheck(new MultiInterfaceHandler(12), crashReport));
                    FeatureGate.Feature errorReport = FeatureGate.Feature.ErrorReport;
                    FeatureChecks.submit(new FeatureCheck(new FeatureCallbackHandler(14), errorReport));
                    FeatureGate.Feature anrReport = FeatureGate.Feature.AnrReport;
                    FeatureChecks.submit(new FeatureCheck(new MultiCallback(19), anrReport));
                    return;
                }
                return;
            // Type 11 starts ReportHandler unless ExceptionLogger already marks that class as
            // failing. Any Throwable thrown by start goes to ExceptionLogger.handle instead of
            // reaching the caller.
            case 11:
                if (z) {
                    ReportHandler reportHandler = ReportHandler.INSTANCE;
                    if (!ExceptionLogger.isFailing(ReportHandler.class)) {
                        try {
                            ReportHandler.enabled = true;
                            ReportHandler.INSTANCE.start();
                            return;
                        } catch (Throwable th) {
                            ExceptionLogger.handle(ReportHandler.class, th);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                if (z) {
                    // CrashHandler.LOCK serializes installation. Without it, two concurrent
                    // enables could both see a null instance and chain two handlers.
                    synchronized (CrashHandler.LOCK) {
                        SdkCore sdkCore2 = SdkCore.INSTANCE;
                        // Pending reports are sent before the new handler is installed, and only
                        // when auto-logging is on.
                        if (SdkSettings.isAutoLogEnabled()) {
                            CrashHandler.Reporter.sendPending();
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("yd.b", "Already enabled!");
                        } else {
                            // The new handler wraps whatever default uncaught-exception handler
                            // was in place, then replaces it. A second call only logs a warning,
                            // so the handler is never wrapped around itself.
                            CrashHandler.instance = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
                        }
                    }
                    FeatureGate featureGate2 = FeatureGate.INSTANCE;
                    // Stored crash-shield reports are uploaded only when this feature is on,
                    // auto-logging is on and SdkUtility reports no restriction. ExceptionLogger is
                    // switched on whenever the feature is on, even if no upload happens.
                    if (FeatureGate.isEnabled(FeatureGate.Feature.CrashShield)) {
                        AnalyzerFlags.enabled = true;
                        if (SdkSettings.isAutoLogEnabled() && !SdkUtility.isRestricted()) {
                            File reportDir = com.google.android.gms.internal.vision.p0_2.u();
                            // A null directory, or listFiles returning null for a missing or
                            // unreadable directory, becomes an empty array. The loop then simply
                            // runs zero times.
                            File[] listFiles = reportDir == null ? new File[0] : reportDir.listFiles(new ReportFileFilter());
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList<GraphRequest> arrayList = new ArrayList<>();
                            int length = listFiles.length;
                            while (i < length) {
                                File file = listFiles[i];
                                i++;
                                InstrumentData data = InstrumentData.Factory.fromFile(file);
                                // Files that InstrumentData reports as invalid are skipped. Each
                                // valid file becomes a POST to "<applicationId>/instruments", with
                                // the report text under crash_shield in the JSON body; application
                                // id 123 gives the path "123/instruments".
                                if (data.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    // A JSONException drops only this file's request, and the loop
                                    // carries on with the remaining files.
                                    try {
                                        jSONObject.put("crash_shield", data.toString());
                                        String tag = GraphRequest.TAG;
                                        arrayList.add(GraphRequest.Companion.newPostRequest(null, String.format("%s/instruments", SdkCore.getApplicationId()), jSONObject, new ReportCallback(data, 1)));
                                    } catch (JSONException unused) {
                                    }
                                }
                            }
                            // All requests are sent as one batch: it is validated, then run as a
                            // RequestTask on the SDK executor. With no valid files, nothing is
                            // sent.
                            if (!arrayList.isEmpty()) {
                                AdCallbackHolder adCallbackHolder = new AdCallbackHolder(arrayList);
                                String tag2 = GraphRequest.TAG;
                                Validator.validate(adCallbackHolder);
                                new RequestTask(adCallbackHolder).executeOnExecutor(SdkCore.getExecutor(), new Void[0]);
                            }
                        }
                        ExceptionLogger.enabled = true;
                    }
                    FeatureGate featureGate3 = FeatureGate.INSTANCE;
                    if (FeatureGate.isEnabled(FeatureGate.Feature.ThreadCheck)) {
                        int mode = ThreadChecker.mode;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public MultiInterfaceHandler(PlayerEventListener.EventTime eventTime, Exception exc, int i) {
        this.type = i;
    }

    @Override 
    public ExtractorFactory setParserFactory(TextParser.Factory factory) {
        return this;
    }
}
