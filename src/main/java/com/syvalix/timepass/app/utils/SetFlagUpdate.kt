/*
 * Callable that writes its stored boolean into the map under its key, overwriting any entry.
 */
package com.syvalix.timepass.app.utils

class SetFlagUpdate(private val key:String, private val value:Boolean) : (MutableMap<String, Boolean>)->Unit{
    override fun invoke(data: MutableMap<String, Boolean>) {
        data[key] = value
    }
}
