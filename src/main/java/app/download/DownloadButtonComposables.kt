package app.download

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.syvalix.timepass.R
import t1.m_2
import v1.e2_2

/**
 * Each lambda is created once in a nested object, so every composition gets the same instance.
 */
object DownloadButtonComposables {
    val downloadIconLambda: @Composable () -> Unit = DownloadIconComposable.instance
    val downloadContentLambda: @Composable () -> Unit = DownloadContentComposable.instance
    val deleteIconLambda: @Composable () -> Unit = DeleteIconComposable.instance

    /**
     * Icons have no content description, so they carry no accessibility label of their own.
     */
    object DownloadIconComposable {
       val instance: @Composable () -> Unit = {
            e2_2.a(
                painter = painterResource(R.drawable.ic_download_24),
                contentDescription = null
            )
        }
    }

    /**
     * Uses a vector from m_2.a() rather than a drawable resource.
     */
    object DownloadContentComposable {
        val instance: @Composable () -> Unit = {
            e2_2.b(
                imageVector = m_2.a(),
                contentDescription = null
            )
        }
    }

    object DeleteIconComposable {
        val instance: @Composable () -> Unit = {
            e2_2.a(
                painter = painterResource(R.drawable.ic_delete_24),
                contentDescription = null
            )
        }
    }
}
