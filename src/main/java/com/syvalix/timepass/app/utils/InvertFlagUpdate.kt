/*
 * Callable that writes the opposite of its stored boolean into the map under its key.
 */
package com.syvalix.timepass.app.utils

class InvertFlagUpdate(private val key:String, private val value:Boolean) : (MutableMap<String, Boolean>)->Unit
{
    override fun invoke(data: MutableMap<String, Boolean>) {
        data[key] = !value
    }
}
