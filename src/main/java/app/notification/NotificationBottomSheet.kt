/*
 * Shows a cancelable bottom sheet with a notification's title, description and image, which arrive
 * as fragment arguments under the NOTIFICATION_* keys. onCreate copies the arguments into fields
 * and reports a shown event. onCreateView runs after it, binds those fields to the views and
 * closes the sheet when the call-to-action is tapped.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AnalyticsSink
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syvalix.timepass.databinding.NotificationSheetBinding
import com.syvalix.timepass.R
import javax.inject.Inject

internal class NotificationBottomSheet : BaseBottomSheetFragment() {

    private lateinit var binding: NotificationSheetBinding

    /**
     * These stay null when the matching argument is absent, and a TextView given null text shows
     * nothing.
     */
    private var title: String? = null
    private var description: String? = null
    private var imageUrl: String? = null

    /**
     * This must be set by injection before onCreate runs, because onCreate reads it and an unset
     * lateinit property throws when read.
     */
    @Inject
    lateinit var analyticsService: AnalyticsSink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUrl = arguments?.getString("NOTIFICATION_IMAGE")
        title = arguments?.getString("NOTIFICATION_TITLE")
        description = arguments?.getString("NOTIFICATION_DESC")
        setStyle(
            DEFAULT_VALUE,
            R.style.BaseBottomSheetDialog
        )
        // Missing values are sent as the literal string "null", so every property key is always
        // present. All five send flags are true.
        analyticsService.trackEvent(
            eventName = "Notification Sheet Shown",
            firebaseEventName = "notification_sheet_shown",
            eventProperties = hashMapOf(
                "NOTIFICATION_TITLE" to (title ?: "null"),
                "NOTIFICATION_DESCRIPTION" to (description ?: "null"),
                "NOTIFICATION_IMAGE" to (imageUrl ?: "null"),
            ),
            sendFirebase = true,
            sendTracker = true,
            sendViral = true,
            sendAppsFlyer = true,
            sendFlows = true,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true
        binding = NotificationSheetBinding.inflate(layoutInflater)
        binding.tvNotificationTitle.text = title
        binding.tvNotificationDescription.text = description
        val imageView = binding.ivNotificationImage
        // DiskCacheStrategy.ALL caches both the downloaded original and the decoded result on
        // disk, so reopening the sheet with the same URL can skip the fetch.
        Glide.with(imageView.context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
        // The call-to-action only dismisses the sheet and starts nothing else.
        binding.tvCta.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        /**
         * This is passed as the style argument to setStyle, while the theme resource supplies the
         * look.
         */
        const val DEFAULT_VALUE = 0
    }
}
