/*
 * A suspend block that reads the code state and, if it holds a non-empty string, asks
 * FriendsProfileViewModel to load the profile and then the relationship for that code. create
 * makes a fresh copy bound to a new continuation, invoke runs that copy at once, and invokeSuspend
 * never suspends, so one call finishes the work.
 */
package app.ui.lobby

import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

@Suppress("UNCHECKED_CAST")
class InviteJoinCodeCoroutine(
    val viewModel: FriendsProfileViewModel,
    val codeState: x1.i1_2<String>,
    completion: ly.d_2<in InviteJoinCodeCoroutine>?
) : ny.i_2(2, completion as ly.d_2<Any?>?), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: ly.d_2<*>): ly.d_2<Unit> {
        return InviteJoinCodeCoroutine(viewModel, codeState, completion as ly.d_2<in InviteJoinCodeCoroutine>) as ly.d_2<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as ly.d_2<*>) as InviteJoinCodeCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        hy.l_2.b(result)
        val code = codeState.value
        // A null or empty code skips both loads.
        if (code != null && code.length != 0) {
            val model = viewModel
            model.loadProfile(code)
            model.loadRelationship(code)
        }
        return Unit
    }
}
