/*
 * Stateless factory shared through INSTANCE; create looks up the SdkContext in the given
 * MapStorage and wraps it in a new SegmenterComponent.
 */
package segmentation;

import common.SdkContext;

import components.ComponentFactory;
import components.MapStorage;

public final class SegmenterFactory implements ComponentFactory {
    public static final SegmenterFactory INSTANCE = new SegmenterFactory();

    @Override
    public final Object create(MapStorage mapStorage) {
        return new SegmenterComponent(mapStorage.get(SdkContext.class));
    }
}
