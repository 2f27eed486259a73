/*
 * Builds the addNudge log line for adding to layout, prefixed by view.a.
 */
package inapp.nudge

import com.moengage.widgets.NudgeView

internal class AddNudgeLayoutLog(val view: NudgeView):()->String{
    override fun invoke()= "${view.a} addNudge() : Adding nudge to Layout"
}
