/*
 * A second identity (String) -> String singleton that returns its input unchanged.
 */
package app.logs

internal object IdentityStringLambdaAlt : (String) -> String {
    override fun invoke(
        it: String
    ): String = it

}
