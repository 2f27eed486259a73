/*
 * One shared no-op lambda for callbacks that must do nothing.
 */
package app.friends

object EmptyLambda {
    val instance: () -> Unit = {}
}
