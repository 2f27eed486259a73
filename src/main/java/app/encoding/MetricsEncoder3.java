/*
 * Provides the shared ObjectEncoder for zznk messages. The static initializer passes the property
 * map for the number 1 to FieldDescriptorBuilder.nextBuilder and registers the map for 2 through
 * ProtoRegistry.register, both built for zzcc.class by w0_2.h. encode casts its arguments to zznk
 * and ObjectEncoderContext and adds no fields.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzby;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzcc;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zznk;
import com.google.android.gms.internal.play_billing.w0_2;
import builders.FieldDescriptorBuilder;
import registry.ProtoRegistry;
import serialization.ObjectEncoder;
import serialization.ObjectEncoderContext;

import java.io.IOException;

public final class MetricsEncoder3 implements ObjectEncoder {
    public static final MetricsEncoder3 INSTANCE = new MetricsEncoder3();

    public MetricsEncoder3() {
    }

    // Builds the property maps for tags 1 and 2.
    static {
        zzby builder = new zzby();
        builder.a = 1;
        // The zzby returned by nextBuilder is the one that receives the number 2.
        builder = FieldDescriptorBuilder.nextBuilder(w0_2.h(zzcc.class, builder.b()));
        builder.a = 2;
        ProtoRegistry.register(w0_2.h(zzcc.class, builder.b()));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Other value types fail this cast with ClassCastException.
        zznk message = (zznk) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
