/*
 * Re-wraps a base Action's type and payload, adding a navigation type, a target URL and an Android
 * Bundle of key-value extras, all five shown by toString.
 */
package app.action

import android.os.Bundle

class NavigateAction(
    action: Action,
    val navigationType: String,
    val navigationUrl: String,
    val keyValue: Bundle
) :
    Action(action.actionType, action.payload) {

    override fun toString(): String {
        return "NavigateAction(" +
                "actionType=$actionType, " +
                "payload=$payload, " +
                "navigationType='$navigationType', " +
                "navigationUrl='$navigationUrl', " +
                "keyValue=$keyValue" +
                ")"
    }
}
