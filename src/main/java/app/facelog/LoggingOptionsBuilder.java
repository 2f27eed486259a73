/*
 * Mutable builder whose build() turns a fully set name, flag and event type into a LoggingOptions,
 * or reports each missing property.
 */
package app.facelog;

import com.google.android.gms.internal.mlkit_vision_face.zzns;

public final class LoggingOptionsBuilder extends zzns {

    public boolean enableFirelog;
    public int firelogEventType;
    // bit 0: enableFirelog set, bit 1: firelogEventType set
    public byte initBits;
    public String libraryName;

    public final LoggingOptions build() {
        // Both bits must be set (value 3) and the name must be non-null. Example: initBits 1 with
        // a null name throws "Missing required properties: libraryName firelogEventType".
        if (this.initBits == (byte) 3) {
            String str = this.libraryName;
            if (str != null) {
                return new LoggingOptions(str, this.enableFirelog, this.firelogEventType);
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (this.libraryName == null) {
            stringBuilder.append(" libraryName");
        }
        if ((this.initBits & 1) == 0) {
            stringBuilder.append(" enableFirelog");
        }
        if ((this.initBits & 2) == 0) {
            stringBuilder.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(stringBuilder.toString()));
    }
}
