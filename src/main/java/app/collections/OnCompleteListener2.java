/*
 * One-method callback interface with no arguments, used to signal that some work has finished.
 */
package app.collections;

public interface OnCompleteListener2 {
    void onComplete();
}
