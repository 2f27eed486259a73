/*
 * Callable that opens the fragment's dialog with a copy of the arguments, using an empty map when
 * they are null.
 */
package app.shop2

internal class NavigateWithArgs(
    val fragment: PremiumAvatarsFragment,
    val arguments: HashMap<String, Any>?
) : () -> Unit {
    override fun invoke() {
      fragment.navigationProvider.openDialogWithArgs(HashMap(arguments.orEmpty()))
    }
}
