/*
 * Builds a lookup from step number to resource id, then from that id to its bitmap; it gives null
 * if either entry is missing.
 */
package app.belbezo.ui

fun bitmapForStep(stepNumber: Int): suspend (Map<Int, Any?>, Map<Any?, Any?>) -> Any? = { resourceIds, bitmaps ->
    bitmaps[resourceIds[stepNumber]]
}
