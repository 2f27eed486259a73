/*
 * Builds a new ExecutorWorkDispatcher on every create call, backed by a new executor sized from
 * the constructor's thread count.
 */
package concurrent.executor;

import java.util.concurrent.Executors;

import n10.e1_2;

import threading.NamedThreadFactory;

public final class ExecutorFactory implements WorkDispatcherFactory {
    public final int size;
    public final String name;

    public ExecutorFactory(int size, String name) {
        this.size = size;
        this.name = name;
    }

    @Override
    public final WorkDispatcher create() {
        String name = this.name;
        int size = this.size;
        // a single worker gets a named thread, larger pools a fixed-size executor
        e1_2 dispatcher = size == 1 ? new e1_2(Executors.newSingleThreadExecutor(new NamedThreadFactory(name))) : new e1_2(Executors.newFixedThreadPool(size));
        return new ExecutorWorkDispatcher(dispatcher);
    }
}
