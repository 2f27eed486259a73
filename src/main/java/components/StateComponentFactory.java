/*
 * Firebase component factory that ignores the container and returns a new ML Kit thread pool on
 * each call.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class StateComponentFactory implements ComponentFactory<Object> {
    public static final StateComponentFactory INSTANCE = new StateComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new MlKitThreadPool();
    }
}
