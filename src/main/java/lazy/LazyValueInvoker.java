/*
 * Casts its argument to LazyStore.Entry and returns the result of invoking that entry's factory.
 */
package lazy;

import kotlin.jvm.functions.Function1;

public final class LazyValueInvoker implements Function1 {
    @Override
    public final Object invoke(Object entry) {
        return ((LazyStore.Entry) entry).factory.invoke();
    }
}
