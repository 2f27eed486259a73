/*
 * Abstract settings that GraphRunner.load reads: the context that supplies assets, the graph file
 * to parse, the output streams to watch, and optional asset and side-packet maps, which are
 * skipped when null.
 */
package mediapipe.runner;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

import xl.ContextHolder;

/**
 * GraphOptions configure the graph used by a {@link GraphRunner}.
 *
 */
@KeepForSdk
public abstract class GraphOptions {
    
    public abstract ContextHolder getContextWrapper();

    public abstract String getGraphFileName();

    public abstract List getInputStreamNames();

    public abstract List getOutputStreamNames();

    public abstract Map getAssetMap();

    public abstract Map getInputSidePackets();
    
}
