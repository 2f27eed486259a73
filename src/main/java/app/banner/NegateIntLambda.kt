/*
 * Negates a Number as an Int; when counting up, AnimatedCounter uses it to push outgoing digits up
 * by one full height.
 */
package app.banner

class NegateIntLambda : Function1<Number, Int> {
  override fun invoke(p1: Number): Int = -p1.toInt()

  companion object {
    val instance = NegateIntLambda()
  }
}
