/*
 * Immutable bundle of the title, message and summary text for one piece of content.
 */
package app.campaign

data class TextContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence
)
