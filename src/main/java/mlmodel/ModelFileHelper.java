/*
 * Holds no members. Loading the class only constructs a GmsLogger tagged with the class name, and
 * that logger is not kept.
 */
package mlmodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

@KeepForSdk
public final class ModelFileHelper {
    static {
        new GmsLogger("ModelFileHelper", "");
    }
}
