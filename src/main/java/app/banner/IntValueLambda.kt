/*
 * Passes a Number through as an Int; when counting up, AnimatedCounter uses it so new digits enter
 * from one full height below.
 */
package app.banner

class IntValueLambda : Function1<Number, Int> {
  override fun invoke(value: Number): Int {
    return value.toInt()
  }

  companion object {
    val instance = IntValueLambda()
  }
}
