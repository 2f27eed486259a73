/*
 * Callable action that sends the preview fragment back home.
 */
package app.dorrera.preview

class DorreRaRefreshAction(private val host: DorreRaPreviewFragment) : () -> Unit {
    override fun invoke() {
        host.navigateHome()
    }
}
