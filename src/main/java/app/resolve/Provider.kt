/*
 * Declares a component contract whose createHandle call yields an ImmutableSequence.
 */
package app.resolve

import kz.BaseComponent

import qz.ImmutableSequence

interface Provider : BaseComponent {
    fun createHandle(): ImmutableSequence
}
