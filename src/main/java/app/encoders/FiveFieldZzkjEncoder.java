/*
 * Runs a five-step setup once at class load and exposes one shared INSTANCE whose encode takes a
 * zzkj and an EncoderContext. Each step stores its number in the current zzae's a and passes
 * a_2.f(zzai.class, builder.a()) to TagBuilders.next, which returns the builder for the next step.
 * The last step's result goes to DescriptorSupport.finish instead.
 */
package app.encoders;

import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzkj;
import descriptors.TagBuilders;
import encoding.EncoderContext;
import encoding.ObjectEncoder;
import support.DescriptorSupport;

import java.io.IOException;

public final class FiveFieldZzkjEncoder implements ObjectEncoder {
    /**
     * Declared before the static block, so it is built first during class initialization; with no
     * instance fields, one object can serve every call.
     */
    public static final FiveFieldZzkjEncoder INSTANCE = new FiveFieldZzkjEncoder();

    static {
        // One tagged property per field, tags 1 through 5.
        zzae builder = new zzae();
        builder.a = 1;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 2;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 3;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 4;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 5;
        DescriptorSupport.finish(a_2.f(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzkj zzkj = (zzkj) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
