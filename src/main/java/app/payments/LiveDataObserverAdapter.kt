package app.payments

import androidx.lifecycle.Observer

/**
 * Adapter to convert a lambda function to a LiveData Observer
 */
class LiveDataObserverAdapter<T>(private val callback: (T?) -> Unit) : Observer<T> {
    /**
     * Forwards each value, null included, to the wrapped lambda.
     */
    override fun onChanged(value: T) {
        callback(value)
    }

    /**
     * Equality follows the lambda, so two adapters around one lambda count as the same observer.
     */
    override fun equals(other: Any?): Boolean =
        other is LiveDataObserverAdapter<*> && callback == other.callback

    override fun hashCode(): Int = callback.hashCode()
}
