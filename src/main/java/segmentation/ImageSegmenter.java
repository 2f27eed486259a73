/*
 * Runs on-device image segmentation through a MediaPipe graph held in a GraphRunner. initialize
 * builds and loads the runner once, with two named side packets; segment turns each InputFrame
 * into a bitmap or direct byte-buffer packet, sends a sequence-id packet and then the frame, and
 * wraps the graph output in a SegmentationMask; close releases the runner. The runner, the
 * sequence counter and the firstFrame flag are shared state, so segment must follow initialize and
 * fails once the runner is closed. Graph runs are timed and reported through logMetrics, while
 * load and close go through logEvent.
 */
package segmentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;

import app.platform.LoggingHelpers;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhr;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhw;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhz;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzis;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzav;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzdp;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzny;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zznz;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzoa;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzob;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqo;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqq;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzqu;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzte;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zztg;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzth;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzti;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zztj;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.mediapipe.utils.ImageConvertNativeUtils;

import common.BackgroundExecutor;
import common.ModelTask;
import common.SdkContext;
import common.SharedExecutors;

import input.InputFrame;

import mediapipe.output.OutputConverter;
import mediapipe.output.SegmentationOutput;
import mediapipe.runner.BitmapPacket;
import mediapipe.runner.BoolPacket;
import mediapipe.runner.ByteBufferPacket;
import mediapipe.runner.FloatPacket;
import mediapipe.runner.GraphConfig;
import mediapipe.runner.GraphRunner;
import mediapipe.runner.GraphState;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import options.SegmenterOptions;

import segmentationapi.SegmentationMask;

import visioncommon.BitmapConversions;
import visioncommon.ImageMetrics;

@SuppressLint("RestrictedApi")
public final class ImageSegmenter extends ModelTask {

    /**
     * Shared ImageMetrics instance that InferenceMetadata uses to measure frame size for logging.
     */
    public static final ImageMetrics FRAME_HELPER = ImageMetrics.INSTANCE;

    /**
     * Null until initialize creates a runner, and null again after close; segment fails its null
     * check while it is unset.
     */
    public GraphRunner graphRunner;
    /**
     * Reported with every metric; true from construction or close until the first successful
     * segment.
     */
    public boolean firstFrame = true;
    /**
     * Sent to the graph as the "seq_id" packet with each frame; bumped once per graph load and,
     * when options.mode is 2, once per frame as well.
     */
    public int sequenceId = 0;
    public final SdkContext component;
    public final SegmenterOptions options;
    /**
     * Logging form of the options, computed once here and attached to every load, close and
     * inference record.
     */
    public final zzqu metadata;
    public final zztg metricsLogger;
    /**
     * Telemetry sender built from the app Context; its lock guards the 30-minute send gate in
     * logMetrics.
     */
    public final zzti telemetry;


    public ImageSegmenter(SdkContext component, SegmenterOptions options, zztg metricsLogger) {
        this.component = component;
        this.options = options;
        metadata = LoggingHelpers.toLoggingOptions(options);
        this.metricsLogger = metricsLogger;
        Context context = component.getContext();
        telemetry = new zzti(context);
    }

    @Override
    public final synchronized void initialize() throws MlKitException {
        GraphRunner graphRunner = this.graphRunner;
        if (graphRunner == null) {
            // Each new load moves to a new sequence id, so the id sent after a close and
            // re-initialize differs from the one before.
            sequenceId++;
            logEvent(zzoa.ON_DEVICE_SEGMENTATION_LOAD);
            // Side packets keyed by name, passed with the "input_frames" input and "output_frames"
            // output stream names to the graph config.
            HashMap packetsProvider = new HashMap<>();
            Objects.requireNonNull(this.options);
            packetsProvider.put(
                    "combine_with_previous_ratio",
                    new FloatPacket());
            Objects.requireNonNull(options);
            packetsProvider.put(
                    "use_optimal_output_mask_size",
                    new BoolPacket());
            GraphConfig graphConfig = new GraphConfig(component,
                    zzav.v("input_frames"),
                    zzav.v("output_frames"),
                    packetsProvider);
            GraphRunner graphRunner2 = new GraphRunner(graphConfig);
            // Stored before load runs; segment calls load again whenever the runner's graphState
            // is still null.
            this.graphRunner = graphRunner2;
            graphRunner2.load();
        }
    }

    @Override
    public final synchronized void close() {
        if (graphRunner != null) {
            GraphRunner graphRunner = this.graphRunner;
            graphRunner.close();
            this.graphRunner = null;
            this.logEvent(zzoa.ON_DEVICE_SEGMENTATION_CLOSE);
        }
        // Reset even when no runner existed, so the next successful frame after reopening is
        // reported as a first frame.
        this.firstFrame = true;
    }

    @Override
    public final Object segment(InputFrame image) throws MlKitException {

        Bitmap inputBitmap;
        // Wall-clock start in milliseconds, used for the latency that logMetrics reports.
        long startTime = SystemClock.elapsedRealtime();
        byte[] dataCopy = ImageConvertNativeUtils.a(image);
        int width = image.width;
        int height = image.height;
        if (image.rotation / 90 % 2 == 1) {
            // 90 and 270 degree rotations swap width and height
            width = image.height;
            height = image.width;
        }

        // Divided by 1000 to microseconds and used as the timestamp of both the seq_id and frame
        // packets, e.g. 5,000,000,000 ns becomes 5,000,000.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object inputPacket;
        // A null result falls back to building an upright Bitmap from the frame; otherwise the
        // bytes are copied into a direct buffer of the same length.
        if (dataCopy == null) {
            Bitmap bitmap = image.bitmap;
            if (bitmap != null) {
                // Bitmap paths rotate using the frame's unswapped width and height.
                inputBitmap = BitmapConversions.toUpright(bitmap, image.rotation, image.width, image.height);
            } else {
                int format = image.format;
                switch (format) {
                    case -1:
                        Bitmap sourceBitmap = image.bitmap;
                        Preconditions.checkNotNull(sourceBitmap);
                        inputBitmap = BitmapConversions.toUpright(sourceBitmap, image.rotation, image.width, image.height);
                        break;
                    case 17:
                        ByteBuffer nv21Buffer = image.buffer;
                        Preconditions.checkNotNull(nv21Buffer);
                        int nv21Width = image.width;
                        int nv21Height = image.height;
                        int nv21Rotation = image.rotation;
                        byte[] array;
                        // The backing array is used directly only when it exists and starts at
                        // offset 0; otherwise the buffer is rewound and limit() bytes are copied
                        // from position 0.
                        if (!nv21Buffer.hasArray() || nv21Buffer.arrayOffset() != 0) {
                            ((Buffer) nv21Buffer).rewind();
                            array = new byte[nv21Buffer.limit()];
                            nv21Buffer.get(array, 0, array.length);
                        } else {
                            array = nv21Buffer.array();
                        }
                        byte[] jpeg;
                        // The NV21 bytes are encoded to JPEG and decoded back so BitmapFactory
                        // yields a Bitmap, which is then rotated upright using its decoded size.
                        jpeg = BitmapConversions.nv21ToJpeg(nv21Width, nv21Height, array);
                        Bitmap decoded =
                                BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                        inputBitmap = BitmapConversions.toUpright(decoded, nv21Rotation, decoded.getWidth(), decoded.getHeight());
                        break;
                    case 35:
                        // no conversion for this format; always fails
                        Preconditions.checkNotNull(null);
                        throw null;
                    case 842094169:
                        ByteBuffer yv12Buffer = image.buffer;
                        Preconditions.checkNotNull(yv12Buffer);
                        int yv12Width = image.width;
                        int yv12Height = image.height;
                        int yv12Rotation = image.rotation;
                        // Converted to NV21 first, then follows the same JPEG encode, decode and
                        // rotate steps as the NV21 case.
                        byte[] yv12Jpeg = BitmapConversions.nv21ToJpeg(yv12Width, yv12Height,
                                BitmapConversions.yv12ToNv21(yv12Buffer, true).array());
                        Bitmap yv12Decoded = BitmapFactory.decodeByteArray(
                                yv12Jpeg,
                                0,
                                yv12Jpeg.length);
                        inputBitmap = BitmapConversions.toUpright(yv12Decoded, yv12Rotation, yv12Decoded.getWidth(), yv12Decoded.getHeight());
                        break;
                    default:
                        // Any other format code, such as 16, fails with error code 13.
                        throw new MlKitException("Unsupported image format", 13);
                }
            }
            inputPacket = new BitmapPacket(elapsedRealtimeNanos / 1000L, inputBitmap);
        } else {
            // The rewind after put moves the position back to 0 so readers start at the first byte
            // rather than past the last.
            ByteBuffer buffer = ByteBuffer.allocateDirect(dataCopy.length);
            buffer.put(dataCopy);
            ((Buffer) buffer).rewind();
            // Only this path passes the rotation-swapped width and height.
            inputPacket = new ByteBufferPacket(width, height, buffer, elapsedRealtimeNanos / 1000L);
        }

        // In mode 2 each frame gets a new sequence id; in other modes the id stays at the value
        // set by the last initialize.
        if (this.options.mode == 2) {
            this.sequenceId++;
        }

        final GraphRunner graphRunner = this.graphRunner;
        Preconditions.checkNotNull(graphRunner);
        // Read after any increment so the seq_id packet carries this frame's id.
        int sequenceId = this.sequenceId;
        zzhz graphSession;
        // Fails once the runner's closed flag is set, before any packet is created.
        if (graphRunner.closed.get()) {
            throw new MlKitException("close() already called, can't send any more inputs.", 13);
        }

        // Loads the graph if it is still unloaded at this point.
        if (graphRunner.graphState == null) {
            graphRunner.load();
        }

        GraphState graphState = graphRunner.graphState;
        Preconditions.checkNotNull(graphState);
        graphSession = graphState.packetCreator;

        Preconditions.checkNotNull(graphSession);
        // Packet holding the sequence id, sent on the "seq_id" stream with the same microsecond
        // timestamp as the frame.
        zzhx optionsPacket = graphSession.zzd(sequenceId);

        try {
            zzhr graph = graphState.graph;
            Preconditions.checkNotNull(graph);
            graph.zzc("seq_id", optionsPacket, elapsedRealtimeNanos / 1000L);

        } catch (zzhw error) {
            // On a send failure the packet gets zze() before the error is wrapped.
            optionsPacket.zze();
            Log.e("g", "Mediapipe error: ", error);
            // A null message becomes the text "null" through String.valueOf, so the bare prefix is
            // used only for an empty message; either way the caller sees MlKitException code 13.
            String detail = String.valueOf(error.getMessage());
            String message;
            if (detail.length() != 0) {
                message = "Mediapipe failed with message: ".concat(detail);
            } else {
                message = new String("Mediapipe failed with message: ");
            }
            throw new MlKitException(message, 13);
        }

        try {
            final GraphRunner graphRunner1 = this.graphRunner;
            Preconditions.checkNotNull(graphRunner1);
            // Wraps the frame packet as the graph input; the closed check and lazy load are
            // repeated for this second send.
            com.google.android.gms.internal.mlkit_vision_segmentation_bundled.a_2 packetsMap = zzav.v(inputPacket);
            OutputConverter outputConverter = new OutputConverter();
            if (graphRunner1.closed.get()) {
                throw new MlKitException("close() already called, can't send any more inputs.", 13);
            }

            if (graphRunner1.graphState == null) {
                graphRunner1.load();
            }
            // Trace span around the graph run; it is closed on success and on failure, and an
            // error while closing is attached to the original one as suppressed.
            zzis trace = zzis.d("MediaPipeGraphRunner#run");
            trace.a();

            Object runned;
            try {
                final GraphState graphState1 = graphRunner1.graphState;
                Preconditions.checkNotNull(graphState1);
                runned = graphState1.run(packetsMap, outputConverter);
            } catch (Throwable th) {
                try {
                    trace.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }

            trace.close();
            // The cast relies on the OutputConverter passed to run producing a SegmentationOutput.
            SegmentationOutput runnedProcessResult = (SegmentationOutput) runned;
            // Logged before firstFrame is cleared, so the first success is reported as a first
            // frame.
            this.logMetrics(startTime, zznz.NO_ERROR, image);
            this.firstFrame = false;
            return new SegmentationMask(runnedProcessResult);
        } catch (MlKitException e) {
            logMetrics(startTime, zznz.MEDIAPIPE_ERROR, image);
            throw e;
        }
    }


    /**
     * Reports one inference three ways: an inference event built from InferenceMetadata, a detail
     * event queued on the background executor, and a telemetry record.
     */
    public final void logMetrics(long startTime, zznz errorCode, InputFrame frame) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        InferenceMetadata inferenceMetadata = new InferenceMetadata(this, elapsedRealtime, errorCode, frame);
        zztg logger = this.metricsLogger;
        zzoa eventCode = zzoa.UNKNOWN_EVENT;
        logger.getClass();
        zzoa inferenceEvent = zzoa.ON_DEVICE_SEGMENTATION_INFERENCE;
        long now = SystemClock.elapsedRealtime();
        // Only when logger.d passes for this event and time is the time stored and
        // InferenceMetadata.a() called to build the record.
        if (logger.d(inferenceEvent, now)) {
            logger.i.put(inferenceEvent, now);
            logger.b(inferenceMetadata.a(), inferenceEvent, logger.c());
        }
        zzdn details = new zzdn();
        details.c = this.metadata;
        details.a = errorCode;
        details.b = this.firstFrame;
        zzdp detailsEvent = new zzdp(details);
        Object sharedExecutors = SharedExecutors.DEFAULT;
        // Queued on BackgroundExecutor, so the detail event and its latency are sent off the
        // caller's thread.
        BackgroundExecutor.INSTANCE.execute(new zzte(this.metricsLogger, detailsEvent, elapsedRealtime));

        long currentTimeMillis = System.currentTimeMillis();

        // Start time is rebuilt from the wall clock as now minus latency, e.g. now 1,000,000 ms
        // with 40 ms latency gives 999,960 ms.
        MethodInvocation methodInvocation = new MethodInvocation(24314, errorCode.a, 0, currentTimeMillis - elapsedRealtime, currentTimeMillis, null, null, 0, -1);
        zzti telemetryLogger = this.telemetry;

        synchronized (telemetryLogger) {
            AtomicLong atomicLong = telemetryLogger.b;
            // A stored value of -1 opens the gate at once; otherwise more than 1,800,000 ms must
            // have passed since the stored time.
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            // send at most once every 30 minutes
            if (atomicLong.get() == -1 || elapsedRealtime2 - telemetryLogger.b.get() > TimeUnit.MINUTES.toMillis(30L)) {
                // Sends a TelemetryData holding this one invocation; the failure listener receives
                // the time at which this send was attempted.
                telemetryLogger.a.e(new TelemetryData(0, Arrays.asList(new MethodInvocation[]{methodInvocation}))).addOnFailureListener(new zzth(telemetryLogger, elapsedRealtime2));
            }
        }
    }


    /**
     * Logs a plain event, used for load and close: the thick type plus the options metadata, with
     * no timing or frame data.
     */
    public final void logEvent(final zzoa eventCode) {
        zzob zzobVar = new zzob();
        zzobVar.c = zzny.TYPE_THICK;
        zzqo zzqoVar = new zzqo();
        zzqoVar.c = this.metadata;
        zzobVar.d = new zzqq(zzqoVar);
        zztj event = new zztj(zzobVar, 0);
        zztg logger = this.metricsLogger;
        logger.b(event, eventCode, logger.c());
    }
}
