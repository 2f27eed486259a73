/*
 * Wraps a Bitmap and its timestamp so the graph's packet creator can turn it into a zzhx packet.
 * Only an ARGB_8888 bitmap is handed over: any other config is first copied into a new ARGB_8888
 * bitmap.
 */
package mediapipe.runner;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhn;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;

/**
 * Wraps a {@link Bitmap} for use in a MediaPipe graph, at a given timestamp.
 *
 */
public final class BitmapPacket implements InputPacket {
    
    public final Bitmap bitmap;
    public final long timestamp;
    
    public BitmapPacket(final long timestamp, final Bitmap bitmap) {
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }
    
    @Override
    public final zzhx createPacket(final zzhn zzhn) {
        final Bitmap bitmap = this.bitmap;
        // A bitmap in any other config is copied to a new ARGB_8888 bitmap that keeps the source's
        // mutability, and the original is left unchanged. The message is logged only when debug
        // logging (level 3) is enabled for the tag.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            if (Log.isLoggable("MediaPipeInputBitmap", 3)) {
                Log.d("MediaPipeInputBitmap", "Input bitmap is not ARGB_8888 config. Converting it to ARGB_8888 from " + bitmap.getConfig());
            }
            return zzhn.zza(bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable()));
        }
        return zzhn.zza(bitmap);
    }
    
    @Override
    public final long getTimestamp() {
        return timestamp;
    }
}
