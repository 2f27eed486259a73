/*
 * Returns a constant isInteractiveEvent log prefix for the evaluator each time it runs.
 */
package app.analytics

import app.evaluation.MoECoreEvaluator

class IsInteractiveEventLog(private val evaluator: MoECoreEvaluator) : Function0<Any> {
    override fun invoke(): Any {
        return "Core_MoECoreEvaluator isInteractiveEvent() : "
    }
}
