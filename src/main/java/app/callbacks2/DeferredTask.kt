/*
 * Bundles deferred work from several unrelated subsystems into one Runnable type, with the
 * arguments captured when the task is built. Each instance holds four untyped values and a kind.
 * run casts the values to the types that kind expects and does one job: resetting a camera use
 * case, releasing a preview surface, forwarding a media load event, predicting an app event for a
 * clicked view, finishing a native ad load, or downloading and saving an image. Callers must pair
 * each kind with values of the matching types in the matching order.
 */
package app.callbacks2

import android.content.Context
import android.graphics.Bitmap
import android.view.Surface
import com.inmobi.media.b7_2
import com.inmobi.media.u6_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import downloads.ImageDownloader
import futures.PendingResult
import guard.CrashGuard
import imaging.Images
import logs.DebugLog
import media.LoadData
import models.ModelManager
import org.json.JSONObject
import platform.AppInfo
import preview.ReleaseCallback
import preview.TexturePreview
import sdk.SdkSettings
import storage.FileManager
import suggestions.FeatureExtractor
import suggestions.PredictionCache
import suggestions.ViewEventHandler
import java.util.Locale

// A Runnable whose work is chosen by kind; the four values are the captured arguments.
class DeferredTask(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val kind: Int
) : Runnable {

  /**
   * Stores key as second and context as third, the reverse of this constructor's parameter order;
   * kind 4 in run reads them back from those slots.
   */
  constructor(source: b7_2, context: Context, key: String, listener: u6_2) : this(
    source,
    key,
    context,
    listener,
    4
  )

  /**
   * Each branch casts the captured values without checks, so building a task whose kind does not
   * match its values fails with ClassCastException only when it runs.
   */
  override fun run() {
    when (kind) {
      0 -> {
        val camera = first as CameraController
        val useCaseId = second as String
        val useCaseConfig = third as androidx.camera.core.impl.q_2
        val sessionConfig = fourth as androidx.camera.core.impl.s_2
        camera.debugLog("Use case $useCaseId RESET", null)
        // The new use-case config is recorded first, then the session is reset and its config
        // rebuilt; the session is reopened only if the camera is currently OPENED.
        camera.useCases.update(useCaseId, useCaseConfig, sessionConfig)
        camera.resetSession()
        camera.updateSessionConfig()
        if (camera.state == CameraController.State.OPENED) {
          camera.openSession()
        }
      }

      // The release callback fires at most once, because the field is cleared right after it is
      // invoked and before the surface itself is released.
      1 -> {
        val preview = first as TexturePreview
        val surface = second as Surface
        val surfaceFuture = third as PendingResult
        val surfaceRequest = fourth as androidx.camera.core.o_2
        DebugLog.debug("TextureViewImpl", "Safe to release surface.")
        val releaseListener = preview.releaseListener
        if (releaseListener != null) {
          (releaseListener as ReleaseCallback).onReleased()
          preview.releaseListener = null
        }
        surface.release()
        // Identity checks clear the preview's stored future and request only if they are still the
        // ones this task captured, so a newer pair installed in the meantime is kept.
        if (preview.surfaceFuture === surfaceFuture) {
          preview.surfaceFuture = null
        }
        if (preview.surfaceRequest === surfaceRequest) {
          preview.surfaceRequest = null
        }
      }

      2 -> {
        val entry = first as androidx.media3.exoplayer.source.j_2.a_2
        val eventListener = second as androidx.media3.exoplayer.source.j_2
        val mediaPeriodId = third as androidx.media3.exoplayer.source.i_2.b_2
        val loadData = fourth as LoadData
        // Passes the entry's a field together with the period id and load data straight to the
        // listener.
        eventListener.z(entry.a, mediaPeriodId, loadData)
      }

      3 -> {
        val viewData = first as JSONObject
        val buttonText = second as String
        val handler = third as ViewEventHandler
        val pathID = fourth as String
        // The whole prediction is skipped once the crash guard has flagged the view event handler
        // class.
        if (!CrashGuard.isCrashing(ViewEventHandler::class.java)) {
          try {
            // Exceptions from the prediction path stop here with no further action; only other
            // Throwables reach the outer catch and the crash guard.
            try {
              val appName = AppInfo.appName(SdkSettings.context())
              // The app name is lowercased with the default locale and used both for feature
              // extraction and in the text input.
              val lowerAppName = (appName as String).lowercase(Locale.getDefault())
              val features = FeatureExtractor.extract(lowerAppName, viewData)
              val text = FeatureExtractor.buildText(buttonText, handler.screenName, lowerAppName)
              if (features != null) {
                val predictions = ModelManager.predict(
                  ModelManager.ModelTask.MTML_APP_EVENT_PREDICTION,
                  arrayOf(features),
                  arrayOf(text)
                )
                if (predictions != null) {
                  // One feature row and one text are sent, so only the first prediction is read.
                  val prediction = predictions[0]
                  // Every prediction, including "other", is cached under the path ID, but only
                  // labels other than "other" are processed further.
                  PredictionCache.put(pathID, prediction)
                  if (prediction != "other") {
                    ViewEventHandler.process(prediction, buttonText, features)
                  }
                }
              }
            } catch (e: Exception) {
            }
          } catch (t: Throwable) {
            CrashGuard.handle(ViewEventHandler::class.java, t)
          }
        }
      }

      // Reorders the stored values back into b7_2.a's parameter order, undoing the swap made by
      // the secondary constructor.
      4 ->
        b7_2.a(first as b7_2, third as Context, second as String, fourth as u6_2)

      5 -> {
        val nativeAd = first as LevelPlayNativeAd
        val adapterNativeAdData = second as AdapterNativeAdData
        val nativeAdViewBinder = third as AdapterNativeAdViewBinder
        val adInfo = fourth as AdInfo
        // The ad data and view binder are set on the ad before the listener is told it loaded;
        // with no listener, the data is still stored.
        nativeAd.e = adapterNativeAdData
        nativeAd.f = nativeAdViewBinder
        val loadListener: NativeAdLoadListener? = nativeAd.c
        if (loadListener != null) {
          loadListener.onAdLoaded(nativeAd, adInfo)
        }
      }

      else -> {
        // Any kind outside 0 to 5 is treated as an image download.
        val downloader = first as ImageDownloader
        val imageUrl = second as String
        val fileManager = third as FileManager
        // A one-element array serves as a counter that the caller can read once the downloads
        // finish.
        val successCount = fourth as IntArray
        val sdkInstance = downloader.sdkInstance
        try {
          sdkInstance.logger.log { "Downloading image: $imageUrl" }
          val bitmap: Bitmap? = Images.download(imageUrl)
          // An image is counted only when it downloads and the file manager reports it saved under
          // the campaign id; a null bitmap or a failed save leaves the count unchanged.
          if (bitmap != null && fileManager.saveImage(downloader.payload.meta.campaignId, imageUrl, bitmap)) {
            sdkInstance.logger.log { "Image saved: $imageUrl" }
            successCount[0]++
          }
        } catch (t: Throwable) {
          // Any failure is logged at level 1 and not rethrown, so one bad image does not end the
          // run for the caller.
          sdkInstance.logger.log(1, t) { "Image download failed." }
        }
      }
    }
  }
}
