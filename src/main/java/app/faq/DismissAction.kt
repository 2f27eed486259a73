package app.faq

import androidx.activity.OnBackPressedDispatcher

/**
 * Presses back on the dispatcher when there is one. A null callback makes this a no-op.
 */
class DismissAction(private val callback: OnBackPressedDispatcher?) : Function0<Unit> {
    override fun invoke() {
        callback?.onBackPressed() ?: Unit
    }
}
