/*
 * Holds a raw ByteBuffer with its pixel width, height and timestamp, and passes all three to the
 * packet creator when the graph asks for a packet.
 */
package mediapipe.runner;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhn;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;

import java.nio.ByteBuffer;

/**
 * Wraps an {@link ByteBuffer} for use in a MediaPipe graph, at a given timestamp.
 *
 */
public final class ByteBufferPacket implements InputPacket {
    
    public final ByteBuffer buffer;
    public final int width;
    public final int height;
    public final long timestamp;
    
    public ByteBufferPacket(final int width, final int height, final ByteBuffer buffer, final long timestamp) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }
    
    @Override
    public zzhx createPacket(final zzhn zzhn) {
        // Width and height travel with the buffer because the buffer alone does not carry its
        // dimensions. Nothing here checks that its size matches them.
        return zzhn.zzf(buffer, width, height);
    }
    
    @Override
    public long getTimestamp() {
        return timestamp;
    }
    
}
