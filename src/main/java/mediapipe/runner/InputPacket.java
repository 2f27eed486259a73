package mediapipe.runner;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhn;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;

/**
 * Wraps an input packet for consumption by a MediaPipe graph.<br>
 * {@link #createPacket} should return a {@link zzhx}
 * created by the {@link zzhn} provided as argument.<br>
 * See {@link ByteBufferPacket} or {@link BitmapPacket} for examples of usage.<br>
 */
@KeepForSdk
public interface InputPacket {
    
    /**
     * Timestamp the packet carries.
     */
    long getTimestamp();
    
    /**
     * Must build the packet with the given creator, which belongs to the running graph.
     */
    zzhx createPacket(zzhn packetCreator);
    
}
