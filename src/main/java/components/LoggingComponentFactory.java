/*
 * Dependency factory that, while holding the zztd class lock, builds logging options named common
 * with logging enabled and event type 1. It passes them to zztd.a and then returns a new remote
 * model source.
 */
package components;

import com.google.android.gms.internal.mlkit_common.zztd;

import dependencies.DependencyContainer;
import dependencies.DependencyFactory;

import logging.LoggingOptionsBuilder;

import mlkit.MlKitContext;

import remote.RemoteModelSource;

public final class LoggingComponentFactory implements DependencyFactory {
    public static final LoggingComponentFactory INSTANCE = new LoggingComponentFactory();

    @Override
    public final Object create(DependencyContainer container) {
        MlKitContext context = container.get(MlKitContext.class);
        synchronized (zztd.class) {
            LoggingOptionsBuilder builder = new LoggingOptionsBuilder();
            builder.name = "common";
            builder.enabled = true;
            // Marks which builder fields have been set.
            byte b = (byte) (builder.setFlags | 1);
            builder.eventType = 1;
            // Starting from 0, the flags go to 1 and then to 3, recording both fields as set.
            builder.setFlags = (byte) (b | 2);
            zztd.a(builder.build());
        }
        return new RemoteModelSource();
    }
}
