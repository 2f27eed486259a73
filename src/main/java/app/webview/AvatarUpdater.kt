/*
 * Stores the picked avatar URL on the game fragment, then loads that image into the holder's
 * avatar view with Coil's shared image loader, which fetches and sets it asynchronously.
 */
package app.webview

import android.widget.ImageView
import avatar.AvatarSelectionListener
import binding.AvatarHolder
import coil.Coil
import coil.request.ImageRequest

class AvatarUpdater(private val fragment: GameFragment, private val avatarHolder: AvatarHolder) :
    AvatarSelectionListener {
    override fun onItemSelected(currentItem: String) {
        // Must come first, because the request below reads the URL back from the fragment, not
        // from the argument.
        fragment.avatarUrl = currentItem
        var imageView = avatarHolder.avatarIv as ImageView
        val url = fragment.avatarUrl
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
        request.data(url)
        request.target(imageView)
        imageLoader.enqueue(request.build())
    }
}
