/*
 * Provides one shared ObjectEncoder for zzhv values. When the class is initialized, the static
 * block chains two zzae properties tagged 1 and 2 and passes the second to ProtoRegistry.register.
 * INSTANCE exists first, because static initializers run in source order.
 */
package app.encoders;

import an.ComposableFunctions;
import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzhv;
import d0.ProtoRegistry;
import java.io.IOException;
import wj.ObjectEncoder;
import wj.ObjectEncoderContext;

public final class ModelEncoderZ0 implements ObjectEncoder {
    public static final ModelEncoderZ0 INSTANCE = new ModelEncoderZ0();

    // Field properties, one numbered tag each
    static {
        zzae property1 = new zzae();
        property1.a = 1;
        // Tag 1 is assigned before property1's a() result goes through a_2.f with zzai.class into
        // ComposableFunctions.nextProperty.
        zzae property2 = ComposableFunctions.nextProperty(a_2.f(zzai.class, property1.a()));
        property2.a = 2;
        // Only the tag-2 link is registered.
        ProtoRegistry.register(a_2.f(zzai.class, property2.a()));
    }

    @Override // wj.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        zzhv message = (zzhv) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
