/*
 * Called by InjectableFragment on first attach to inject TournamentLeaderboardFragment.
 */
package app.leaderboard.ui;

public interface InjectableFragmentComponent {
    void inject(TournamentLeaderboardFragment tournamentLeaderboardFragment);
}
