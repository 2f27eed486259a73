/*
 * Builds its whole window in init from a Builder carrying the context and an optional action, so
 * the dialog is ready to show once it is constructed.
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
import com.syvalix.timepass.databinding.StreaksIntroPageBinding

/**
 * The streaks intro, shown from the home bar's and the profile's streak icons until the streak
 * page has been onboarded; its button closes it and runs the builder's action (the streaks behind
 * the login prompt).
 */
class StreaksIntroDialog(builder: Builder) : Dialog(builder.context) {
    init {
        // Must come before setContentView, since window features can't be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)
        // Transparent, so only the page layout's own background shows and not the window's default
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = StreaksIntroPageBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // 90% of the screen's width, as the coins intro.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.btnViewStreaks.setOnClickListener {
            // Closes first, then runs the action. With no action set the button only closes the
            // dialog, and back closes it without running the action.
            dismiss()
            builder.onActionClick?.invoke(it)
        }
    }

    class Builder(val context: Context) {
        var onActionClick: ((View) -> Unit)? = null
    }
}
