/*
 * A singleton that returns the message refusing an empty unique id when invoked.
 */
package app.analytics

internal object EmptyUniqueIdLog : Function0<String> {
    override fun invoke(): String {
        return "Unique Id cannot be empty. Not Accepted"
    }
}
