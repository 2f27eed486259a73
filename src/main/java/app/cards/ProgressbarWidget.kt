/*
 * Pairs a base ImageLoadCallback with optional progress bar properties and prints both in
 * toString.
 */
package app.cards

class ProgressbarWidget(widget: ImageLoadCallback?, val properties: ProgressbarProperties?) :
    ImageLoadCallback(widget) {
    override fun toString(): String {
        return "ProgressbarWidget(widget= " + super.toString() + ",properties= " + properties + ")"
    }
}
