/*
 * Zero-argument callback that does nothing, for slots that need a callback but no action.
 */
package app.fragment

internal object NoOpFunction0 : Function0<Unit> {
    override fun invoke() {
    }
}
