package app.converters;

import java.io.IOException;

/**
 * Applies the wrapped handler to every element of an Iterable value; a null value is skipped.
 */
public final class IterableConverter extends ParameterHandler {

    public final ParameterHandler itemConverter;

    public IterableConverter(ParameterHandler itemConverter) {
        this.itemConverter = itemConverter;
    }

    @Override
    public void apply(RequestBuilder out, Object value) throws IOException {
        // The value must be an Iterable or null; any other type throws ClassCastException here.
        Iterable<?> values = (Iterable<?>) value;
        if (values != null) {
            for (Object item : values) {
                // Elements are handled in iteration order, and each one goes through the same
                // wrapped handler.
                itemConverter.apply(out, item);
            }
        }
    }
}
