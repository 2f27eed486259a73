package app.webview

/**
 * Shared settings callback that passes 0L to a on the settings object.
 */
object ZeroFetchIntervalConfig : (yk.f_2.a_2) -> Unit {
    override fun invoke(settings: yk.f_2.a_2) {
        settings.a(0L)
    }
}
