/*
 * Provides the three icon composables for a download button: a download drawable, a refresh vector
 * and a delete drawable, each drawn with no content description so accessibility services treat it
 * as decorative. Each lambda lives in its own nested object and is exposed through a val on the
 * outer object, so every read returns the same lambda instance rather than building a new one.
 */
package app.download

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.syvalix.timepass.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon

object DownloadButtonComposables {
    val downloadIconLambda: @Composable () -> Unit = DownloadIconComposable.instance
    val downloadContentLambda: @Composable () -> Unit = DownloadContentComposable.instance
    val deleteIconLambda: @Composable () -> Unit = DeleteIconComposable.instance

    object DownloadIconComposable {
       val instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_download_24),
                contentDescription = null
            )
        }
    }

    /**
     * The retry icon is a Material vector (Refresh) rather than a drawable resource.
     */
    object DownloadContentComposable {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = null
            )
        }
    }

    object DeleteIconComposable {
        val instance: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_delete_24),
                contentDescription = null
            )
        }
    }
}
