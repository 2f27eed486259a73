/*
 * Suspend wrapper that calls the view model's uploadItemImage with 0.
 */
package app.belbezo.ui

import com.syvalix.timepass.belbeZo.DorreRaViewModel

internal class UploadResourcesContinuation(private val model: DorreRaViewModel) {
    suspend fun invokeSuspend()
    = model.uploadItemImage(0)
}
