/*
 * No-argument action whose invocation deliberately does nothing.
 */
package app.profile

internal object EmptyAction : ()->Unit {
    override operator fun invoke() {
        // Intentionally empty
    }
}
