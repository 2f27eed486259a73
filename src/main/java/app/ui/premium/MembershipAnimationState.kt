package app.ui.premium

/**
 * The membership splash's animation state (MembershipScreenContent): the one-shot splash state
 * that its listeners move from Idle to Started and Finished.
 */
typealias MembershipAnimationState = AnimationState
