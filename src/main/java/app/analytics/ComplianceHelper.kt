/*
 * Wraps a single SDK instance, held privately and passed in at construction.
 */
package app.analytics

import app.sdk.SdkInstance

class ComplianceHelper(
    private val sdkInstance: SdkInstance
)
