/*
 * Pairs a base ImageLoadCallback with optional chronometer properties and prints both in toString.
 */
package app.cards

class ChronometerWidget(widget: ImageLoadCallback?, val properties: ChronometerProperties?) :
    ImageLoadCallback(widget) {
    override fun toString(): String {
        return "ChronometerWidget(widget= " + super.toString() + ",properties= " + properties + ")"
    }
}
