/*
 * Input packet whose only constructor fixes the float at 0.7 and the timestamp at 0, so every
 * instance yields the same packet.
 */
package mediapipe.runner;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhn;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;

public final class FloatPacket implements InputPacket {
    
    public final long timestamp;
    
    public final float value;
    
    public FloatPacket() {
        value = 0.7f;
        timestamp = 0;
    }
    
    @Override
    public zzhx createPacket(final zzhn zzhn) {
        return zzhn.zzc(value);
    }
    
    @Override
    public long getTimestamp() {
        return timestamp;
    }
    
}
