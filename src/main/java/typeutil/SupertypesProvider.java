/*
 * Stateless singleton callback. Its c method casts the argument to kz.e_2, passes the collection
 * from j().m() through iy.x_2.Y, maps it with j10.r_2.b0 and w_2.d, and wraps the result in
 * j10.o_2.
 */
package typeutil;

import app.types.g0_2;

import java.util.Collection;

import typeutil.w_2;
import typeutil.y_2;

public final class SupertypesProvider implements i10.a_2.c_2 {
    public static final SupertypesProvider INSTANCE = new SupertypesProvider();

    @Override
    public final Iterable c(Object it) {
        kz.h_2 descriptor = (kz.e_2) it;
        int version = y_2.p;
        Collection<g0_2> supertypes = descriptor.j().m();
        j10.e_2 mapped = j10.r_2.b0(iy.x_2.Y((Iterable) supertypes), w_2.d);
        return new j10.o_2(mapped);
    }
}
