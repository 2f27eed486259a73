/*
 * Returns the constant updateInstanceConfig log prefix for compliance logging when invoked.
 */
package app.analytics

class UpdateInstanceConfigLog(private val helper: ComplianceHelper) : Function0<Any> {
    override fun invoke(): Any {
        return "Core_ComplianceHelper updateInstanceConfig() : "
    }
}
