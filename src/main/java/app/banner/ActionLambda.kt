/*
 * Function object that forwards each invoke call to the wrapped action.
 */
package app.banner

class ActionLambda(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() = action()
}
