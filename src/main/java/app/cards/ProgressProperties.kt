/*
 * Mutable progress-timer state: the end time and timer settings, plus interval, progress, update
 * counters and two alarm ids.
 */
package app.cards

class ProgressProperties(var timerEndTime: Long, val timerProperties: TimerProperties) {
    /**
     * Every counter and id starts at -1; toLong() makes updateInterval a Long rather than an Int.
     */
    var updateInterval = (-1).toLong()
    var progressUpdateValue = -1
    var currentProgress = -1
    var maxUpdatesCount = -1
    var currentUpdatesCount = -1
    var timerAlarmId = -1
    var progressAlarmId = -1

    /**
     * Prints the timer settings and all seven counters and ids, so a snapshot of the whole state
     * can be logged at once.
     */
    override fun toString(): String {
        return "ProgressProperties(" +
                "timerProperties=" + timerProperties +
                ", timerEndTime=" + timerEndTime +
                ", updateInterval=" + updateInterval +
                ", progressUpdateValue=" + progressUpdateValue +
                ", currentProgress=" + currentProgress +
                ", maxUpdatesCount=" + maxUpdatesCount +
                ", currentUpdatesCount=" + currentUpdatesCount +
                ", timerAlarmId=" + timerAlarmId +
                ", progressAlarmId=" + progressAlarmId +
                ')'
    }
}
