/*
 * Negates a Number as an Int; when counting down, AnimatedCounter uses it so new digits enter from
 * one full height above.
 */
package app.banner

class NegateIntLambdaB : Function1<Number, Int> {
  override fun invoke(number: Number): Int {
    return -number.toInt()
  }

  companion object {
    val instance = NegateIntLambdaB()
  }
}
