package app.banner

// Hands the wrapped action to the launcher
class TooltipTriggerLambda(
    val action: () -> Unit,
    val launcher: (() -> Unit) -> Unit
) : () -> Unit {
    /**
     * The action is wrapped in a new ActionLambda on every call, and the launcher decides when it
     * runs.
     */
    override fun invoke() {
        launcher(ActionLambda(action))
    }
}
