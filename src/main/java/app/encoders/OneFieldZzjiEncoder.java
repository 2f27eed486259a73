/*
 * Runs a one-step setup once at class load. It stores 1 in a fresh zzae's a and passes
 * a_2.f(zzai.class, builder.a()) directly to DescriptorSupport.finish, so TagBuilders is never
 * used. A shared INSTANCE is the ObjectEncoder for zzji values.
 */
package app.encoders;

import androidx.fragment.app.a_2;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;
import com.google.android.gms.internal.mlkit_vision_common.zzji;
import encoding.EncoderContext;
import encoding.ObjectEncoder;
import support.DescriptorSupport;

import java.io.IOException;

public final class OneFieldZzjiEncoder implements ObjectEncoder {
    public static final OneFieldZzjiEncoder INSTANCE = new OneFieldZzjiEncoder();

    static {
        // A single tagged property, tag 1.
        zzae builder = new zzae();
        builder.a = 1;
        DescriptorSupport.finish(a_2.f(zzai.class, builder.a()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-zzji obj or a non-EncoderContext obj2 fails here with ClassCastException.
        zzji zzji = (zzji) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
