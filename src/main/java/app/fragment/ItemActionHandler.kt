/*
 * Forwards an item id and its completion callback unchanged to the shared BaseViewModel's
 * getExpiresAt.
 */
package app.fragment

class ItemActionHandler(
    private val fragment: ProfileFragment,
) : (String, (Any?) -> Unit) -> Unit {
    override fun invoke(
        id: String,
        onFinish: (Any?) -> Unit,
    ) {
        fragment.baseViewModel.getExpiresAt(
            id,
            onFinish,
        )
    }
}
