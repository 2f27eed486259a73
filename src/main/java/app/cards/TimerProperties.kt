/*
 * A duration and expiry pair, used by TimerTemplate and ProgressProperties.
 */
package app.cards

class TimerProperties(val duration: Long, val expiry: Long) {
    override fun toString(): String {
        return "TimerProperties(duration=$duration, expiry=$expiry)"
    }
}
