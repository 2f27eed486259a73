/*
 * Returns a fixed clearData log message prefix each time it is invoked.
 */
package app.analytics

class ComplianceClearDataLog(private val helper: ComplianceHelper) : Function0<Any> {
    override fun invoke(): Any {
        return "Core_ComplianceHelper clearData() : "
    }
}
