/*
 * Copies the fragment's invite link to the clipboard as plain text and shows a short toast. It
 * does nothing when inviteLink is null, and it needs the fragment attached for requireContext.
 */
package app.faq

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

class CopyLinkAction(private val data: FaqsFragment) : () -> Unit {
    override fun invoke() {
        data.inviteLink?.let {
            val clipboard =
                data.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", it)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(data.requireContext(), "Link copied!", Toast.LENGTH_SHORT).show()
        }
    }

}
