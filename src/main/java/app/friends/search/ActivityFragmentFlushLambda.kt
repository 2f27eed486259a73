/*
 * Pops the host activity's fragment back stack when invoked, and does nothing if the fragment has
 * no activity.
 */
package app.friends.search

class ActivityFragmentFlushLambda(private val fragment: FriendsSearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.supportFragmentManager?.popBackStack()
    }
}
