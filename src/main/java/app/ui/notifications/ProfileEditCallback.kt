package app.ui.notifications

/**
 * The likes sheet under the name that its list and actions (LikesScreen, LikedProfileItem and the
 * friend actions) give it.
 */
typealias ProfileEditCallback = FeatureDialogFragment
