package app.inapp

import android.app.Activity

/**
 * In-app campaign data along with the current activity
 */
internal class InAppData(val activity: Activity, other: InAppBaseData) : InAppBaseData(other) {


    /**
     * Only the activity's class name is printed, not the activity itself.
     */
    override fun toString() = "InAppData(activity='${activity.javaClass.name}', campaignData=$campaignData" +
                                ",accountMeta=$accountMeta)"

}
