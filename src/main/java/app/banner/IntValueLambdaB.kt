/*
 * Passes a Number through as an Int; when counting down, AnimatedCounter uses it to send old
 * digits one full height down.
 */
package app.banner

class IntValueLambdaB : Function1<Number, Int> {
  override fun invoke(p1: Number): Int {
    return p1.toInt()
  }

  companion object {
    val instance = IntValueLambdaB()
  }
}
