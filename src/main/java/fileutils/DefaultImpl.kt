/*
 * Declares an empty class implementing the imported type, aliased locally as DownloadListener.
 */
package fileutils

import app.resources.ResourceHelper as DownloadListener

class DefaultImpl : DownloadListener {
}
