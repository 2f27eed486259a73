/*
 * Zero-argument callback that passes its stored string to a one-argument callback.
 */
package app.leaderboard2

class NameClickHandler(
    val item: String,
    val cb: (String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        cb(item)
    }
}
