/*
 * Passes each receiver, together with the stored semanticsData, to e4.j0_2.a.
 */
package app.belbezo.ui

internal class SemanticsLambda(
    private val semanticsData: e4.h0_2,
) : (l3.b0_2) -> Unit {
    override fun invoke(receiver: l3.b0_2) {
        e4.j0_2.a(receiver, semanticsData)
    }
}
