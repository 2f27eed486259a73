/*
 * Maps a GamesPage to a BackInvokeOwner.Handle through its single resolve method.
 */
package app.resolve

import a00.GamesPage

import pz.BackInvokeOwner

interface Resolver {
    fun resolve(page: GamesPage): BackInvokeOwner.Handle
}
