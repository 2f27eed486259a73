/*
 * Injection entry point that Hilt's component is cast to, for AllGamesFragment.
 */
package app.gamelist2;

public interface RatingFragmentInjector {
   void injectFragment(AllGamesFragment fragment);
}
