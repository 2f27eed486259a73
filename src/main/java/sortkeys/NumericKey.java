/*
 * Orders values numerically by parsing each value's toString as a double, so "12" sorts after
 * "9.5", unlike string order.
 */
package sortkeys;

public class NumericKey implements Comparable, ValueProvider {
  public final Object value;

  public NumericKey(Object value) {
    this.value = value;
  }

  public Double asDouble() {
    if(value == null)
      return null;
    Double result = null;
    // Null or unparsable values give null, and compareTo needs non-null doubles on both keys.
    try {
      result = Double.parseDouble(value.toString());
    }
    catch(NumberFormatException ignored) {
      // not a number: result stays null
    }
    return result;
  }

  @Override
  public Double getValue() {
    return this.asDouble();
  }

  @Override
  public final int compareTo(Object o) {
    NumericKey other = (NumericKey) o;
    return asDouble().compareTo(other.getValue());
  }
}
