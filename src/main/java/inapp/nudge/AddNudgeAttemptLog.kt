/*
 * Builds the log line for an addNudge attempt, prefixed by view.a.
 */
package inapp.nudge

import com.moengage.widgets.NudgeView

internal class AddNudgeAttemptLog(val view: NudgeView):()->String{
    override fun invoke()= "${view.a} addNudge() : Will attempt to show nudge view"
}
