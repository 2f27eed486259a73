package garbeto.api

import android.content.Context
import android.os.Bundle
import app.campaign.RouteRequest
import app.campaign.ToggleOptions
import sdk.SdkInstance
import template.TemplateRequest

/**
 * Contract for the optional rich notification module; GarbeToManager only reaches it
 * through a nullable handler, so every call site must cope with it being absent.
 */
internal interface GarbeToHandler {

    fun buildTemplate(
        context: Context,
        pushPayload: RouteRequest,
        sdkInstance: SdkInstance
    ): ToggleOptions

    fun onLogout(context: Context, sdkInstance: SdkInstance)

    fun onNotificationDismissed(context: Context, pushPayload: Bundle, sdkInstance: SdkInstance)

    fun clearNotificationsAndCancelAlarms(context: Context, sdkInstance: SdkInstance)

    /**
     * Reports whether the module can render the given template for this instance.
     */
    fun isTemplateSupported(
      context: Context,
      templateRequest: TemplateRequest,
      sdkInstance: SdkInstance
    ): Boolean
}
