/*
 * Serializes a zzdr stats object into an ObjectEncoderContext as three named fields: logEventKey,
 * eventCount and inferenceDurationStats. The static initializer builds each FieldDescriptor from a
 * property map that w0_2.h creates for zzcc.class from a new zzby whose a field is 1, 2 or 3,
 * converted by Http2Utils.toProperties. encode reads the zzdr fields a, b and c and adds them
 * under those descriptors in that order, using the descriptors built once at class load.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzdr;
import com.google.android.gms.internal.play_billing.w0_2;
import app.compose.modifier.Http2Utils;
import serialization.FieldDescriptor;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final FieldDescriptor eventCountDescriptor;
    public static final FieldDescriptor inferenceDurationStatsDescriptor;
    public static final FieldDescriptor logEventKeyDescriptor;
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    public InferenceStatsEncoder() {
    }

    static {
        zzby logEventKeyTag = new zzby();
        logEventKeyTag.a = 1;
        HashMap logEventKeyProperties = w0_2.h(zzcc.class, logEventKeyTag.b());
        logEventKeyDescriptor = new FieldDescriptor("logEventKey", Http2Utils.toProperties(logEventKeyProperties));
        zzby eventCountTag = new zzby();
        eventCountTag.a = 2;
        HashMap eventCountProperties = w0_2.h(zzcc.class, eventCountTag.b());
        eventCountDescriptor = new FieldDescriptor("eventCount", Http2Utils.toProperties(eventCountProperties));
        zzby inferenceDurationStatsTag = new zzby();
        inferenceDurationStatsTag.a = 3;
        HashMap inferenceDurationStatsProperties = w0_2.h(zzcc.class, inferenceDurationStatsTag.b());
        inferenceDurationStatsDescriptor = new FieldDescriptor("inferenceDurationStats", Http2Utils.toProperties(inferenceDurationStatsProperties));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Any value that is not a zzdr, or a context that is not an ObjectEncoderContext, makes
        // the cast throw ClassCastException before anything is written.
        zzdr stats = (zzdr) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The pairing is fixed here: field a goes under descriptor 1, b under 2 and c under 3.
        // Reordering these calls changes the order of writes, not which field goes under which
        // name.
        objectEncoderContext.add(logEventKeyDescriptor, stats.a);
        objectEncoderContext.add(eventCountDescriptor, stats.b);
        objectEncoderContext.add(inferenceDurationStatsDescriptor, stats.c);
    }
}
