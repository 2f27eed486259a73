/*
 * Pairs a uuid with a lastUpdatedAt string, printed under its own label.
 */
package user.model

data class UpdateGameData(
    val uuid: String,
    val lastUpdatedAt: String
) {
    override fun toString(): String = "UpdateGameDataClass(uuid=$uuid, lastUpdatedAt=$lastUpdatedAt)"
}
