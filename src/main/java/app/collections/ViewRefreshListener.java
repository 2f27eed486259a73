/*
 * Has one abstract method, so implementations can be written as lambdas.
 */
package app.collections;

/**
 * A view of the SDK that redraws itself when its screen regains focus.
 */
public interface ViewRefreshListener {
    void refresh();
}
