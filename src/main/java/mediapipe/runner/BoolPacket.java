package mediapipe.runner;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhn;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;

/**
 * Wraps a boolean for use in a MediaPipe graph, at a given timestamp.
 *
 */
public final class BoolPacket implements InputPacket {

    public final long timestamp;
    
    public final boolean value;
    
    /**
     * Always false at timestamp 0; this type has no other constructor.
     */
    public BoolPacket() {
        value = false;
        timestamp = 0;
    }
    
    @Override
    public zzhx createPacket(final zzhn zzhn) {
        return zzhn.zzb(value);
    }
    
    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
