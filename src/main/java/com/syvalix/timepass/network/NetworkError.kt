/*
 * IOException with a fixed message asking the user to check their internet connection.
 */
package com.syvalix.timepass.network

import java.io.IOException

class NetworkError : IOException() {

    override val message: String
        get() = "Seems Like device is not connected with internet. Please check you connectivity and try again"

}
