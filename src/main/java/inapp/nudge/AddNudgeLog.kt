/*
 * Builds an addNudge log message prefix that starts with view.a.
 */
package inapp.nudge

import com.moengage.widgets.NudgeView

internal class AddNudgeLog(val view: NudgeView):()->String{
    override fun invoke()= "${view.a} addNudge() : "
}
