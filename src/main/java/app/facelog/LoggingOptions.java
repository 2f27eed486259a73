/*
 * Value object with final fields for a library name, a Firelog enable flag and an event type. The
 * fields are read back through zznt's accessors b(), c() and a(), and all three drive equality,
 * hashing and the printed form.
 */
package app.facelog;

import com.google.android.gms.internal.mlkit_vision_face.zznt;

public final class LoggingOptions extends zznt {

    public final int firelogEventType;
    public final boolean enableFirelog;
    public final String libraryName;

    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final int a() {
        return this.firelogEventType;
    }

    @Override
    public final String b() {
        return this.libraryName;
    }

    @Override
    public final boolean c() {
        return this.enableFirelog;
    }

    /**
     * Compares through the zznt accessors, so it can equal any zznt carrying the same three
     * values. A null libraryName would throw NullPointerException here and in hashCode.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof zznt)) {
            return false;
        }
        zznt other = (zznt) object;
        if (!this.libraryName.equals(other.b()) || this.enableFirelog != other.c() || this.firelogEventType != other.a()) {
            return false;
        }
        return true;
    }

    /**
     * 0xF4243 is 1000003, the same multiplier applied between fields. 1231 and 1237 are the values
     * Boolean.hashCode gives for true and false, so equal options hash equally.
     */
    @Override
    public final int hashCode() {
        return ((this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ (this.enableFirelog ? 1231 : 1237)) * 1000003 ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MLKitLoggingOptions{libraryName=");
        stringBuilder = stringBuilder.append(this.libraryName).append(", enableFirelog=");
        stringBuilder = stringBuilder.append(this.enableFirelog).append(", firelogEventType=");
        return androidx.fragment.app.k_2.c(stringBuilder, this.firelogEventType, "}");
    }
}
