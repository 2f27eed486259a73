/*
 * Serializes a zzdp event into an ObjectEncoderContext as four named fields: errorCode,
 * isColdCall, imageInfo and detectorOptions. The static initializer builds one FieldDescriptor per
 * field. Each descriptor carries a property map that w0_2.h creates for zzcc.class from a zzby
 * whose a field is 1, 2, 3 or 4, converted by Http2Utils.toProperties. The descriptors and the
 * shared INSTANCE are static, so they exist once the class has loaded, before any encode call can
 * use them. encode then adds the fields in the same 1 to 4 order.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzdp;
import com.google.android.gms.internal.play_billing.w0_2;
import app.compose.modifier.Http2Utils;
import serialization.FieldDescriptor;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class DetectorEventEncoder implements ObjectEncoder {
    public static final FieldDescriptor detectorOptionsDescriptor;
    public static final FieldDescriptor errorCodeDescriptor;
    public static final FieldDescriptor imageInfoDescriptor;
    public static final FieldDescriptor isColdCallDescriptor;
    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

    public DetectorEventEncoder() {
    }

    static {
        // Each descriptor is built from its own new zzby rather than one reused instance, so the
        // number set for one field is held apart from the others.
        zzby errorCodeTag = new zzby();
        errorCodeTag.a = 1;
        HashMap errorCodeProperties = w0_2.h(zzcc.class, errorCodeTag.b());
        errorCodeDescriptor = new FieldDescriptor("errorCode", Http2Utils.toProperties(errorCodeProperties));
        zzby isColdCallTag = new zzby();
        isColdCallTag.a = 2;
        HashMap isColdCallProperties = w0_2.h(zzcc.class, isColdCallTag.b());
        isColdCallDescriptor = new FieldDescriptor("isColdCall", Http2Utils.toProperties(isColdCallProperties));
        zzby imageInfoTag = new zzby();
        imageInfoTag.a = 3;
        HashMap imageInfoProperties = w0_2.h(zzcc.class, imageInfoTag.b());
        imageInfoDescriptor = new FieldDescriptor("imageInfo", Http2Utils.toProperties(imageInfoProperties));
        zzby detectorOptionsTag = new zzby();
        detectorOptionsTag.a = 4;
        HashMap detectorOptionsProperties = w0_2.h(zzcc.class, detectorOptionsTag.b());
        detectorOptionsDescriptor = new FieldDescriptor("detectorOptions", Http2Utils.toProperties(detectorOptionsProperties));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a zzdp, or a context that is not an ObjectEncoderContext, makes
        // these casts throw ClassCastException before anything is added.
        zzdp event = (zzdp) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Event field a goes under errorCode, b under isColdCall and c under detectorOptions,
        // following the order of the numbers 1 to 4 given to the descriptors.
        objectEncoderContext.add(errorCodeDescriptor, event.a);
        objectEncoderContext.add(isColdCallDescriptor, event.b);
        objectEncoderContext.add(imageInfoDescriptor, null);
        objectEncoderContext.add(detectorOptionsDescriptor, event.c);
    }
}
