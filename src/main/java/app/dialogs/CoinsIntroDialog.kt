/*
 * Shows a title-less, cancelable dialog on a transparent window that is 90% of the screen wide.
 * Its one button first closes the dialog, then runs the listener taken from the Builder, or a
 * fallback that only closes it. Closing can be asked for twice on one click, so dismiss ignores
 * calls once the dialog is hidden.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.syvalix.timepass.databinding.CoinsIntroPageBinding

class CoinsIntroDialog(builder: Builder) : Dialog(builder.context) {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Read once at construction, so setting the builder's clickListener afterwards does not change
     * this dialog.
     */
    val clickHandler = builder.clickListener ?: DismissOnClick()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = CoinsIntroPageBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // For a 1080-pixel-wide screen this gives 972; toInt drops any fraction.
        val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog closes before its listener runs, so the screen that opens is not left under it.
        binding.btnViewCoins.setOnClickListener {
            dismiss()
            clickHandler(it)
        }
    }

    /**
     * With the fallback handler, one click calls dismiss twice; this guard turns the second call
     * into a no-op.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }

    // Used when the builder supplies no click listener.
    private inner class DismissOnClick : (View) -> Unit {
        override fun invoke(v: View) {
            if (isShowing) {
                dismiss()
            }
        }
    }

    class Builder(val context: Context) {
        var clickListener: ((View) -> Unit)? = null
    }
}
