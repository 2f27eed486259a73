/*
 * Declares a chain element type and a nested link element type.
 */
package app.events2

interface Chain : ChainElement {

    interface Link : ChainElement
}
