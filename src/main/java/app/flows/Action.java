/*
 * Defines a single no-argument callback that is run to perform an action.
 */
package app.flows;

public interface Action {

    void perform();
}
