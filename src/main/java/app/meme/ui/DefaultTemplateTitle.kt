/*
 * Media type is checked before layer type, so an audio background step reads "Add audio"; a null
 * item gives "Add image".
 */
package app.meme.ui

import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem

/** The resource picker's title for a step that has none of its own: what the step adds. */
fun defaultTemplateTitle(item: MemeTemplateItem?): String = when {
    item?.mediaType == "audio" -> "Add audio"
    item?.layerType == "background" -> "Add background"
    else -> "Add image"
}
