package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel;
import com.syvalix.timepass.app.ui.fragment.categoryGames.AllGamesForACategViewModel;
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel;
import com.syvalix.timepass.app.ui.fragment.favouriteScreen.FavouriteViewModel;
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel;
import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel;
import com.syvalix.timepass.app.ui.fragment.coinsScreen.transactions.TransactionsViewModel;
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel;
import com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory.PurchaseHistoryViewModel;
import com.syvalix.timepass.app.utils.BaseViewModel;
import com.syvalix.timepass.belbeZo.DorreRaViewModel;
import com.syvalix.timepass.app.ui.fragment.streakScreen.StreakViewModel;
import com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel;
import com.syvalix.timepass.app.ui.compose.components.leaderboard.InGameLeaderboardViewModel;
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel;

import dagger.hilt.android.internal.Contexts;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component while ViewModelComponent is out of the build. ViewModelComponent builds
 * all 30 view models of the app and compiles only once every one of them does, so until then the
 * view-model builder (ComponentDependency) builds this one: it builds the view models that are in
 * the build, each as ViewModelComponent's case for it does. A view model that joins the build adds
 * its entry here; when the last one has joined, ViewModelComponent takes over and this class goes.
 */
public final class InterimViewModelComponent extends ViewModelComponentBase {
  public final AppComponent singletonComponent;

  public InterimViewModelComponent(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Keyed by class name, as in ViewModelComponent; each get builds a new view model.
    Provider<ViewModel> baseViewModelProvider = () -> new BaseViewModel(singletonComponent.apiRepository.get(), singletonComponent.sharedPrefsService.get(), singletonComponent.contentRepository.get(), singletonComponent.timepassPreferences.get(), singletonComponent.timepassApi.get());
    Provider<ViewModel> authViewModelProvider = () -> new AuthViewModel(Contexts.getApplication(singletonComponent.appModule.context), singletonComponent.gameStats.get(), singletonComponent.configProvider.get(), singletonComponent.apiRepository.get(), singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get(), singletonComponent.analytics.get());
    Provider<ViewModel> favouriteViewModelProvider = () -> new FavouriteViewModel(singletonComponent.timepassApi.get(), singletonComponent.sharedPrefsService.get());
    Provider<ViewModel> allGamesForACategViewModelProvider = () -> new AllGamesForACategViewModel(singletonComponent.contentRepository.get(), singletonComponent.sharedPrefsService.get());
    Provider<ViewModel> searchViewModelProvider = () -> new SearchViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get(), singletonComponent.sharedPrefsService.get());
    Provider<ViewModel> transactionsViewModelProvider = () -> new TransactionsViewModel(singletonComponent.apiRepository.get());
    Provider<ViewModel> friendsViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.friends.FriendsViewModel(singletonComponent.contentRepository.get(), singletonComponent.timepassApi.get(), singletonComponent.timepassPreferences.get(), singletonComponent.contentRepository.get());
    Provider<ViewModel> friendRequestsViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.friends.requests.FriendRequestsViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get());
    Provider<ViewModel> friendsSearchViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get(), singletonComponent.sharedPrefsService.get());
    Provider<ViewModel> friendsProfileViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get());
    Provider<ViewModel> inviteFriendsViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get());
    Provider<ViewModel> obroTorViewModelProvider = () -> new ObroTorViewModel(singletonComponent.contentRepository.get(), singletonComponent.sharedPrefsService.get(), singletonComponent.timepassPreferences.get());
    Provider<ViewModel> purchaseHistoryViewModelProvider = () -> new PurchaseHistoryViewModel(singletonComponent.contentRepository.get());
    Provider<ViewModel> streakViewModelProvider = () -> new StreakViewModel(singletonComponent.apiRepository.get());
    Provider<ViewModel> dorreRaViewModelProvider = () -> new DorreRaViewModel(singletonComponent.application.get(), singletonComponent.sharedPrefsService.get(), singletonComponent.contentRepository.get(), singletonComponent.timepassApi.get());
    Provider<ViewModel> webViewViewModelProvider = () -> new WebViewViewModel(singletonComponent.apiRepository.get(), singletonComponent.contentRepository.get(), singletonComponent.realmStorage.get(), singletonComponent.sharedPrefsService.get(), singletonComponent.analytics.get(), singletonComponent.timepassApi.get());
    Provider<ViewModel> downloadsViewModelProvider = () -> new DownloadsViewModel(singletonComponent.application.get(), singletonComponent.timepassApi.get(), singletonComponent.realmStorage.get(), singletonComponent.contentRepository.get(), singletonComponent.sharedPrefsService.get());
    Provider<ViewModel> tournamentViewModelProvider = () -> new TournamentViewModel(singletonComponent.apiRepository.get(), singletonComponent.timepassApi.get(), singletonComponent.sharedPrefsService.get());
    Provider<ViewModel> inGameLeaderboardViewModelProvider = () -> new InGameLeaderboardViewModel(singletonComponent.timepassApi.get());
    Provider<ViewModel> profileViewModelProvider = () -> new ProfileViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get(), singletonComponent.sharedPrefsService.get(), singletonComponent.timepassPreferences.get());
    // challenges part
    Provider<ViewModel> activeChallengesViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.challenges.turns.ActiveChallengesViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get());
    Provider<ViewModel> challengeHistoryViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.challenges.ChallengeHistoryViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get());
    Provider<ViewModel> searchOpponentViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel(singletonComponent.timepassApi.get());
    // Social part: the notifications list (job 44) and the profile editor (job 58).
    Provider<ViewModel> notificationViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get(), singletonComponent.sharedPrefsService.get(), singletonComponent.timepassPreferences.get());
    Provider<ViewModel> editProfileViewModelProvider = () -> new com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel(singletonComponent.timepassApi.get(), singletonComponent.contentRepository.get());
    // Memes part: the meme editor's audio player, as ViewModelComponent's case 2 builds it.
    Provider<ViewModel> audioViewModelProvider = () -> new com.syvalix.timepass.app.mediaPlayer.AudioViewModel(new app.player.SuspendPlayerControlsAdapter(singletonComponent.playerRepository.get()), singletonComponent.playerRepository.get());
    // Selfie part: the selfie camera's view model (job 69), as ViewModelComponent's case 24.
    Provider<ViewModel> meltaNiaViewModelProvider = () -> new com.syvalix.timepass.meltania.MeltaNiaViewModel(singletonComponent.application.get(), new meltania.MeltaNiaRepository(singletonComponent.appModule.context));
    // One put per view model, so a view model that joins the build adds one line.
    return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builder()
        .put("com.syvalix.timepass.app.utils.BaseViewModel", baseViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel", downloadsViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.favouriteScreen.FavouriteViewModel", favouriteViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.categoryGames.AllGamesForACategViewModel", allGamesForACategViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.search.SearchViewModel", searchViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.coinsScreen.transactions.TransactionsViewModel", transactionsViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.friends.FriendsViewModel", friendsViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.friends.requests.FriendRequestsViewModel", friendRequestsViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel", friendsSearchViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel", friendsProfileViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel", inviteFriendsViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel", obroTorViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory.PurchaseHistoryViewModel", purchaseHistoryViewModelProvider)
        .put("com.syvalix.timepass.belbeZo.DorreRaViewModel", dorreRaViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel", webViewViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel", authViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.streakScreen.StreakViewModel", streakViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel", tournamentViewModelProvider)
        .put("com.syvalix.timepass.app.ui.compose.components.leaderboard.InGameLeaderboardViewModel", inGameLeaderboardViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel", profileViewModelProvider)
        // challenges part
        .put("com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel", searchOpponentViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.challenges.turns.ActiveChallengesViewModel", activeChallengesViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.challenges.ChallengeHistoryViewModel", challengeHistoryViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel", notificationViewModelProvider)
        .put("com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel", editProfileViewModelProvider)
        .put("com.syvalix.timepass.app.mediaPlayer.AudioViewModel", audioViewModelProvider)
        .put("com.syvalix.timepass.meltania.MeltaNiaViewModel", meltaNiaViewModelProvider)
        .build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }
}
