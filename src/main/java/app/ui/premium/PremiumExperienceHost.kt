/*
 * A two-method contract: a Boolean query that picks a label, and one action with no result.
 */
package app.ui.premium

/**
 * What the premium welcome's button asks of the screen that shows it (MembershipFragment): whether
 * a game waits to be resumed, which picks the button's label, and leaving the welcome.
 */
interface PremiumExperienceHost {
    fun canResumeGame(): Boolean

    fun startPremiumExperience()
}
