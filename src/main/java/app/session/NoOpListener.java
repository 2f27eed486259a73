/*
 * SessionListener implementation that declares no members; AppComponents passes it to
 * FavouriteScreenFragment.
 */
package app.session;

public final class NoOpListener implements SessionListener {
}
