/*
 * Reward kinds whose toString gives their lowercase value, coin or ad.
 */
package app.events

enum class RewardType(val value: String) {
    COIN("coin"),
    AD("ad");

    override fun toString(): String {
        return value
    }
}
