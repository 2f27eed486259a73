/*
 * A (String) -> String that returns its argument unchanged; ParamsListAction uses it as its
 * joinToString transform.
 */
package app.logs

internal object IdentityStringLambda : (String) -> String {
    override fun invoke(
        it: String
    ): String = it
}
