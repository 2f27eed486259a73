/*
 * Builds lazy-list item keys from a meme's uuid and its index, such as abc+3.
 */
package app.memes.ui

import com.syvalix.timepass.api.responses.belbeZo.Meme

private object MemeKeyGenerator : (Int, Meme) -> Any {
    override fun invoke(index: Int, dorreRa: Meme): Any {
        return dorreRa.uuid + "+" + index ?: index
    }
}
