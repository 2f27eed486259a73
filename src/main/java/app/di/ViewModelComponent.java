/*
 * Supplies view models to Hilt's view-model factory. Each view model has one SwitchingProvider
 * holding a fixed integer id. getHiltViewModelMap keys those providers by the view model's fully
 * qualified class name, and a provider's get switches on its id to construct that view model from
 * dependencies held by the AppComponent. The constructor creates every provider before the map can
 * be read. The id given to each field must match the case that builds the class the map pairs with
 * that field. The assisted map is empty because no view model here takes assisted arguments.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.player.PlayerControls;
import app.player.SuspendPlayerControlsAdapter;

import com.syvalix.timepass.MainApplication;
import com.syvalix.timepass.app.mediaPlayer.AudioViewModel;
import com.syvalix.timepass.app.ui.activity.SplashActivityViewModel;
import com.syvalix.timepass.app.ui.compose.components.leaderboard.InGameLeaderboardViewModel;
import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel;
import com.syvalix.timepass.app.ui.fragment.categoryGames.AllGamesForACategViewModel;
import com.syvalix.timepass.app.ui.fragment.challenges.ChallengeHistoryViewModel;
import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel;
import com.syvalix.timepass.app.ui.fragment.challenges.SelectChallengeGameViewModel;
import com.syvalix.timepass.app.ui.fragment.challenges.turns.ActiveChallengesViewModel;
import com.syvalix.timepass.app.ui.fragment.coinsScreen.transactions.TransactionsViewModel;
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel;
import com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel;
import com.syvalix.timepass.app.ui.fragment.favouriteScreen.FavouriteViewModel;
import com.syvalix.timepass.app.ui.fragment.friends.FriendsViewModel;
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel;
import com.syvalix.timepass.app.ui.fragment.friends.requests.FriendRequestsViewModel;
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel;
import com.syvalix.timepass.app.ui.fragment.gameReel.GameReelViewModel;
import com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel;
import com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel;
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel;
import com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory.PurchaseHistoryViewModel;
import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel;
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel;
import com.syvalix.timepass.app.ui.fragment.streakScreen.StreakViewModel;
import com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel;
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel;
import com.syvalix.timepass.app.utils.BaseViewModel;
import com.syvalix.timepass.belbeZo.DorreRaViewModel;
import com.syvalix.timepass.meltania.MeltaNiaViewModel;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import meltania.MeltaNiaRepository;

public final class ViewModelComponent extends ViewModelComponentBase {
 /**
  * Application-wide component whose providers (timepassApi, contentRepository and the others)
  * supply the constructor arguments used in SwitchingProvider.get.
  */
 public final AppComponent singletonComponent;

 /**
  * One provider per view model. The id passed in the constructor picks the switch case, so this
  * field is id 0 and builds ActiveChallengesViewModel.
  */
 public final SwitchingProvider activeChallengesViewModelProvider;

 public final SwitchingProvider allGamesForCategViewModelProvider;

 public final SwitchingProvider audioViewModelProvider;

 public final SwitchingProvider authViewModelProvider;

 public final SwitchingProvider baseViewModelProvider;

 public final SwitchingProvider challengeHistoryViewModelProvider;

 public final SwitchingProvider downloadsViewModelProvider;

 public final SwitchingProvider editProfileViewModelProvider;

 public final SwitchingProvider favouriteViewModelProvider;

 public final SwitchingProvider friendRequestsViewModelProvider;

 public final SwitchingProvider friendsProfileViewModelProvider;

 public final SwitchingProvider friendsSearchViewModelProvider;

 public final SwitchingProvider friendsViewModelProvider;

 public final SwitchingProvider gameReelViewModelProvider;

 public final SwitchingProvider inGameLeaderboardViewModelProvider;

 public final SwitchingProvider inviteFriendsViewModelProvider;

 public final SwitchingProvider dorreRaViewModelProvider;

 public final SwitchingProvider notificationViewModelProvider;

 public final SwitchingProvider obroTorViewModelProvider;

 public final SwitchingProvider profileViewModelProvider;

 public final SwitchingProvider purchaseHistoryViewModelProvider;

 public final SwitchingProvider searchOpponentViewModelProvider;

 public final SwitchingProvider searchViewModelProvider;

 public final SwitchingProvider selectChallengeGameViewModelProvider;

 public final SwitchingProvider meltaNiaViewModelProvider;

 public final SwitchingProvider splashActivityViewModelProvider;

 public final SwitchingProvider streakViewModelProvider;

 public final SwitchingProvider tournamentViewModelProvider;

 public final SwitchingProvider transactionsViewModelProvider;

 public final SwitchingProvider webViewViewModelProvider;

 /**
  * The second argument is neither stored nor used; only the AppComponent and this instance reach
  * the providers. Ids run from 0 to 29 in the same order as the fields and the map entries. A new
  * view model needs a fresh id, a matching case in get and a map entry. Without the case, get
  * falls to the default branch and throws AssertionError.
  */
 public ViewModelComponent(AppComponent appModule, ActivityRetainedComponentImpl appComponent) {
  this.singletonComponent = appModule;
  // Each provider is created once here and then reused, but its get builds a new view model on
  // every call, so any reuse of an instance is up to the caller.
  activeChallengesViewModelProvider = new SwitchingProvider<>(appModule, this, 0);
  allGamesForCategViewModelProvider = new SwitchingProvider<>(appModule, this, 1);
  audioViewModelProvider = new SwitchingProvider<>(appModule, this, 2);
  authViewModelProvider = new SwitchingProvider<>(appModule, this, 3);
  baseViewModelProvider = new SwitchingProvider<>(appModule, this, 4);
  challengeHistoryViewModelProvider = new SwitchingProvider<>(appModule, this, 5);
  downloadsViewModelProvider = new SwitchingProvider<>(appModule, this, 6);
  editProfileViewModelProvider = new SwitchingProvider<>(appModule, this, 7);
  favouriteViewModelProvider = new SwitchingProvider<>(appModule, this, 8);
  friendRequestsViewModelProvider = new SwitchingProvider<>(appModule, this, 9);
  friendsProfileViewModelProvider = new SwitchingProvider<>(appModule, this, 10);
  friendsSearchViewModelProvider = new SwitchingProvider<>(appModule, this, 11);
  friendsViewModelProvider = new SwitchingProvider<>(appModule, this, 12);
  gameReelViewModelProvider = new SwitchingProvider<>(appModule, this, 13);
  inGameLeaderboardViewModelProvider = new SwitchingProvider<>(appModule, this, 14);
  inviteFriendsViewModelProvider = new SwitchingProvider<>(appModule, this, 15);
  dorreRaViewModelProvider = new SwitchingProvider<>(appModule, this, 16);
  notificationViewModelProvider = new SwitchingProvider<>(appModule, this, 17);
  obroTorViewModelProvider = new SwitchingProvider<>(appModule, this, 18);
  profileViewModelProvider = new SwitchingProvider<>(appModule, this, 19);
  purchaseHistoryViewModelProvider = new SwitchingProvider<>(appModule, this, 20);
  searchOpponentViewModelProvider = new SwitchingProvider<>(appModule, this, 21);
  searchViewModelProvider = new SwitchingProvider<>(appModule, this, 22);
  selectChallengeGameViewModelProvider = new SwitchingProvider<>(appModule, this, 23);
  meltaNiaViewModelProvider = new SwitchingProvider<>(appModule, this, 24);
  splashActivityViewModelProvider = new SwitchingProvider<>(appModule, this, 25);
  streakViewModelProvider = new SwitchingProvider<>(appModule, this, 26);
  tournamentViewModelProvider = new SwitchingProvider<>(appModule, this, 27);
  transactionsViewModelProvider = new SwitchingProvider<>(appModule, this, 28);
  webViewViewModelProvider = new SwitchingProvider<>(appModule, this, 29);
 }

 // Maps each view model class name to the provider that builds it.
 @Override
 public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
  // Checks the expected size of 30 when the builder is created. It must stay equal to the number
  // of entries added below.
  // Presized for the 30 entries that follow. If the size is kept in step with the entries, the
  // builder never grows.
  ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(30);
  // Keys are strings, not Class objects. A misspelled class name still compiles, but it matches no
  // class, so that view model could not be found by class.
  builder.put("com.syvalix.timepass.app.ui.fragment.challenges.turns.ActiveChallengesViewModel", activeChallengesViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.categoryGames.AllGamesForACategViewModel", allGamesForCategViewModelProvider);
  builder.put("com.syvalix.timepass.app.mediaPlayer.AudioViewModel", audioViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel", authViewModelProvider);
  builder.put("com.syvalix.timepass.app.utils.BaseViewModel", baseViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.challenges.ChallengeHistoryViewModel", challengeHistoryViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel", downloadsViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel", editProfileViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.favouriteScreen.FavouriteViewModel", favouriteViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.friends.requests.FriendRequestsViewModel", friendRequestsViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel", friendsProfileViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel", friendsSearchViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.friends.FriendsViewModel", friendsViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.gameReel.GameReelViewModel", gameReelViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.compose.components.leaderboard.InGameLeaderboardViewModel", inGameLeaderboardViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel", inviteFriendsViewModelProvider);
  builder.put("com.syvalix.timepass.belbeZo.DorreRaViewModel", dorreRaViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel", notificationViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel", obroTorViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel", profileViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory.PurchaseHistoryViewModel", purchaseHistoryViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel", searchOpponentViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.search.SearchViewModel", searchViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.challenges.SelectChallengeGameViewModel", selectChallengeGameViewModelProvider);
  builder.put("com.syvalix.timepass.meltania.MeltaNiaViewModel", meltaNiaViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.activity.SplashActivityViewModel", splashActivityViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.streakScreen.StreakViewModel", streakViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel", tournamentViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.coinsScreen.transactions.TransactionsViewModel", transactionsViewModelProvider);
  builder.put("com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel", webViewViewModelProvider);
  // buildOrThrow throws IllegalArgumentException on a duplicate key, so two entries with the same
  // class name fail here. LazyClassKeyMap lets callers look up by Class while the keys stay
  // strings. Each call builds a new map, but the providers in it are the shared fields.
  return LazyClassKeyMap.of(builder.buildOrThrow());
 }

 /**
  * ImmutableMap.of() returns an empty immutable map; a view model built with assisted arguments
  * would need an entry here.
  */
 @Override
 public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
  return ImmutableMap.of();
 }

 // Builds a new instance of the view model selected by id on each call.
 public static final class SwitchingProvider<T> implements Provider<T> {
  /**
   * Source of every dependency the switch cases use; case 24 reads the same component's context
   * through viewModelComponent instead.
   */
  public final AppComponent singletonComponent;

  /**
   * Only case 24 reads this. It holds the same AppComponent as singletonComponent, because
   * ViewModelComponent passes both from one object.
   */
  public final ViewModelComponent viewModelComponent;

  /**
   * Selects the switch case in get; the valid ids are 0 to 29.
   */
  public final int id;

  /**
   * Stores references only and builds nothing until get is called, so creating all thirty
   * providers in the ViewModelComponent constructor is cheap.
   */
  public SwitchingProvider(AppComponent singletonComponent,
      ViewModelComponent viewModelComponent, int id) {
   this.singletonComponent = singletonComponent;
   this.viewModelComponent = viewModelComponent;
   this.id = id;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
   // Each case calls get on the AppComponent's providers, so whether a dependency is shared or
   // newly made depends on how those providers are scoped, not on this switch.
   switch (id) {
   case 0:{
    // Arguments follow each constructor's parameter order. The unchecked cast to T holds only
    // because each id belongs to the field whose map key names the class built in that case.
    return (T) new ActiveChallengesViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get());
   }
   case 1:{
    return (T) new AllGamesForACategViewModel(singletonComponent.contentRepository.get(),singletonComponent.sharedPrefsService.get());
   }
   case 2:{
    // checkNotNullParameter fails fast if the player repository is null, before the adapter wraps
    // it. The provider is called twice, so the adapter and the view model get the same object only
    // if that provider returns a shared instance.
    PlayerControls audioRepository = singletonComponent.playerRepository.get();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioRepository, "audioRepository");
    return (T) new AudioViewModel(new SuspendPlayerControlsAdapter(audioRepository),singletonComponent.playerRepository.get());
   }
   case 3:{
    // Contexts.getApplication resolves the Application from the held context.
    // checkNotNullFromProvides throws NullPointerException if the result is null, so AuthViewModel
    // is never built with a null application.
    Application application = Contexts.getApplication(singletonComponent.appModule.context);
    Preconditions.checkNotNullFromProvides(application);
    return (T) new AuthViewModel(application,singletonComponent.gameStats.get(),singletonComponent.configProvider.get(),singletonComponent.apiRepository.get(),singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get(),singletonComponent.analytics.get());
   }
   case 4:{
    return (T) new BaseViewModel(singletonComponent.apiRepository.get(),singletonComponent.sharedPrefsService.get(),singletonComponent.contentRepository.get(),singletonComponent.timepassPreferences.get(),singletonComponent.timepassApi.get());
   }
   case 5:{
    return (T) new ChallengeHistoryViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get());
   }
   case 6:{
    return (T) new DownloadsViewModel(singletonComponent.application.get(),singletonComponent.timepassApi.get(),singletonComponent.realmStorage.get(),singletonComponent.contentRepository.get(),singletonComponent.sharedPrefsService.get());
   }
   case 7:{
    Object companion = EditProfileViewModel.Companion;
    return (T) new EditProfileViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get());
   }
   case 8:{
    return (T) new FavouriteViewModel(singletonComponent.timepassApi.get(),singletonComponent.sharedPrefsService.get());
   }
   case 9:{
    return (T) new FriendRequestsViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get());
   }
   case 10:{
    return (T) new FriendsProfileViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get());
   }
   case 11:{
    return (T) new FriendsSearchViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get(),singletonComponent.sharedPrefsService.get());
   }
   case 12:{
    // contentRepository.get() is called for both the first and the fourth arguments. The two are
    // the same object only if that provider returns a shared instance.
    return (T) new FriendsViewModel(singletonComponent.contentRepository.get(),singletonComponent.timepassApi.get(),singletonComponent.timepassPreferences.get(),singletonComponent.contentRepository.get());
   }
   case 13:{
    // Takes no dependencies, so each call just returns a fresh instance; case 25 does the same for
    // SplashActivityViewModel.
    return (T) new GameReelViewModel();
   }
   case 14:{
    return (T) new InGameLeaderboardViewModel(singletonComponent.timepassApi.get());
   }
   case 15:{
    return (T) new InviteFriendsViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get());
   }
   case 16:{
    return (T) new DorreRaViewModel(singletonComponent.application.get(),singletonComponent.sharedPrefsService.get(),singletonComponent.contentRepository.get(),singletonComponent.timepassApi.get());
   }
   case 17:{
    return (T) new NotificationViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get(),singletonComponent.sharedPrefsService.get(),singletonComponent.timepassPreferences.get());
   }
   case 18:{
    return (T) new ObroTorViewModel(singletonComponent.contentRepository.get(),singletonComponent.sharedPrefsService.get(),singletonComponent.timepassPreferences.get());
   }
   case 19:{
    return (T) new ProfileViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get(),singletonComponent.sharedPrefsService.get(),singletonComponent.timepassPreferences.get());
   }
   case 20:{
    return (T) new PurchaseHistoryViewModel(singletonComponent.contentRepository.get());
   }
   case 21:{
    return (T) new SearchOpponentViewModel(singletonComponent.timepassApi.get());
   }
   case 22:{
    return (T) new SearchViewModel(singletonComponent.timepassApi.get(),singletonComponent.contentRepository.get(),singletonComponent.sharedPrefsService.get());
   }
   case 23:{
    return (T) new SelectChallengeGameViewModel(singletonComponent.timepassApi.get(),singletonComponent.sharedPrefsService.get());
   }
   case 24:{
    // Unlike the other cases, the context is read through viewModelComponent, which holds the same
    // AppComponent. The null check throws NullPointerException before a MeltaNiaRepository is
    // created with that context. The repository is made here with new, so each MeltaNiaViewModel
    // gets its own repository rather than one from a provider.
    MainApplication application = singletonComponent.application.get();
    Context context = viewModelComponent.singletonComponent.appModule.context;
    Preconditions.checkNotNullFromProvides(context);
    return (T) new MeltaNiaViewModel(application,new MeltaNiaRepository(context));
   }
   case 25:{
    return (T) new SplashActivityViewModel();
   }
   case 26:{
    return (T) new StreakViewModel(singletonComponent.apiRepository.get());
   }
   case 27:{
    return (T) new TournamentViewModel(singletonComponent.apiRepository.get(),singletonComponent.timepassApi.get(),singletonComponent.sharedPrefsService.get());
   }
   case 28:{
    return (T) new TransactionsViewModel(singletonComponent.apiRepository.get());
   }
   case 29:{
    return (T) new WebViewViewModel(singletonComponent.apiRepository.get(),singletonComponent.contentRepository.get(),singletonComponent.realmStorage.get(),singletonComponent.sharedPrefsService.get(),singletonComponent.analytics.get(),singletonComponent.timepassApi.get());
   }
   default:{
    // An id outside 0 to 29 reaches this branch, and the AssertionError carries that id as its
    // message.
    throw new AssertionError(id);
   }
   }
  }
 }
}
