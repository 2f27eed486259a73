/*
 * Applied to a map, stores the negation of the captured flag under its key.
 */
package com.syvalix.timepass.app.utils

class InvertBoxedFlagUpdate(private val key:String, private val value:Boolean) : (MutableMap<String, Boolean>)->Unit{
    override fun invoke(data: MutableMap<String, Boolean>) {
        data[key] = !value
    }
}
