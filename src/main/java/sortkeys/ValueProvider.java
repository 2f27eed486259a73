/*
 * Exposes a sort key's normalized value, the form its comparisons use.
 */
package sortkeys;

public interface ValueProvider<T> {
  T getValue();
}
