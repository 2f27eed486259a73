/*
 * Single class that implements many one-method callback interfaces, with kind picking a variant
 * where one interface needs two. It covers exoplayer extractor factories and bundle readers, a
 * frame id predicate and a mapper that returns null. It also covers a DRM session factory, a JSON
 * reader for a named thread report and a device type probe. The rest are a consent listener that
 * starts a metrics task, an sRGB-to-linear transfer function and a continuation that yields null.
 */
package app.camera;

import app.compose.modifier.Http2Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks2.DeferredRunnable;
import app.color.ColorSpaceConstants;
import app.color.TransferFunction;
import app.encoding.JsonEncoder;
import app.functions.Mapper;
import app.json.JsonParsers;
import app.loading.LoadRequest;
import app.metrics.MetricsTracker;
import app.platform.BackgroundRunner;
import app.platform.FeatureCheck;
import app.reports.ReportThread;
import app.safety.ExceptionLogger;
import app.sessions.Session;
import app.sessions.SessionMetadata;
import app.sessions.SessionProvider;
import app.sessions.Sessions;
import app.versions.LibraryVersions;

import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.h.ad_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import dispatch.ElementParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class PlatformCallbackAdapter implements
        SuccessContinuation,
        TransferFunction,
        ViewPager2.i_2,
        LibraryVersions.Extractor,
        Mapper,
        JsonParsers.ElementReader,
        com.applovin.exoplayer2.e.l_2,
        FeatureCheck.Callback,
        LoadRequest.Callback,
        com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.g.e.g_2.a_2,
        SessionProvider {

    /**
     * Read only by evaluate, where 8 differs from the rest, and by fromBundle, where 9 differs;
     * the other methods ignore it.
     */
    public final int kind;

    public PlatformCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public final Object apply(Object input) {
        androidx.camera.core.f_2.g_2 defaults = androidx.camera.core.f_2.F;
        return null;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.e_2.a();
    }

    @Override
    public final Session createDrmSession(SessionMetadata metadata) {
        return Sessions.create(metadata, SessionProvider.Factories.Default.INSTANCE);
    }

    @Override
    public final boolean evaluate(int b1, int b2, int b3, int b4, int b5) {
        switch (this.kind) {
            case 8: {
                // Accepts the COMM and MLLT frame ids (three-letter ids for major version 2).
                return (b2 == 67 && b3 == 79 && b4 == 77 && (b5 == 77 || b1 == 2)) || (b2 == 77 && b3 == 76 && b4 == 76 && (b5 == 84 || b1 == 2));
            }
            default: {
                // Every kind except 8 defers to d_2.b with the same five values.
                return com.applovin.exoplayer2.e.f.d_2.b(b1, b2, b3, b4, b5);
            }
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kind 9 reads the bundle with ba_2; every other kind uses ad_2.
        switch (this.kind) {
            case 9: {
                return ba_2.a(bundle);
            }
            default: {
                return ad_2.a(bundle);
            }
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        JsonEncoder jsonWriter = JsonParsers.ENCODER;
        // The reader must be positioned at the start of an object, because beginObject throws
        // otherwise.
        jsonReader.beginObject();
        Integer importance = null;
        List frames = null;
        String name = null;
        while (jsonReader.hasNext()) {
            String next = jsonReader.nextName();
            switch (next) {
                case "frames": {
                    frames = JsonParsers.readList(jsonReader, new ElementParser(17));
                    // A null list fails the parse at once, before any later keys are read.
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                }
                case "name": {
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                }
                case "importance": {
                    // nextInt throws when the value cannot be read as an int.
                    importance = Integer.valueOf(jsonReader.nextInt());
                    break;
                }
                default: {
                    // Unknown keys are skipped, so extra fields do not fail the parse.
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
        // Missing keys are collected into one message; for example, an object with only frames
        // throws with "Missing required properties: name importance".
        String missing = "";
        if (name == null) {
            missing = " name";
        }
        if (importance == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = Http2Utils.concat(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // A repeated key keeps its last value, because each case overwrites the local.
        return new ReportThread(name, importance, frames);
    }

    @Override
    public final String getDeviceType(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Checks run in the order tv, watch, auto, embedded, so a device reporting several
        // features gets the first match; embedded is checked only on API 26 and above, and no
        // match gives an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : sdkVersion >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }

    @Override
    public final void onConsentChanged(boolean isConsentGiven) {
        if (isConsentGiven) {
            MetricsTracker metrics = MetricsTracker.INSTANCE;
            // Withdrawn consent does nothing; with consent, the task runs only if MetricsTracker
            // is not disabled in ExceptionLogger, and a throw while scheduling is reported there
            // instead of propagating.
            if (ExceptionLogger.isDisabled(MetricsTracker.class)) return;
            try {
                BackgroundRunner.execute(new DeferredRunnable(2));
            } catch (Throwable th) {
                ExceptionLogger.handle(MetricsTracker.class, th);
            }
        }
    }

    @Override
    public final double toLinear(double x) {
        float[] whitePoint = ColorSpaceConstants.whitePoint;
        double abs = x < 0.0d ? -x : x;
        // sRGB decoding curve, applied to the magnitude and mirrored for negative values.
        return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d)
                : abs * 0.07739938080495357d, x);
    }

    @Override
    public final Task then(Object input) {
        // Ignores the input and returns an already completed task whose result is null.
        return Tasks.forResult(null);
    }
}
