/*
 * Base for drawables that draw onto a DialogHost and notify one optional listener with themselves.
 */
package app.graphics

import drawing.DialogHost

abstract class ObservableDrawable {
    open var listener: Function1<ObservableDrawable, Unit>? = null

    fun invokeListener(): Unit {
        listener?.invoke(this)
    }

    abstract fun draw(drawHost: DialogHost): Unit
}
