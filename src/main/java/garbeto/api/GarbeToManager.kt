/*
 * Loads the optional rich notification handler by reflection once, when the object is first used,
 * and forwards calls to it. If loading fails, handler stays null, dismissal does nothing, and
 * buildTemplate returns a default ToggleOptions.
 */
package garbeto.api

import android.content.Context
import android.os.Bundle
import app.campaign.RouteRequest
import app.campaign.ToggleOptions
import com.moengage.richnotification.internal.RichNotificationHandlerImpl
import logging.Logger2
import sdk.SdkInstance

internal object GarbeToManager {
  internal var handler: GarbeToHandler? = null

  init {
    try {
      // Catching Throwable also covers class-loading errors, which are not Exceptions, when the
      // module is absent.
      handler = RichNotificationHandlerImpl::class.java.newInstance() as GarbeToHandler
    } catch (e: Throwable) {
      // The rich notification module is optional; without it the handler stays null.
      Logger2.print(3) {
        "PushBase_6.8.1_GarbeToManager loadHandler() : GarbeTo module not found."
      }
    }
  }

  fun isAvailable() = handler != null

  fun onNotificationDismissed(
    context: Context,
    pushPayload: Bundle,
    sdkInstance: SdkInstance
  ) {
    handler?.onNotificationDismissed(context, pushPayload, sdkInstance)
  }

  fun buildTemplate(
    context: Context,
    pushPayload: RouteRequest,
    sdkInstance: SdkInstance
  ) = handler?.buildTemplate(context, pushPayload, sdkInstance) ?: ToggleOptions()
}
