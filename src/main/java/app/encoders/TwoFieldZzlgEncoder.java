/*
 * Runs a two-step setup once at class load and exposes a shared INSTANCE whose encode casts its
 * arguments to zzlg and EncoderContext. Step one's a_2.f(zzai.class, builder.a()) result passes
 * through TagBuilders.next, which yields the builder for step two. Step two's result reaches
 * DescriptorSupport.finish.
 */
package app.encoders;

import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzlg;
import descriptors.TagBuilders;
import encoding.EncoderContext;
import encoding.ObjectEncoder;
import support.DescriptorSupport;

import java.io.IOException;

public final class TwoFieldZzlgEncoder implements ObjectEncoder {
    /**
     * Declared before the static block, so it is created before that setup runs.
     */
    public static final TwoFieldZzlgEncoder INSTANCE = new TwoFieldZzlgEncoder();

    static {
        // One tagged property per field, tags 1 through 2.
        zzae builder = new zzae();
        builder.a = 1;
        builder = TagBuilders.next(a_2.f(zzai.class, builder.a()));
        builder.a = 2;
        DescriptorSupport.finish(a_2.f(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzlg zzlg = (zzlg) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
