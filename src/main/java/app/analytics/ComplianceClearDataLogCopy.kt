/*
 * Returns the same clearData prefix as ComplianceClearDataLog whenever it is invoked.
 */
package app.analytics

class ComplianceClearDataLogCopy(private val helper: ComplianceHelper) : Function0<Any> {
    override fun invoke(): Any {
        return "Core_ComplianceHelper clearData() : "
    }
}
