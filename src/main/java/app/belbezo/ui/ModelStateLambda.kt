/*
 * Zero-argument function that calls h() on the given model afresh on every invocation.
 */
package app.belbezo.ui

import g1.a1_2

class ModelStateLambda(private val model: a1_2) : Function0<Any?> {
    override fun invoke(): Any? {
        return model.h()
    }
}
