/*
 * A shared zero-arity callback, exposed as INSTANCE, that returns whatever tb.a0_2.g0 gives for 0.
 */
package app.ui.lobby

class DefaultIntLambda(arity: Int) : uy.n_2<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        return tb.a0_2.g0(0)
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultIntLambda(0)
    }
}
