package binding

import android.view.View

/**
 * The view that shows the avatar a player picked (the name sheet's avatar), for AvatarUpdater to
 * load it into.
 */
class AvatarHolder(val avatarIv: View)
