package app.di;

import app.dialogs.HomeFragment;
import app.ui.premium.SplashFragment;
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment;
import app.webview.GameFragment;
import app.webview.QuitTournamentDialog;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment-level component while ViewModelCImpl is out of the build. ViewModelCImpl injects
 * all 65 screens of the app and compiles only once every one of them does, so until then the
 * fragment builder (ViewModelComponentHolder) builds this one: it injects the screens that are in
 * the build, each as ViewModelCImpl's method for that screen does. A screen that joins the build
 * adds its injector interface and method here; when the last one has joined, ViewModelCImpl takes
 * over and this class goes.
 */
public final class InterimFragmentComponent implements FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    app.ui.premium.SplashFragmentInjector,
    app.dialogs.FragmentInjector,
    com.syvalix.timepass.app.auth.compose.AuthFragmentInjector,
    app.home.FragmentInjector,
    app.gamelist2.RatingFragmentInjector,
    app.search.SearchFragmentInjector,
    app.downloads2.FragmentInjector,
    app.webview.DialogInjector,
    app.webview.SheetInjector,
    app.di.sheet.SheetInjector,
    app.coins.DialogInjector,
    app.coins.FragmentInjector,
    app.streak.BaseFragment.Injector,
    ui.hilt.FragmentInjector,
    app.friends2.FragmentInjector,
    app.di.fragment.FragmentInjector,
    app.friends.search.MemberListPoster.Injector,
    app.friends.profile.BaseFragment.Injector,
    app.invitefriends.InviteFriendsBaseFragment.Injector,
    app.notification.BaseBottomSheetFragment.Injector,
    obrotor.ObroTorFragmentInjector,
    dialogs.DialogFragmentInjector,
    app.purchasehistory.BaseFragmentInjector,
    app.purchasehistory.FragmentInjector,
    app.fragment.FragmentInjector,
    app.feedback.FeedbackSheetInjector,
    app.injection.FragmentInjector,
    app.injection.ViewInjector,
    app.injection.ActivityInjector,
    app.injection.ServiceInjector,
    app.leaderboard.ui.InjectableFragmentComponent,
    app.belbezo.ui.BelbeZoFragmentInjector,
    app.belbezo.ui.DorreRaFragmentInjector,
    app.belbezo.DorreRaFragmentInjector,
    app.belbezo.ui.MemeBottomSheetInjector,
    // challenges part
    app.ui.challenges.BaseFragmentInjector,
    app.ui.challenges.SheetFragmentInjector,
    turns.TurnsFragmentInjector,
    app.ui.challenges.ListFragmentInjector,
    // Social part: the notifications list (job 44) and the profile editor (job 58).
    app.ui.notifications.DialogInjector,
    app.editprofile.ui.BaseFragment.Injector,
    // media
    app.platform.InjectionCallback,
    // play: the downloads' delete sheet and offline offer
    app.downloads2.BottomSheetInjector,
    app.downloads2.DialogSheetInjector,
    app.meme.ui.PreferenceFragmentInjector,
    dorrera.ui.DialogInjector,
    // Rooms part: the lobby and its invite sheet.
    app.ui.lobby.BaseBottomSheetFragment.Injector,
    // coins
    app.coins.PaymentDialogInjector,
    app.leaderboard.FragmentInjector,
    app.ui.premium.MembershipFragmentInjector,
    // avatars: the VIP avatars' screen and its sheets, the coins-won animation
    app.shop2.BaseBottomSheetFragment.Injector,
    app.ui.premium.WalletHostFragmentInjector,
    // Selfie part: the selfie camera (job 69).
    app.belbezo.ui.SelfieCameraFragmentInjector,
    // memereport: a meme game's report sheet.
    app.belbezo.ui.DorreRaDialogFragmentInjector,
    // memeeditor: the meme draft's name sheet (job 72).
    dorrera.ui.BottomSheetInjector {
  public final AppComponent appComponent;

  public final ActivityComponentImpl activityImpl;

  public InterimFragmentComponent(AppComponent appComponent, ActivityComponentImpl activityImpl) {
    this.appComponent = appComponent;
    this.activityImpl = activityImpl;
  }

  @Override
  public void injectFragment(SplashFragment instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
  }

  @Override
  public void injectFragment(HomeFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.dataStore = appComponent.timepassPreferences.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
  }

  // The Home tab's feed; ViewModelCImpl has no method for it, so its fields are those the feed's
  // composables read.
  @Override
  public void inject(app.home.HomeFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.gameStorage = appComponent.realmStorage.get();
    instance.cacheServer = appComponent.videoCache.get();
  }

  @Override
  public void injectFragment(app.gamelist2.AllGamesFragment instance) {
    instance.svgRepository = appComponent.contentRepository.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.mixpanelAPI = appComponent.mixpanelApi.get();
    appComponent.firebaseAnalytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectFragment(app.downloads2.DownloadsFragment instance) {
    instance.tvService = appComponent.contentRepository.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.adsService = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.reviewService = appComponent.realm.get();
  }

  @Override
  public void injectMembers2(app.search.SearchFragment instance) {
    instance.analyticsPresenter = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    instance.premiumPresenter = appComponent.contentRepository.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectMembers(app.feedback.ShareFeedbackFragment instance) {
    instance.mixpanelAPI = appComponent.mixpanelApi.get();
    appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectFragment(app.fragment.ProfileFragment instance) {
    instance.configService = appComponent.contentRepository.get();
    instance.userRepository = appComponent.mixpanelApi.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.preferencesHelper = appComponent.timepassPreferences.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.supportService = appComponent.realm.get();
  }

  @Override
  public void inject(AuthFragment instance) {
    instance.appLifecycleObserver = appComponent.bootstrapService.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sessionManager = activityImpl.helperProvider.get();
  }

  @Override
  public void inject(GameFragment instance) {
    instance.contentRepository = appComponent.contentRepository.get();
    appComponent.firebaseAnalytics.get();
    instance.videoCache = appComponent.videoCache.get();
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.resourceHelper = appComponent.resourceHelper.get();
    instance.timepassPreferences = appComponent.timepassPreferences.get();
  }

  @Override
  public void inject(QuitTournamentDialog instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
  }

  @Override
  public void injectSheet(app.di.sheet.PowerPurchaseDialog instance) {
    instance.adService = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectFriendsFragment(app.coins.CoinsFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.rewardsManager = activityImpl.helperProvider.get();
  }

  @Override
  public void inject(app.coins.TransactionFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void inject(ui.hilt.MembershipFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectMembers2(app.streak.StreakFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
  }

  @Override
  public void inject(app.friends2.FriendsFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    appComponent.timepassPreferences.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
  }

  @Override
  public void injectFragment(app.di.fragment.FriendRequestsFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
  }

  @Override
  public void injectMembers3(obrotor.ObroTorFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
  }

  @Override
  public void inject(dialogs.PurchasePlanFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectFragment(app.purchasehistory.PurchaseHistoryFragment instance) {
    appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectFragment(app.purchasehistory.PurchaseHistoryFragment2 instance) {
    instance.analytics = appComponent.analytics.get();
  }

  @Override
  public void injectMembers(app.friends.search.FriendsSearchFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectMembers(app.friends.profile.FriendsProfileFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    appComponent.timepassPreferences.get();
    instance.reporter = appComponent.sharedPrefsService.get();
  }

  @Override
  public void injectMembers3(app.invitefriends.InviteFriendsFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
  }

  @Override
  public void inject(app.notification.NotificationBottomSheet instance) {
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectFragment(app.injection.AllTournamentsFragment instance) {
    instance.analytics = appComponent.analytics.get();
  }

  @Override
  public void injectView(app.injection.TournamentsListFragment instance) {
    appComponent.timepassPreferences.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
  }

  @Override
  public void injectActivity(app.injection.TournamentFragment instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    appComponent.timepassPreferences.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.popupService = activityImpl.helperProvider.get();
  }

  @Override
  public void injectService(app.injection.RetrySheetFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void inject(app.leaderboard.ui.TournamentLeaderboardFragment instance) {
    instance.api = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    // It needs two caller-supplied keys per view model (ViewModelCImpl's factory id 3).
    instance.assistedFactory = (gameId, tournamentId) -> new app.leaderboard.ui.TournamentLeaderboardViewModel(
        gameId, tournamentId, appComponent.timepassApi.get(), appComponent.contentRepository.get());
  }

  @Override
  public void inject(app.belbezo.ui.BelbeZoFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.preferenceStore = appComponent.realmStorage.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
  }

  @Override
  public void inject(app.belbezo.ui.DorreRaFragment instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.unusedService = appComponent.realmStorage.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void inject(app.belbezo.DorreRaFragment instance) {
    instance.preferences = appComponent.sharedPrefsService.get();
    instance.navigator = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void inject(app.belbezo.ui.MemeBottomSheet instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  // challenges part: the challenge history
  @Override
  public void inject(app.ui.challenges.ChallengeHistoryFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  // challenges part: the active challenges (turns)
  @Override
  public void injectMembers2(turns.TurnsFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  // challenges part: the challenge screen (SearchOpponentFragment) and a challenge's screen
  // (ChallengeResultFragment), as ViewModelCImpl injects them with its factories ids 1 and 0.
  @Override
  public void inject(app.ui.challenges.SearchOpponentFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.assistedFactory = flag -> new app.ui.challenges.ChallengeFriendsViewModel(
        flag, appComponent.timepassApi.get(), appComponent.contentRepository.get(), appComponent.sharedPrefsService.get());
  }

  @Override
  public void inject(app.ui.challenges.ChallengeResultFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.assistedFactory = state -> new app.ui.challenges.ChallengeDetailsViewModel(state, appComponent.timepassApi.get(),
        appComponent.contentRepository.get(), appComponent.sharedPrefsService.get(), appComponent.timepassPreferences.get());
  }

  // Social part: the notifications list (job 44) and the profile editor (job 58), each as
  // ViewModelCImpl's method for it, under the fields the screens declare.
  @Override
  public void injectDialog(app.ui.notifications.NotificationsFragment instance) {
    instance.settingsStore = appComponent.timepassApi.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.appConfig = appComponent.sharedPrefsService.get();
  }

  @Override
  public void injectMembers3(app.editprofile.ui.EditProfileFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.sessionStore = appComponent.timepassApi.get();
    instance.resultLauncher = activityImpl.helperProvider.get();
  }

  // play: the downloads' delete sheet and offline offer
  @Override
  public void injectBottomSheet(app.downloads2.DeleteGameSheet instance) {
    instance.analytics = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectDialogSheet(app.downloads2.DownloadOfflineDialog instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  // Memes part: the meme editor, as ViewModelCImpl injects it.
  @Override
  public void inject(app.meme.ui.DorreRaFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.appLifecycleObserver = appComponent.bootstrapService.get();
  }

  @Override
  public void injectDialog(dorrera.ui.MemeImageSelectionFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
  }

  // coins: the consume-coins sheet (job 13)
  @Override
  public void injectConsumeCoinsFragment(app.coins.ConsumeCoinsFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
  }

  // coins: a game's leaderboard (job 16); the view model's assisted factory builds it for the
  // fragment's game with the API and the repository, as LeaderboardViewModel's constructor asks.
  @Override
  public void inject(app.leaderboard.GameDialogFragment instance) {
    instance.gameRepository = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    instance.adLoader = activityImpl.helperProvider.get();
    instance.favoritesStore = appComponent.analytics.get();
    instance.assistedFactory = gameId -> new app.leaderboard.LeaderboardViewModel(gameId, appComponent.timepassApi.get(), appComponent.contentRepository.get());
  }

  // coins: the theme switch and the premium welcome (jobs 60, 53)
  @Override
  public void injectFragment(app.ui.premium.MembershipFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
  }

  // Selfie part: the selfie camera (job 69), as ViewModelCImpl's method for it, under the field
  // the screen declares.
  @Override
  public void inject(app.belbezo.ui.SelfieCameraFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Fragment view models resolve from the same keys as the activity's, as in ViewModelCImpl.
    return activityImpl.getHiltInternalFactoryFactory();
  }

  // media: the Reels tab
  @Override
  public void inject(app.platform.GameReelFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
  }

  // Rooms part: the lobby and its invite sheet, as ViewModelCImpl injects them.
  @Override
  public void injectMembers(app.ui.lobby.LobbyBottomSheet instance) {
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectMembers2(app.ui.lobby.InviteFriendsSheet instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationHost = activityImpl.helperProvider.get();
  }

  // memereport: a meme game's report sheet, as ViewModelCImpl injects it.
  @Override
  public void inject(app.belbezo.ui.DorreRaDialogFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
  }

  // memeeditor: the meme draft's name sheet (job 72), as ViewModelCImpl injects it.
  @Override
  public void injectBottomSheet(dorrera.ui.DorreRaSheetFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  // avatars: the VIP avatars' screen and its sheets, as ViewModelCImpl injects them (the avatars
  // screen as AvatarPurchaseBottomSheet), under the fields the screens declare.
  @Override
  public void injectMembers(app.shop2.PremiumAvatarsFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
  }

  @Override
  public void injectMembers(app.shop2.AvatarDetailFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectMembers(app.shop2.AvatarPremiumSheet instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
  }

  @Override
  public void injectFragment(app.ui.premium.WalletHostFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
  }
}
