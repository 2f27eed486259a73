/*
 * Bottom sheet whose whole content is one TextView built in code, showing the "Message" string
 * argument, or empty text when the bundle or key is missing.
 */
package message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet that shows one message, given under "Message" in its arguments (ShowMessageSheet);
 * without one it shows nothing.
 */
class MessageSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 24 dp converted to pixels and truncated: density 2.625 gives 63.
        val padding = (24 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            text = arguments?.getString("Message").orEmpty()
            setPadding(padding, padding, padding, padding)
        }
    }
}
