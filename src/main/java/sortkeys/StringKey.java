/*
 * Orders values by their toString text, lowercased when caseSensitive is false, so "Apple" and
 * "apple" then compare equal.
 */
package sortkeys;

public class StringKey implements Comparable, ValueProvider {
  public final Object value;
  public final boolean caseSensitive;

  public StringKey(Object value, boolean caseSensitive) {
    this.value = value;
    this.caseSensitive = caseSensitive;
  }

  public final String asString() {
    if (value == null) {
      return null;
    }
    // toLowerCase uses the default locale; a null value yields null, and compareTo needs non-null
    // strings on both keys.
    String result = caseSensitive ? value.toString() : value.toString().toLowerCase();
    return result;
  }

  @Override
  public final int compareTo(Object o) {
    StringKey other = (StringKey) o;
    return asString().compareTo(other.asString());
  }

  @Override
  public final Object getValue() {
    return asString();
  }
}
