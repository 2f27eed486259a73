/*
 * Adapts one object to many callback and factory interfaces, so a single instance can be handed to
 * whichever of them a caller expects. The int mode fixed at construction is its only state. apply,
 * createExtractors and fromBundle switch on it, and every other method behaves alike in all modes.
 * asListener and withParserFactory return this same instance, so chained setup calls keep acting
 * on it.
 */
package app.callbacks2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import appevents.EventTask;
import common.FlagBits;
import common.Playback;
import deferred.Deferred;
import deferred.Provider;
import eventstore.EventStore;
import extractor.ExtractorCatalog;
import extractor.ExtractorFactory;
import extractor.MediaExtractor;
import features.Diagnostics;
import features.FeatureGate;
import formats.FormatExtractor;
import functions.Mapper;
import json.JsonParsing;
import media.ListenerRegistry;
import app.mediation.PlayerEventListener;
import playback.PlayerImpl;
import reports.FileEntry;
import safety.ExceptionLogger;
import sdk.SdkSettings;
import selection.CrossState;
import selection.LayoutInfo;
import selection.SelectableInfo;
import selection.SelectionAdjuster;
import selection.SelectionRange;
import selection.SelectionUtils;
import serialization.DataEncoder;
import tasks.TaskQueue;
import text.CueParser;
import tracking.Bootstrap;
import transport.Converter;
import transport.Encoding;
import versions.VersionComponent;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.aq_2;
import com.applovin.exoplayer2.e.i.ac_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class CallbackAdapter implements Mapper, SelectionAdjuster, TaskQueue.ErrorHandler, ListenerRegistry.Event,
        ListenerRegistry.IterationCallback, ExtractorCatalog.ExtensionLoader.ConstructorProvider, ExtractorFactory,
        com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, FeatureGate.Callback,
        Converter, EventStore.Step, VersionComponent.VersionReader, Deferred.ReadyHandler, JsonParsing.ObjectParser {
    /**
     * 0 selects apply's capture-result branch, 14 selects the first factory in createExtractors,
     * and 11 selects the first factory in fromBundle. Any other value takes the default branch of
     * each switch.
     */
    public final int mode;

    public CallbackAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        int currentMode = mode;
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public final void accept(Object value) {
        ((com.applovin.exoplayer2.d.g_2.a_2) value).hH();
    }

    @Override
    public final Object apply(Object value) {
        // Mode 0 expects a TotalCaptureResult and always yields Boolean.FALSE. Any other mode
        // expects a Cursor, moves it one row forward and yields column 0 as a Long, or 0L once no
        // row is left. For example, a fresh cursor over a single row holding 42 yields 42 on the
        // first call and 0L on the next.
        switch (mode) {
            case 0: {
                TotalCaptureResult result = (TotalCaptureResult) value;
                int flag = CapturePipeline.Settings.MODE;
                return Boolean.FALSE;
            }
            default: {
                Cursor cursor = (Cursor) value;
                Encoding constant = EventStore.ENCODING;
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
        }
    }

    @Override
    public final void onResult(Object value, FlagBits result) {
        PlayerEventListener listener = (PlayerEventListener) value;
    }

    /**
     * Throws ClassNotFoundException when the extension classes are absent, and returns null only
     * when FlacLibrary.isAvailable() gives anything but Boolean.TRUE. asSubclass makes a
     * FlacExtractor that is not a MediaExtractor fail with ClassCastException, and the returned
     * constructor takes one int.
     */
    @Override
    public final Constructor createFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] constants = ExtractorCatalog.extractorOrder;
        // Only available when the optional FLAC extension is bundled and its native library loaded
        return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke((Object) null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(MediaExtractor.class).getConstructor(Integer.TYPE) : null;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (mode) {
            case 14:
                return com.applovin.exoplayer2.e.e.d_2.a();
            default:
                return ac_2.a();
        }
    }

    /**
     * Builds a new one-element array on each call, and getDefaultExtractors returns that array
     * while ignoring its uri and map.
     */
    public final MediaExtractor[] createDefaultExtractors() {
        return new MediaExtractor[]{new FormatExtractor()};
    }

    @Override
    public final SelectionRange createSnapshot(LayoutInfo source) {
        SelectableInfo snapshot;
        // currentInfo is read once and the range is anchored at its start and end offsets. The
        // flag is true only for CROSSED, and the raw range then goes with the same source into
        // SelectionUtils.adjust, whose result is returned.
        return SelectionUtils.adjust(new SelectionRange((snapshot = source.currentInfo).anchorAt(snapshot.startOffset), snapshot.anchorAt(snapshot.endOffset), snapshot.crossStatus() == CrossState.CROSSED), source);
    }

    @Override
    public final ExtractorFactory asListener(boolean enabled) {
        return this;
    }

    @Override
    public final MediaExtractor[] getDefaultExtractors(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (mode) {
            case 11:
                return ab_2.e_2.a(bundle);
            default:
                return aq_2.a(bundle);
        }
    }

    @Override
    public final void onError(Exception error) {
    }

    @Override
    public final void onEvent(Provider event) {
    }

    /**
     * Consumes exactly one JSON object. Only filename and contents are read, any other key's value
     * is skipped, and a repeated key overwrites the earlier value.
     */
    @Override
    public final Object parseFileEntry(JsonReader reader) throws IOException {
        DataEncoder logger = JsonParsing.ENCODER;
        reader.beginObject();
        String filename = null;
        byte[] contents = null;

        while (reader.hasNext()) {
            String name = reader.nextName();
            name.getClass();
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                    continue;
                }

                // Malformed Base64 text makes Base64.decode throw IllegalArgumentException before
                // this null check is reached.
                contents = Base64.decode(reader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                filename = reader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            }
        }

        reader.endObject();
        String missing;
        // Each absent field adds its name with a leading space. An object with neither field fails
        // with Missing required properties: filename contents, and one lacking only contents ends
        // in contents.
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }

        if (contents == null) {
            missing = missing.concat(" contents");
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        } else {
            return new FileEntry(filename, contents);
        }
    }

    /**
     * Casts value to Playback.Listener and hands it a new ExoPlaybackException whose cause is a
     * freshly made ExoTimeoutException.
     */
    @Override
    public final void invoke(Object value) {
        Playback.Listener player = (Playback.Listener) value;
        int constant = PlayerImpl.config;
        ExoTimeoutException timeout = new ExoTimeoutException(1);
        player.onPlayerError(new ExoPlaybackException(2, timeout, 1003));
    }

    /**
     * Returns the target SDK level as a decimal string, so 34 gives "34", or an empty string when
     * the context has no ApplicationInfo.
     */
    @Override
    public final String getTargetSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Acts only when enabled is true and ExceptionLogger has not disabled Bootstrap. An Exception
     * while getting the executor or submitting EventTask(1) stops at the inner catch, and any
     * other Throwable reaches ExceptionLogger.handleThrowable.
     */
    @Override
    public final void onEnabled(boolean enabled) {
        if (enabled) {
            Bootstrap instance = Bootstrap.INSTANCE;
            if (!ExceptionLogger.isDisabled(Bootstrap.class)) {
                try {
                    try {
                        SdkSettings.executor().execute(new EventTask(1));
                    } catch (Exception e) {
                        Diagnostics unused = Diagnostics.INSTANCE;
                        SdkSettings manager = SdkSettings.INSTANCE;
                    }
                } catch (Throwable e) {
                    ExceptionLogger.handleThrowable(Bootstrap.class, e);
                }
            }
        }
    }

    @Override
    public final ExtractorFactory withParserFactory(CueParser.Factory factory) {
        return this;
    }
}
