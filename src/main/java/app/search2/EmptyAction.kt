/*
 * Supplies a shared no-op callback for parameters that require an action.
 */
package app.search2

internal object EmptyAction: () -> Unit{
   override  fun invoke() {}
}
