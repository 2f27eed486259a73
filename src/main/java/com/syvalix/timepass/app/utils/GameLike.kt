package com.syvalix.timepass.app.utils

/**
 * A meme game like as the server answered it: [gameLikes] is 1 once liked, 0 once unliked and -1
 * when the call failed.
 */
data class GameLike(val gameUUID: String, val gameLikes: Int)
