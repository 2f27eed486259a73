/*
 * Copies a base Action's type and payload and adds a coupon code string.
 */
package app.action

class CouponAction(action: Action, val couponCode: String) : Action(action.actionType, action.payload) {
    override fun toString(): String {
        return "CouponAction(actionType=$actionType, payload=$payload,, couponCode='$couponCode')"
    }
}
