/*
 * On invoke, formats each entry as "key = value", joins the entries with newlines and hands the
 * text to the callback with the label "Params". For example, {a=1, b=2} gives "a = 1\nb = 2".
 */
package app.logs

internal class ParamsListAction(
    internal val callback: (String, String) -> Unit,
    internal val params: Map<String, String>
) : () -> Unit {
    override fun invoke() {
        this.callback(
            this.params.map { (key, value) -> "$key = $value" }.joinToString(
                separator = "\n",
                transform = IdentityStringLambda
            ),
            "Params"
        )
    }
}
