/*
 * Runs a six-step setup once at class load and exposes one shared INSTANCE whose encode takes a
 * zzig and an EncoderContext. Each step writes its number into the current zzae's a and hands
 * a_2.f(zzai.class, builder.a()) onward. Steps one to five go to TagBuilders.next for the
 * following builder, and step six goes to DescriptorSupport.finish.
 */
package app.encoders;

import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzig;
import descriptors.TagBuilders;
import encoding.EncoderContext;
import encoding.ObjectEncoder;
import support.DescriptorSupport;

import java.io.IOException;

public final class SixFieldZzigEncoder implements ObjectEncoder {
    /**
     * Declared before the static block, so it is created first during class initialization.
     */
    public static final SixFieldZzigEncoder INSTANCE = new SixFieldZzigEncoder();

    static {
        // One tagged property per field, tags 1 through 6.
        zzae builder = new zzae();
        // Six numbers mean five next calls and then one finish call.
        builder.a = 1;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 2;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 3;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 4;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 5;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 6;
        DescriptorSupport.finish(a_2.f(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzig zzig = (zzig) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
