/*
 * Bundles many small callback implementations into one class. Each interface method casts the
 * single target to the type it expects and forwards to it. apply() and invoke() serve several
 * kinds, so they switch on kind to pick the behaviour. A creator must pair each kind with the
 * matching target type, since nothing checks the pairing before a cast fails.
 */
package app.callbacks2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import activityresult.ActivityResultData;
import activityresult.ResultCallback;
import app.mediation.PlayerEventListener;
import app.session.AppComponents;
import app.session.MapScreen;
import app.session.SnapshotStore;
import app.camera.CameraUseCaseHolder;
import cameraprovider.CameraProviderHolder;
import capture.CaptureChain;
import cctmodel.BatchedLogRequest;
import cctmodel.LogResponse;
import clientmetrics.LogEventDropped;
import colorspace.DoubleOperator;
import colorspace.TransferCurve;
import contexts.ContextHelper;
import crashlogging.CrashLogger;
import crashreports.ReportRecord;
import crashreports.ReportSender;
import dispatch.MapSnapshotHandler;
import dispatch.ProcessorSurface;
import encodings.Encoding;
import eventing.EventSource;
import eventstore.EventStore;
import functional.Mapper;
import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonEncoderWrapper;
import jsonencoding.JsonObjectEncoderContext;
import listeners.ListenerRegistry;
import logging.TransportLog;
import player.MediaPlayerApi;
import playerimpl.PlaybackSnapshot;
import playerimpl.PlayerImpl;
import preconditions.AssertionUtils;
import screens.ResultScreen;
import transport.TransportBackend;

public final class MultiCallbackWrapper implements Mapper, CaptureChain.Transform, androidx.camera.core.f_2.i_2.b_2, DoubleOperator, androidx.fragment.app.d0_2, ListenerRegistry.Event, EventSource.Callback, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, ResultCallback, EventStore.Operation, Continuation, GoogleMap.SnapshotReadyCallback {
    /**
     * Picks the branch in apply() and invoke(); methods without a switch ignore it.
     */
    public final int kind;
    /**
     * The single object every method casts and acts on. A type that does not match the called
     * method causes ClassCastException.
     */
    public final Object target;

    public MultiCallbackWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback
    public final void onSnapshotReady(Bitmap bitmap) {
        ((MapSnapshotHandler) ((MapScreen.Listener) this.target)).getClass();
        AppComponents.getInstance().sessionState.getClass();
        SnapshotStore.snapshot = bitmap;
    }

    @Override
    public final Object apply(Object obj) {
        // Checked exceptions from the network calls are rethrown unchecked.
        try {
            // The default label is written second, but Java uses it only when no case matches. It
            // therefore handles every kind except 0, 3 and 12.
            switch (this.kind) {
                case 0:
                    AdController adController = (AdController) this.target;
                    Void ignored = (Void) obj;
                    CaptureSessionHandle capturePipeline = adController.captureSession;
                    // Starting is allowed only from SESSION_INITIALIZED; any other state fails the
                    // check, with the state in the message.
                    AssertionUtils.checkState(adController.state == AdController.SessionState.SESSION_INITIALIZED, "Invalid state state:" + adController.state);
                    List<DeferrableSurface> surfaces = adController.sessionConfig.b();
                    ArrayList arrayList = new ArrayList();
                    // Every configured surface must be a ProcessorSurface; a surface of any other
                    // type fails the check before the request processor is built.
                    for (DeferrableSurface deferrableSurface : surfaces) {
                        AssertionUtils.checkState(deferrableSurface instanceof ProcessorSurface, "Surface must be SessionProcessorSurface");
                        arrayList.add((ProcessorSurface) deferrableSurface);
                    }
                    adController.requestProcessor = new SurfaceRequestProcessor(capturePipeline, arrayList);
                    adController.sessionProcessor.e();
                    // The state moves to ON_CAPTURE_SESSION_STARTED first. Then the options and
                    // capture configs saved in the pending fields are replayed.
                    adController.state = AdController.SessionState.ON_CAPTURE_SESSION_STARTED;
                    androidx.camera.core.impl.q_2 pendingOptions = adController.pendingOptions;
                    if (pendingOptions != null) {
                        adController.applyOptions(pendingOptions);
                    }
                    if (adController.pendingCaptureConfigs != null) {
                        adController.issueCaptureRequests(adController.pendingCaptureConfigs);
                        // Clearing the list after issuing it keeps a later start from sending the
                        // same capture requests again.
                        adController.pendingCaptureConfigs = null;
                    }
                    return null;
                default:
                    EventStore eventStore = (EventStore) this.target;
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = EventStore.defaultEncoding;
                    eventStore.getClass();
                    // Each row supplies an int in column 0 and a string in column 1, recorded as
                    // one dropped event with reason MESSAGE_TOO_OLD. An empty cursor records
                    // nothing.
                    while (cursor.moveToNext()) {
                        int i = cursor.getInt(0);
                        String string = cursor.getString(1);
                        eventStore.recordDroppedEvent(i, LogEventDropped.Reason.MESSAGE_TOO_OLD, string);
                    }
                    return null;
                case 3:
                    Context context = (Context) this.target;
                    CameraUseCaseHolder cameraUseCaseHolder = (CameraUseCaseHolder) obj;
                    CameraProviderHolder provider = CameraProviderHolder.instance;
                    // The holder is stored on the shared provider singleton before the context is
                    // resolved, and that same singleton is returned as the result.
                    provider.cameraHolder = cameraUseCaseHolder;
                    ContextHelper.resolve(context);
                    provider.getClass();
                    return provider;
                case 12:
                    TransportBackend transportBackend = (TransportBackend) this.target;
                    TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) obj;
                    transportBackend.getClass();
                    URL url = request.url;
                    String tag = TransportLog.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend. Redirects are not followed, so 301, 302 and 307 reach the
                    // code below together with their Location header.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(transportBackend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is added only when the request carries a key.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Resources close in reverse order, so the gzip trailer is written before the
                    // raw stream closes, and both close before getResponseCode() is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        JsonEncoderWrapper dataEncoder = transportBackend.dataEncoder;
                        BatchedLogRequest requestBody = request.requestBody;
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(gZIPOutputStream);
                        BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                        JsonEncoderConfig config = dataEncoder.config;
                        JsonObjectEncoderContext encoderContext = new JsonObjectEncoderContext(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                        encoderContext.write(requestBody);
                        encoderContext.finish();
                        // The buffered JSON writer sits above the gzip stream. flush() pushes its
                        // text down, because closing the gzip stream does not flush the writers
                        // wrapped around it.
                        encoderContext.jsonWriter.flush();
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLog.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e2) {
                        TransportLog.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new TransportBackend.HttpResponse(400, null, 0L);
                    }
                    // From here on, failures are not turned into status codes; they leave apply()
                    // unchanged through rethrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    Integer num = responseCode;
                    String statusTag = TransportLog.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", num));
                    }
                    TransportLog.logDebug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    TransportLog.logDebug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // A redirect returns its Location header parsed as a URL, with zero wait. Any
                    // other non-200 code returns only the code.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new TransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    } else if (responseCode != 200) {
                        return new TransportBackend.HttpResponse(responseCode, null, 0L);
                    } else {
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            // Only a 200 carries a server wait, taken from nextRequestWaitMillis
                            // in the parsed response.
                            return new TransportBackend.HttpResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestWaitMillis);
                        }
                    }
            }
        } catch (Throwable thrown) {
            // rethrow lets a checked exception such as IOException escape apply() without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void b(Bundle bundle, String str) {
        Function2 function2 = (Function2) this.target;
        // The arguments are forwarded in the opposite order, string first and bundle second.
        function2.invoke(str, bundle);
    }

    @Override
    public final void onResult(Object obj) {
        Function1 function1 = (Function1) this.target;
        int i = ResultScreen.requestCode;
        // The raw result is cast to ActivityResultData before invoking; any other type throws
        // ClassCastException.
        function1.invoke((ActivityResultData) obj);
    }

    @Override
    public final double applyAsDouble(double x) {
        double pow;
        // A two-piece curve split at e: from e upward it returns (b·x + c)^a + f, and below e the
        // straight line d·x + g. For example, with a=2, b=1, c=0, f=0, e=0.5, d=0.5 and g=0, x=0.8
        // gives 0.64 and x=0.2 gives 0.1.
        TransferCurve curve = (TransferCurve) this.target;
        double scale = curve.b;
        // An x exactly equal to e takes the power branch.
        if (x >= curve.e) {
            double scaled = scale * x;
            double offset = curve.c;
            pow = Math.pow(scaled + offset, curve.a) + curve.f;
        } else {
            double linearSlope = curve.d;
            pow = (linearSlope * x) + curve.g;
        }
        return pow;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 6 reports the snapshot's playbackError to the listener, kind 7 only null-checks the
        // listener, and any other kind passes target and listener to the static method P.
        switch (this.kind) {
            case 6:
                PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) this.target;
                MediaPlayerApi.Listener listener = (MediaPlayerApi.Listener) obj;
                int i = PlayerImpl.playerCount;
                listener.onPlayerErrorChanged(playbackSnapshot.playbackError);
                return;
            case 7:
                ((PlayerEventListener) obj).getClass();
                return;
            default:
                com.applovin.exoplayer2.a.a_2.P((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
                return;
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        // Passes the target and the new display to the static method a on the target's class.
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.target, display);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ((ReportSender) this.target).getClass();
        // getResult() is read only after isSuccessful(), because a failed task has no result to
        // return.
        if (task.isSuccessful()) {
            ReportRecord record = (ReportRecord) task.getResult();
            CrashLogger logger = CrashLogger.DEFAULT;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + record.getSessionId());
            // The report file is deleted only after a successful enqueue. A failed delete is
            // logged as a warning, but the result stays true.
            File file = record.getReportFile();
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return true;
        }
        // On failure the file stays on disk and false is returned, with the task's exception
        // attached to the warning.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }

    /**
     * The cast to the type variable T is erased, so the original throwable is thrown as it is,
     * checked or not. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
