/*
 * Click handler that forwards each invocation to startPremiumExperience on the stored host.
 */
package app.ui.premium

class StartPremiumExperienceAction(private val receiver: PremiumExperienceHost): () -> Unit {
    override fun invoke() {
        receiver.startPremiumExperience()
    }
}
