package fileutils

/**
 * Relies entirely on DownloadListener's default members; it overrides nothing.
 */
class DefaultImpl : DownloadListener {
}
