/*
 * A no-argument function object: invoking it puts the given text on the clipboard, then shows a
 * short copied-confirmation toast, so it can serve as an onClick.
 */
package app.purchasehistory

import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.utils.showToast
import com.syvalix.timepass.R

class CopyIdAction(
  private val clipboard: ClipboardManager,
  private val clipData: AnnotatedString,
  private val context: Context
) : () -> Unit {

  override fun invoke() {
    clipboard.setText(clipData)
    showToast(context,
      context.getString(R.string.id_copied)
    )
  }
}
