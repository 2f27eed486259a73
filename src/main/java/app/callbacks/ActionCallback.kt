/*
 * Declares a single no-argument action that implementers run through execute.
 */
package app.callbacks

interface ActionCallback {
    fun execute()
}
