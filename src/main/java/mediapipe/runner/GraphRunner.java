/*
 * Runs one MediaPipe graph from setup to shutdown. load() reads the graph config file named by
 * GraphOptions from the app assets, parses it, builds the graph, registers assets, side packets
 * and an output callback, then starts it; close() stops and releases it. Both methods share the
 * GraphState in graphState, which is null before load() and again after close(). The closed flag
 * makes close() final: once it is set, load() throws. Repeated load() calls before close() return
 * without rebuilding.
 */
package mediapipe.runner;

import android.content.res.AssetManager;
import android.util.Log;

import app.runtime.OutputPacketCallback;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzeh;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzfy;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzge;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzgh;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzgn;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhm;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhn;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhr;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhw;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zziu;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzkf;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzko;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzlh;
import com.google.mlkit.common.MlKitException;
import com.google.research.xeno.effect.AssetRegistry;
import com.google.research.xeno.effect.AssetRegistryService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads a MediaPipe graph described by {@link GraphOptions}, starts it and shuts it down on close.
 */
@KeepForSdk
public final class GraphRunner {
    
    /**
     * Set by close() and never cleared in this class, so a closed runner cannot be loaded again.
     */
    public final AtomicBoolean closed;
    /**
     * Null until load() and again after close(). load() treats a non-null value as already loaded.
     */
    public GraphState graphState;
    public final GraphOptions options;
    
    @KeepForSdk
    public GraphRunner(final GraphOptions options) {
        this.options = options;
        closed = new AtomicBoolean(false);
    }
    
    @KeepForSdk
    public final void close() {
        // Set before any teardown, so a load() that comes later fails with code 13 instead of
        // building a new graph.
        closed.set(true);
        GraphState state = graphState;
        if (state != null) {
            // getAndSet(false) lets only the call that finds the graph started run the shutdown
            // steps. A second close() finds false and only clears the field.
            if (state.started.getAndSet(false)) {
                try {
                    zziu.a();
                    zziu.a();
                    // Builds a per-node timing summary when the flag is set.
                    if (Boolean.parseBoolean("")) {
                        Preconditions.i(state.graph);
                        ArrayList items = state.graph.zzb().a();
                        Collections.sort(items, StreamNameComparator.INSTANCE);
                        // total sums r() over the entries that pass the same o() > 0 and p() > 0
                        // test used in the table loop, so each row's percent is a share of that
                        // sum.
                        long total = 0L;
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            final zzfy o = (zzfy)iterator.next();
                            if (o.q().o() > 0) {
                                if (o.q().p() <= 0L) {
                                    continue;
                                }
                                total += o.q().r();
                            }
                        }
                        StringBuilder sb = new StringBuilder("\n\t\t\t\tPercent\tCount\tAvgProcessUs\n--------------------------------------------------------------------");
                        iterator = items.iterator();
                        while (iterator.hasNext()) {
                            final zzfy stats = (zzfy)iterator.next();
                            sb.append("\n").append(stats.r()).append(":\n\t\t\t\t");
                            if (stats.q().o() > 0 && stats.q().p() > 0L) {
                                Preconditions.k(stats.q().q() == 1L);
                                final long r = stats.q().r();
                                final long p2 = stats.q().p();
                                final Locale us = Locale.US;
                                // Integer percent of total: r = 250 with total = 1000 gives 25.
                                // The three appended values fill the Percent, Count and
                                // AvgProcessUs columns of the header, the last being r / p2, for
                                // example 250 / 5 = 50.
                                final long n = 100L * r / total;
                                sb.append(n + "\t" + p2 + "\t" + r / p2);
                            }
                            else {
                                sb.append("---");
                            }
                        }
                        zziu.a();
                    }
                    Preconditions.i(state.graph);
                    state.graph.zzf();
                    Preconditions.i(state.graph);
                    state.graph.zzm();
                }
                catch (zzhw obj2) {
                    Log.e("g", "Mediapipe error: ", obj2);
                }
                // Kept in its own try so zzl() still runs when zzf() or zzm() throws zzhw. Both
                // errors are only logged, so close() never rethrows them.
                try {
                    Preconditions.i(state.graph);
                    state.graph.zzl();
                }
                catch (zzhw zzhw3) {
                    Log.e("g", "Mediapipe error: ", zzhw3);
                }
            }
            // Cleared whether or not the graph had been started.
            graphState = null;
        }
    }
    
    @KeepForSdk
    public final void load() throws MlKitException {
        // Every MlKitException that load() throws uses error code 13.
        if (closed.get()) {
            throw new MlKitException("close() already called, can't call load().", 13);
        }
        // An earlier load() already set up the state, so this call does nothing.
        if (graphState != null) {
            return;
        }
        final GraphState graphState = new GraphState(options);
        this.graphState = graphState;
        zzhr graph;
        try {
            zzhm.zza(options.getContextWrapper().getContext());
            zzgh graphConfig;
            try {
                AssetManager assets = options.getContextWrapper().getContext().getAssets();
                String graphFileName = options.getGraphFileName();
                byte[] bytes;
                try {
                    // A read failure surfaces as an unchecked RuntimeException wrapping the
                    // IOException, not as an MlKitException.
                    InputStream stream = assets.open(graphFileName);
                    bytes = zzeh.a(stream);
                    stream.close();
                }
                catch (IOException e) {
                    throw new RuntimeException(e);
                }
                graphConfig = zzgh.p(bytes, zzkf.b);
            }
            catch (zzlh e) {
                String message = e.getLocalizedMessage();
                // A parse failure with no message yields an empty message rather than null.
                throw new MlKitException(message != null ? message : "", 13);
            }
            zziu.a();
            zziu.a();
            // Rebuilds the graph config with an extra nested config when the flag is set.
            if (Boolean.parseBoolean("")) {
                zzko nestedBuilder = zzgn.o();
                if (!nestedBuilder.b.j()) {
                    nestedBuilder.g();
                }
                zzgn.q((zzgn) nestedBuilder.b);
                zzgn nestedConfig = (zzgn) nestedBuilder.d();
                zzko builder = (zzko) graphConfig.k(null, 5);
                if (!builder.a.equals(graphConfig)) {
                    if (!builder.b.j()) {
                        builder.g();
                    }
                    zzko.c(builder.b, graphConfig);
                }
                zzko configBuilder = (zzge) builder;
                if (!configBuilder.b.j()) {
                    configBuilder.g();
                }
                zzgh.q((zzgh) configBuilder.b, nestedConfig);
                graphConfig = (zzgh) configBuilder.d();
            }
            graph = new zzhr();
            graph.zzg(graphConfig);
            // A null asset map skips registration. Otherwise the map is wrapped in an
            // AssetRegistry and handed to the graph together with an AssetRegistryService.
            Map assetMap = options.getAssetMap();
            if (assetMap != null) {
                AssetRegistry registry = new AssetRegistry(assetMap);
                graph.zzj(new AssetRegistryService(), registry);
            }
        }
        catch (zzhw e) {
            // String.valueOf turns a null message into the text "null", so the message always has
            // a suffix.
            throw new MlKitException("Error loading MediaPipe graph. "
                    .concat(String.valueOf(e.getLocalizedMessage())), 13);
        }
        // These fields are filled in only after the graph is built. If building threw, they stay
        // unset.
        graphState.graph = graph;
        graphState.callbackMap = new ConcurrentHashMap<>();
        graphState.packetCreator = new zzhn(graphState.graph);
        // The messages give the order rule: side packets go in after packetCreator exists and
        // before the start step below.
        Preconditions.l(!graphState.started.get(), "setInputSidePackets must be called before the graph is started");
        Preconditions.l(graphState.packetCreator != null, "setInputSidePackets must be called after packetCreator is created");
        Map sidePackets = options.getInputSidePackets();
        // A null or empty map leaves the graph without side packets.
        if (sidePackets != null && !sidePackets.isEmpty()) {
            HashMap packets = new HashMap<>();
            // Each key must be a String and each value an InputPacket, or the casts throw
            // ClassCastException. Every value becomes a graph packet through the shared
            // packetCreator.
            for (Map.Entry entry : (Set<Map.Entry>) sidePackets.entrySet()) {
                packets.put((String) entry.getKey(), ((InputPacket) entry.getValue()).createPacket(graphState.packetCreator));
            }
            Preconditions.i(graphState.graph);
            graphState.graph.zzi(packets);
        }
        Preconditions.i(graphState.graph);
        graphState.graph.zzd(options.getOutputStreamNames(), new OutputPacketCallback(graphState, 8));
        GraphState current = this.graphState;
        // getAndSet(true) runs zzk() and then zzn() only when this state is not yet marked
        // started. close() sets the flag back to false.
        if (!current.started.getAndSet(true)) {
            Preconditions.i(current.graph);
            current.graph.zzk();
            Preconditions.i(current.graph);
            current.graph.zzn();
        }
    }
}
