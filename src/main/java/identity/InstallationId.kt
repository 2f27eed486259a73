/*
 * Value type holding two nullable strings, equal only when both fields match.
 */
package identity

class InstallationId(
    val fid: String?,
    val authToken: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationId) return false
        if (fid != other.fid) return false
        if (authToken != other.authToken) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, so two nulls give 0; fid "a" with a null token gives 97 * 31 =
        // 3007.
        var result = fid.hashCode() * 31
        result += authToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }


}
