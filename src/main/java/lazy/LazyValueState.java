/*
 * A LazyStore.Base state whose value is fixed to EmptyListHolder.EMPTY at construction;
 * createState ignores upPass and always wraps that value with false in a Result.
 */
package lazy;

import io.EmptyListHolder;

import kotlin.jvm.functions.Function0;

public final class LazyValueState extends LazyStore.Base<Object> {
    public final Object value;

    public LazyValueState(LazyStore handle, Function0 factory) {
        super(handle, factory);
        this.value = EmptyListHolder.EMPTY;
    }

    @Override
    public final LazyStore.Result<Object> createState(boolean upPass) {
        return new LazyStore.Result<>(this.value, false);
    }
}
