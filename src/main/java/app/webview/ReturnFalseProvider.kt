/*
 * Returns a new Compose mutable state holding false on each call, with structural equality
 * deciding when writes count as changes.
 */
package app.webview

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class ReturnFalseProvider : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf(false, structuralEqualityPolicy())
    }

    companion object {
        val instance = ReturnFalseProvider()
    }
}
