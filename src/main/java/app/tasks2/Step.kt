/*
 * Extends BaseStep with an execute method that takes no arguments and returns nothing.
 */
package app.tasks2

interface Step : BaseStep {

    fun execute()
}
