/*
 * Builds the fragment-level graph for one activity. Each inject overload hands a screen to a
 * private helper that fills its fields from the app component, from the activity's shared
 * NavigationProviderImpl, or from one of four assisted view-model factories. The factories come
 * from ViewModelSwitchingProvider, chosen by an integer id, and each instance of this class caches
 * them through SingleCheck. A factory builds its view model from arguments given by the caller
 * plus app-level services read when create runs. Several helpers call a provider's get without
 * storing the result. Lookup of the view-model factory is delegated to the activity component, so
 * both levels share one key set.
 */
package app.di;

import app.gamelist2.AllGamesFragment;
import app.ui.challenges.ChallengeDetailsViewModel;
import app.ui.challenges.ChallengeFriendsViewModel;
import app.ui.challenges.ChallengeHistoryFragment;
import app.ui.challenges.ChallengeResultFragment;
import app.ui.challenges.ChallengeState;
import app.ui.challenges.SearchOpponentFragment;
import app.coins.CoinsFragment;
import app.coins.ConsumeCoinsFragment;
import app.coins.TransactionDetailsSheet;
import app.coins.TransactionFragment;
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import app.downloads2.DeleteGameSheet;
import app.downloads2.DownloadOfflineDialog;
import app.downloads2.DownloadsFragment;
import app.editprofile.ui.EditProfileFragment;
import app.feedback.ShareFeedbackFragment;
/* Out of the build with its screen (README):
import followers.FollowersFragment;
*/
import app.di.fragment.FriendRequestsFragment;
import app.friends2.FriendsFragment;
import app.friends.profile.FriendsProfileFragment;
import app.friends.search.FriendsSearchFragment;
import app.platform.GameReelFragment;
import app.dialogs.HomeFragment;
import app.invitefriends.InviteFriendsFragment;
import app.leaderboard.GameDialogFragment;
import app.leaderboard.LeaderboardViewModel;
/* Out of the build with its screen (README):
import app.ui.lobby.GameOptionsSheetFragment;
*/
import app.ui.lobby.InviteFriendsSheet;
import app.ui.lobby.LobbyBottomSheet;
/* Out of the build with its screen (README):
import lobby.LobbyFragment;
import app.dorrera.preview.DorreRaPreviewFragment;
*/
import dorrera.ui.DorreRaSheetFragment;
import dorrera.ui.MemeImageSelectionFragment;
import app.meme.ui.DorreRaFragment;
import app.belbezo.ui.MemeBottomSheet;
import app.belbezo.ui.DorreRaDialogFragment;
/* Out of the build with its screen (README):
import dorrera.ui.DorreRaEditorBottomSheet;
*/
import app.belbezo.ui.BelbeZoFragment;
import app.belbezo.ui.SelfieCameraFragment;
/* Out of the build with its screen (README):
import app.memes.ui.DorreRaBottomSheet;
*/
import ui.hilt.MembershipFragment;
import app.ui.notifications.FeatureDialogFragment;
import app.ui.notifications.NotificationsFragment;
import app.notification.NotificationBottomSheet;
import app.di.sheet.PowerPurchaseDialog;
import app.ui.premium.SplashFragment;
import app.ui.premium.WalletHostFragment;
import obrotor.ObroTorFragment;
import app.fragment.ProfileFragment;
import app.purchasehistory.PurchaseHistoryFragment;
import app.purchasehistory.PurchaseHistoryFragment2;
import dialogs.PurchasePlanFragment;
import app.search.SearchFragment;
import app.shop2.AvatarDetailFragment;
import app.shop2.AvatarPremiumSheet;
import app.shop2.PremiumAvatarsFragment;
import app.streak.StreakFragment;
import app.leaderboard.ui.TournamentLeaderboardFragment;
import app.leaderboard.ui.TournamentLeaderboardViewModel;
import app.injection.AllTournamentsFragment;
import app.injection.RetrySheetFragment;
import app.injection.TournamentFragment;
import app.injection.TournamentsListFragment;
/* Out of the build with its screen (README):
import transactions.TransactionsFragment;
*/
import turns.TurnsFragment;
import app.webview.GameFragment;
import app.webview.QuitTournamentDialog;

public final class ViewModelCImpl extends BaseViewModelComponent {
  public final AppComponent appComponent;

  /**
   * The activity graph this fragment graph was built from. Every helper reads helperProvider
   * through it, so all screens of one activity receive the same navigation object.
   */
  public final ActivityComponentImpl activityImpl;

  /**
   * Each of the four factory providers is wrapped in SingleCheck, so one instance of this class
   * builds each factory once and reuses it. This one is read only by the challenge result helper.
   */
  public final Provider<ChallengeDetailsViewModel.Factory> firstFactoryProvider;

  /**
   * Read only by the search-opponent helper. Its factory takes a boolean argument.
   */
  public final Provider<ChallengeFriendsViewModel.Factory> secondFactoryProvider;

  /**
   * Read only by the game dialog helper. Its factory takes a single string key.
   */
  public final Provider<LeaderboardViewModel.Factory> thirdFactoryProvider;

  /**
   * Read only by the tournament leaderboard helper. Its factory takes two string keys.
   */
  public final Provider<TournamentLeaderboardViewModel.AssistedFactory> fourthFactoryProvider;

  public ViewModelCImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
      ActivityComponentImpl activityComponentImpl) {
    this.appComponent = appComponent;

    this.activityImpl = activityComponentImpl;

    // Ids 0 to 3 match the four cases of ViewModelSwitchingProvider's switch. If two ids were
    // swapped, a fragment would get a factory of the wrong type and fail with ClassCastException
    // at injection, because the unchecked cast in get is checked only where the value is assigned.
    firstFactoryProvider = SingleCheck.provider(new ViewModelSwitchingProvider<ChallengeDetailsViewModel.Factory>(appComponent,
        0));
    secondFactoryProvider = SingleCheck.provider(new ViewModelSwitchingProvider<ChallengeFriendsViewModel.Factory>(appComponent,
        1));
    thirdFactoryProvider = SingleCheck.provider(new ViewModelSwitchingProvider<LeaderboardViewModel.Factory>(appComponent,
        2));
    fourthFactoryProvider = SingleCheck.provider(new ViewModelSwitchingProvider<TournamentLeaderboardViewModel.AssistedFactory>(appComponent,
        3));
  }

  /**
   * Each public override below only forwards to a private helper. Names such as inject,
   * injectMembers2 or injectFragment must match the supertype's declarations, and the compiler
   * picks an overload by the parameter's static type.
   */
  @Override
  public void inject(AuthFragment authFragment) {
    injectAuthFragment(authFragment);
  }

  @Override
  public void inject(MembershipFragment membershipFragment) {
    injectMembershipFragment(membershipFragment);
  }

  @Override
  public void inject(GameFragment gameFragment) {
    injectGameFragment(gameFragment);
  }

  @Override
  public void inject(ChallengeResultFragment challengeResultFragment) {
    injectChallengeResultFragment(challengeResultFragment);
  }

  @Override
  public void inject(NotificationBottomSheet notificationBottomSheet) {
    injectNotificationBottomSheet(notificationBottomSheet);
  }

  @Override
  public void injectDialogSheet(DownloadOfflineDialog downloadOfflineDialog) {
    injectDownloadOfflineDialog(downloadOfflineDialog);
  }

  @Override
  public void injectMembers2(TurnsFragment turnsFragment) {
    injectTurnsFragment(turnsFragment);
  }

  @Override
  public void inject(SearchOpponentFragment searchOpponentFragment) {
    injectSearchOpponentFragment(searchOpponentFragment);
  }

  @Override
  public void injectFragment(PurchaseHistoryFragment purchaseHistoryFragment) {
    injectPurchaseHistoryFragment(purchaseHistoryFragment);
  }

  @Override
  public void injectMembers(FriendsSearchFragment friendsSearchFragment) {
    injectFriendsSearchFragment(friendsSearchFragment);
  }

  @Override
  public void injectFragment(PurchaseHistoryFragment2 purchaseHistoryFragment2) {
    injectPurchaseHistoryFragment2(purchaseHistoryFragment2);
  }

  @Override
  public void injectFragment(SplashFragment splashFragment) {
    injectSplashFragment(splashFragment);
  }

  @Override
  public void inject(ChallengeHistoryFragment challengeHistoryFragment) {
    injectChallengeHistoryFragment(challengeHistoryFragment);
  }

  @Override
  public void injectConsumeCoinsFragment(ConsumeCoinsFragment consumeCoinsFragment) {
    // The helper carries a trailing 2 because Java rejects two methods with the same name and
    // parameter type that differ only in return type.
    injectConsumeCoinsFragment2(consumeCoinsFragment);
  }

  @Override
  public void injectMembers(AvatarDetailFragment avatarDetailFragment) {
    injectAvatarDetailFragment(avatarDetailFragment);
  }

  @Override
  public void injectFragment(AllTournamentsFragment allTournamentsFragment) {
    injectAllTournamentsFragment(allTournamentsFragment);
  }

  @Override
  public void inject(DorreRaFragment dorreRaFragment) {
    injectDorreRaFragment(dorreRaFragment);
  }

  @Override
  public void injectDialog(MemeImageSelectionFragment memeImageSelectionFragment) {
    injectMemeImageSelectionFragment(memeImageSelectionFragment);
  }

  @Override
  public void injectMembers(FriendsProfileFragment friendsProfileFragment) {
    injectFriendsProfileFragment(friendsProfileFragment);
  }

  @Override
  public void inject(
      TournamentLeaderboardFragment tournamentLeaderboardFragment) {
    injectTournamentLeaderboardFragment(tournamentLeaderboardFragment);
  }

  /* Out of the build with its screen (README):
  @Override
  public void injectMembers(GameOptionsSheetFragment gameOptionsSheetFragment) {
    injectGameOptionsSheetFragment(gameOptionsSheetFragment);
  }
  */

  @Override
  public void inject(DorreRaDialogFragment dorreRaDialogFragment) {
    injectDorreRaDialogFragment(dorreRaDialogFragment);
  }

  @Override
  public void inject(MemeBottomSheet memeBottomSheet) {
    injectMemeBottomSheet(memeBottomSheet);
  }

  @Override
  public void injectMembers2(StreakFragment streakFragment) {
    injectStreakFragment(streakFragment);
  }

  /* Out of the build with its screen (README):
  @Override
  public void injectMembers2(DorreRaPreviewFragment dorreRaPreviewFragment) {
    injectDorreRaPreviewFragment(dorreRaPreviewFragment);
  }
  */

  @Override
  public void inject(GameDialogFragment gameDialogFragment) {
    injectGameDialogFragment(gameDialogFragment);
  }

  @Override
  public void injectFriendsFragment(CoinsFragment coinsFragment) {
    injectCoinsFragment(coinsFragment);
  }

  @Override
  public void injectFragment(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void injectFragment(DownloadsFragment downloadsFragment) {
    injectDownloadsFragment(downloadsFragment);
  }

  /* Out of the build with its screen (README):
  @Override
  public void inject(TransactionsFragment transactionsFragment) {
    injectTransactionsFragment(transactionsFragment);
  }
  */

  @Override
  public void injectMembers3(InviteFriendsFragment inviteFriendsFragment) {
    injectInviteFriendsFragment(inviteFriendsFragment);
  }

  @Override
  public void injectFragment(FriendRequestsFragment friendRequestsFragment) {
    injectFriendRequestsFragment(friendRequestsFragment);
  }

  @Override
  public void injectMembers(AvatarPremiumSheet avatarPremiumSheet) {
    injectAvatarPremiumSheet(avatarPremiumSheet);
  }

  /**
   * The class is fully qualified because ui.hilt.MembershipFragment is already imported under the
   * same simple name.
   */
  @Override
  public void injectFragment(app.ui.premium.MembershipFragment premiumMembershipFragment) {
    injectPremiumMembershipFragment(premiumMembershipFragment);
  }

  @Override
  public void injectMembers2(InviteFriendsSheet inviteFriendsSheet) {
    injectInviteFriendsSheet(inviteFriendsSheet);
  }

  @Override
  public void injectMembers(ShareFeedbackFragment shareFeedbackFragment) {
    injectShareFeedbackFragment(shareFeedbackFragment);
  }

  @Override
  public void injectMembers(PremiumAvatarsFragment avatarPurchaseBottomSheet) {
    injectAvatarPurchaseBottomSheet(avatarPurchaseBottomSheet);
  }

  @Override
  public void inject(BelbeZoFragment belbeZoFragment) {
    injectBelbeZoFragment(belbeZoFragment);
  }

  /**
   * Fields are filled inline instead of through a helper. The name is fully qualified because
   * app.meme.ui.DorreRaFragment owns the imported simple name. This screen gets shared
   * preferences, navigation, realm storage and analytics.
   */
  @Override
  public void inject(app.belbezo.ui.DorreRaFragment instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.unusedService = appComponent.realmStorage.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  /**
   * This is another DorreRaFragment, in app.belbezo. Its fields are named preferences and
   * navigator and receive shared preferences and the navigation object, plus analytics. It gets no
   * realm storage.
   */
  @Override
  public void inject(app.belbezo.DorreRaFragment instance) {
    instance.preferences = appComponent.sharedPrefsService.get();
    instance.navigator = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
  }

  @Override
  public void injectMembers2(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void injectSheet(PowerPurchaseDialog powerPurchaseDialog) {
    injectPowerPurchaseDialog(powerPurchaseDialog);
  }

  @Override
  public void inject(TransactionFragment transactionFragment) {
    injectTransactionFragment(transactionFragment);
  }

  @Override
  public void inject(QuitTournamentDialog quitTournamentDialog) {
    injectQuitTournamentDialog(quitTournamentDialog);
  }

  @Override
  public void inject(PurchasePlanFragment purchasePlanFragment) {
    injectPurchasePlanFragment(purchasePlanFragment);
  }

  @Override
  public void injectView(TournamentsListFragment tournamentsListFragment) {
    injectTournamentsListFragment(tournamentsListFragment);
  }

  @Override
  public void injectActivity(TournamentFragment tournamentFragment) {
    injectTournamentFragment(tournamentFragment);
  }

  /* Out of the build with its screen (README):
  @Override
  public void injectMembers2(LobbyFragment lobbyFragment) {
    injectLobbyFragment(lobbyFragment);
  }
  */

  @Override
  public void injectFragment(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(FriendsFragment friendsFragment) {
    injectFriendsFragment(friendsFragment);
  }

  @Override
  public void injectFragment(AllGamesFragment allGamesFragment) {
    injectAllGamesFragment(allGamesFragment);
  }

  @Override
  public void injectMembers3(EditProfileFragment editProfileFragment) {
    injectEditProfileFragment(editProfileFragment);
  }

  @Override
  public void injectSheet(FeatureDialogFragment featureDialogFragment) {
    injectFeatureDialogFragment(featureDialogFragment);
  }

  @Override
  public void inject(GameReelFragment gameReelFragment) {
    injectGameReelFragment(gameReelFragment);
  }

  @Override
  public void injectBottomSheet(DorreRaSheetFragment dorreRaSheetFragment) {
    injectDorreRaSheetFragment(dorreRaSheetFragment);
  }

  @Override
  public void injectDialog(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void injectFragment(WalletHostFragment walletHostFragment) {
    injectWalletHostFragment(walletHostFragment);
  }

  @Override
  public void inject(TransactionDetailsSheet transactionDetailsSheet) {
    injectTransactionDetailsSheet(transactionDetailsSheet);
  }

  @Override
  public void inject(SelfieCameraFragment selfieCameraFragment) {
    injectSelfieCameraFragment(selfieCameraFragment);
  }

  @Override
  public void injectMembers(LobbyBottomSheet lobbyBottomSheet) {
    injectLobbyBottomSheet(lobbyBottomSheet);
  }

  @Override
  public void injectMembers3(ObroTorFragment obroTorFragment) {
    injectObroTorFragment(obroTorFragment);
  }

  /* Out of the build with its screen (README):
  @Override
  public void injectSheet(DorreRaEditorBottomSheet dorreRaEditorBottomSheet) {
    injectDorreRaEditorBottomSheet(dorreRaEditorBottomSheet);
  }
  */

  @Override
  public void injectBottomSheet(DeleteGameSheet deleteGameSheet) {
    injectDeleteGameSheet(deleteGameSheet);
  }

  @Override
  public void injectService(RetrySheetFragment retrySheetFragment) {
    injectRetrySheetFragment(retrySheetFragment);
  }

  /* Out of the build with its screen (README):
  @Override
  public void inject(FollowersFragment followersFragment) {
    injectFollowersFragment(followersFragment);
  }

  @Override
  public void injectSheet(DorreRaBottomSheet dorreRaBottomSheet) {
    injectDorreRaBottomSheet(dorreRaBottomSheet);
  }
  */

  @Override
  public void inject(app.home.HomeFragment gamePlayerFragment) {
    // app.home.HomeFragment is fully qualified because app.dialogs.HomeFragment is imported. Its
    // helper is named injectGamePlayerFragment.
    injectGamePlayerFragment(gamePlayerFragment);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the activity component, so fragment-scoped view models are resolved against the
    // same 30-name key set and builder as activity-scoped ones.
    return activityImpl.getHiltInternalFactoryFactory();
  }

  /**
   * Every field comes from the app graph or the shared navigation object except assistedFactory,
   * which is the cached single-key LeaderboardViewModel factory. sharedPrefsService is fetched but
   * not stored.
   */
  private GameDialogFragment injectGameDialogFragment(GameDialogFragment instance) {
    instance.gameRepository = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    instance.adLoader = activityImpl.helperProvider.get();
    instance.favoritesStore = appComponent.analytics.get();
    instance.assistedFactory = thirdFactoryProvider.get();
    return instance;
  }

  /**
   * assistedFactory is the cached two-key factory. Each create call on it builds a view model with
   * the api and content repository read at that moment.
   */
  private TournamentLeaderboardFragment injectTournamentLeaderboardFragment(
      TournamentLeaderboardFragment instance) {
    instance.api = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.assistedFactory = fourthFactoryProvider.get();
    return instance;
  }

  /**
   * assistedFactory is the ChallengeDetailsViewModel factory, which turns a ChallengeState into a
   * view model.
   */
  private ChallengeResultFragment injectChallengeResultFragment(
      ChallengeResultFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.assistedFactory = firstFactoryProvider.get();
    return instance;
  }

  /**
   * Takes only navigation and analytics. Unlike the result and opponent screens, it gets no
   * view-model factory.
   */
  private ChallengeHistoryFragment injectChallengeHistoryFragment(
      ChallengeHistoryFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * assistedFactory is the ChallengeFriendsViewModel factory, which is given a boolean flag per
   * view model.
   */
  private SearchOpponentFragment injectSearchOpponentFragment(
      SearchOpponentFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.assistedFactory = secondFactoryProvider.get();
    return instance;
  }

  /**
   * The field here is named analytics rather than analyticsService, and it receives the same
   * app-level analytics binding.
   */
  private FeatureDialogFragment injectFeatureDialogFragment(FeatureDialogFragment instance) {
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * Shared preferences and analytics come from the app graph. Navigation comes from the activity
   * graph, so this screen holds the same navigation object as its activity.
   */
  private StreakFragment injectStreakFragment(StreakFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  /**
   * The field rewardsManager receives the activity's NavigationProviderImpl from helperProvider.
   */
  private CoinsFragment injectCoinsFragment(CoinsFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.rewardsManager = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * Needs only analytics, so it reads nothing from the activity graph.
   */
  private SelfieCameraFragment injectSelfieCameraFragment(SelfieCameraFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /* Out of the build with its screen (README):
  private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }
  */

  private TransactionFragment injectTransactionFragment(TransactionFragment instance) {
    // Navigation and analytics only. The field names match most other screens.
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * One field, named analytics, filled from the app-level analytics binding.
   */
  private TransactionDetailsSheet injectTransactionDetailsSheet(
      TransactionDetailsSheet instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  /**
   * Same three services as the streak screen: analytics, the shared navigation object and shared
   * preferences.
   */
  private ConsumeCoinsFragment injectConsumeCoinsFragment2(ConsumeCoinsFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  /* Out of the build with its screen (README):
  private GameOptionsSheetFragment injectGameOptionsSheetFragment(
      GameOptionsSheetFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    instance.realmStorage = appComponent.realmStorage.get();
    return instance;
  }
  */

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // dataStore receives timepassPreferences and sharedPrefsService is assigned on its own, so
    // this screen holds both preference bindings.
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.dataStore = appComponent.timepassPreferences.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  /**
   * Only navigation is set. This dialog receives no app-level service.
   */
  private QuitTournamentDialog injectQuitTournamentDialog(QuitTournamentDialog instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * appLifecycleObserver receives the same bootstrapService binding that NavigationProviderImpl is
   * built with, and sessionManager receives the shared navigation object.
   */
  private AuthFragment injectAuthFragment(AuthFragment instance) {
    instance.appLifecycleObserver = appComponent.bootstrapService.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sessionManager = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * Navigation, analytics and shared preferences, the same set as several coin and avatar screens.
   */
  private ObroTorFragment injectObroTorFragment(ObroTorFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  /**
   * Navigation and analytics. The premium MembershipFragment below gets shared preferences instead
   * of analytics.
   */
  private MembershipFragment injectMembershipFragment(MembershipFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Fills eight fields, including videoCache and resourceHelper, which few other screens receive.
   * firebaseAnalytics is fetched but not stored.
   */
  private GameFragment injectGameFragment(GameFragment instance) {
    instance.contentRepository = appComponent.contentRepository.get();
    appComponent.firebaseAnalytics.get();
    instance.videoCache = appComponent.videoCache.get();
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.resourceHelper = appComponent.resourceHelper.get();
    instance.timepassPreferences = appComponent.timepassPreferences.get();
    return instance;
  }

  /**
   * Assigns seven fields. cacheServer receives videoCache and gameStorage receives realmStorage.
   * firebaseAnalytics, moEAnalyticsHelper and timepassPreferences are fetched but kept nowhere.
   */
  private app.home.HomeFragment injectGamePlayerFragment(app.home.HomeFragment instance) {
    instance.contentRepository = appComponent.contentRepository.get();
    instance.cacheServer = appComponent.videoCache.get();
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    appComponent.firebaseAnalytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.gameStorage = appComponent.realmStorage.get();
    appComponent.moEAnalyticsHelper.get();
    appComponent.timepassPreferences.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Analytics only.
   */
  private NotificationBottomSheet injectNotificationBottomSheet(
      NotificationBottomSheet instance) {
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * sharedPrefsService is fetched but not stored. Navigation and analytics are assigned.
   */
  private PurchaseHistoryFragment injectPurchaseHistoryFragment(
      PurchaseHistoryFragment instance) {
    appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * This purchase-history screen takes only analytics, in a field named analytics, while
   * PurchaseHistoryFragment also gets navigation.
   */
  private PurchaseHistoryFragment2 injectPurchaseHistoryFragment2(
      PurchaseHistoryFragment2 instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  /**
   * Navigation and analytics, with the usual field names.
   */
  private FriendsSearchFragment injectFriendsSearchFragment(FriendsSearchFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Navigation and analytics are assigned. sharedPrefsService is fetched between them but not
   * stored.
   */
  private AvatarDetailFragment injectAvatarDetailFragment(AvatarDetailFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Analytics only, in a field named analytics.
   */
  private AllTournamentsFragment injectAllTournamentsFragment(
      AllTournamentsFragment instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  /**
   * timepassPreferences is fetched first and not stored. Analytics, shared preferences and
   * navigation are then assigned.
   */
  private TournamentsListFragment injectTournamentsListFragment(
      TournamentsListFragment instance) {
    appComponent.timepassPreferences.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * popupService receives the shared navigation object. timepassPreferences is fetched but not
   * stored.
   */
  private TournamentFragment injectTournamentFragment(TournamentFragment instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    appComponent.timepassPreferences.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.popupService = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * Navigation and analytics only.
   */
  private TurnsFragment injectTurnsFragment(TurnsFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * configService receives contentRepository, userRepository receives mixpanelApi,
   * preferencesHelper receives timepassPreferences, and supportService receives the realm binding,
   * which is distinct from the realmStorage binding other screens use.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    instance.configService = appComponent.contentRepository.get();
    instance.userRepository = appComponent.mixpanelApi.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.preferencesHelper = appComponent.timepassPreferences.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.supportService = appComponent.realm.get();
    return instance;
  }

  /**
   * timepassApi is assigned directly, unlike most screens, which reach the api only through a
   * view-model factory. timepassPreferences is fetched but not stored.
   */
  private FriendsFragment injectFriendsFragment(FriendsFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    appComponent.timepassPreferences.get();
    instance.timepassApi = appComponent.timepassApi.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * firebaseAnalytics, moEAnalyticsHelper and firebaseCrashlytics are fetched but not stored.
   * resultLauncher receives the shared navigation object.
   */
  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    appComponent.firebaseAnalytics.get();
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    instance.contentRepository = appComponent.contentRepository.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    appComponent.moEAnalyticsHelper.get();
    appComponent.firebaseCrashlytics.get();
    instance.resultLauncher = activityImpl.helperProvider.get();
    // di: the editor's API (its sessionStore field), which this method as written does not set.
    instance.sessionStore = appComponent.timepassApi.get();
    return instance;
  }

  /**
   * Navigation, plus analytics in a field named analytics.
   */
  private GameReelFragment injectGameReelFragment(GameReelFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  /**
   * preferenceStore receives realmStorage, alongside analytics, navigation and shared preferences.
   */
  private BelbeZoFragment injectBelbeZoFragment(BelbeZoFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.preferenceStore = appComponent.realmStorage.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  /**
   * analyticsPresenter receives timepassApi and premiumPresenter receives contentRepository.
   * sharedPrefsService is fetched but not stored.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    instance.analyticsPresenter = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    instance.premiumPresenter = appComponent.contentRepository.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Navigation and shared preferences, with no analytics, unlike the ui.hilt MembershipFragment.
   */
  private app.ui.premium.MembershipFragment injectPremiumMembershipFragment(
      app.ui.premium.MembershipFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  /**
   * Navigation only.
   */
  private WalletHostFragment injectWalletHostFragment(WalletHostFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * Navigation, plus analytics in a field named analytics.
   */
  private FriendRequestsFragment injectFriendRequestsFragment(FriendRequestsFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  /* Out of the build with its screen (README):
  private LobbyFragment injectLobbyFragment(LobbyFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }
  */

  private LobbyBottomSheet injectLobbyBottomSheet(LobbyBottomSheet instance) {
    // Analytics only.
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * The shared navigation object goes into a field named navigationHost.
   */
  private InviteFriendsSheet injectInviteFriendsSheet(InviteFriendsSheet instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationHost = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * Shared preferences, analytics and navigation.
   */
  private SplashFragment injectSplashFragment(SplashFragment instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private MemeImageSelectionFragment injectMemeImageSelectionFragment(
      MemeImageSelectionFragment instance) {
    // Analytics only.
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Like the auth screen, appLifecycleObserver receives the bootstrapService binding.
   */
  private DorreRaFragment injectDorreRaFragment(DorreRaFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.appLifecycleObserver = appComponent.bootstrapService.get();
    return instance;
  }

  /**
   * sharedPrefsService is fetched but not stored. Navigation and analytics are assigned.
   */
  private MemeBottomSheet injectMemeBottomSheet(MemeBottomSheet instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /* Out of the build with its screen (README):
  private DorreRaEditorBottomSheet injectDorreRaEditorBottomSheet(
      DorreRaEditorBottomSheet instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.realmStorage = appComponent.realmStorage.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }
  */

  private PremiumAvatarsFragment injectAvatarPurchaseBottomSheet(
      PremiumAvatarsFragment instance) {
    // This helper takes a PremiumAvatarsFragment and is called from the injectMembers override for
    // that type.
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  /**
   * Navigation only.
   */
  private AvatarPremiumSheet injectAvatarPremiumSheet(AvatarPremiumSheet instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * adService receives the shared navigation object from helperProvider.
   */
  private PowerPurchaseDialog injectPowerPurchaseDialog(PowerPurchaseDialog instance) {
    instance.adService = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /* Out of the build with its screen (README):
  private DorreRaPreviewFragment injectDorreRaPreviewFragment(
      DorreRaPreviewFragment instance) {
    instance.analytics = appComponent.analytics.get();
    // bootstrapService is only fetched here and never assigned to the fragment.
    appComponent.bootstrapService.get();
    return instance;
  }
  */

  private InviteFriendsFragment injectInviteFriendsFragment(InviteFriendsFragment instance) {
    // Analytics, shared preferences and navigation.
    instance.analyticsService = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  /**
   * reporter receives sharedPrefsService, and timepassPreferences is fetched but not stored.
   */
  private FriendsProfileFragment injectFriendsProfileFragment(
      FriendsProfileFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    appComponent.timepassPreferences.get();
    instance.reporter = appComponent.sharedPrefsService.get();
    return instance;
  }

  /**
   * svgRepository receives contentRepository and mixpanelAPI receives mixpanelApi.
   * firebaseAnalytics is fetched but not stored.
   */
  private AllGamesFragment injectAllGamesFragment(AllGamesFragment instance) {
    instance.svgRepository = appComponent.contentRepository.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.mixpanelAPI = appComponent.mixpanelApi.get();
    appComponent.firebaseAnalytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Analytics only.
   */
  private DorreRaDialogFragment injectDorreRaDialogFragment(
      DorreRaDialogFragment instance) {
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * sharedPrefsService is fetched but not stored. mixpanelAPI and analytics are assigned.
   */
  private ShareFeedbackFragment injectShareFeedbackFragment(ShareFeedbackFragment instance) {
    instance.mixpanelAPI = appComponent.mixpanelApi.get();
    appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * settingsStore receives timepassApi and appConfig receives sharedPrefsService.
   */
  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    instance.settingsStore = appComponent.timepassApi.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.appConfig = appComponent.sharedPrefsService.get();
    return instance;
  }

  /**
   * Navigation, shared preferences and analytics.
   */
  private PurchasePlanFragment injectPurchasePlanFragment(PurchasePlanFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /* Out of the build with its screen (README):
  private DorreRaBottomSheet injectDorreRaBottomSheet(DorreRaBottomSheet instance) {
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }
  */

  private DorreRaSheetFragment injectDorreRaSheetFragment(DorreRaSheetFragment instance) {
    // Navigation and analytics only.
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * tvService receives contentRepository, adsService the shared navigation object, and
   * reviewService the realm binding.
   */
  private DownloadsFragment injectDownloadsFragment(DownloadsFragment instance) {
    instance.tvService = appComponent.contentRepository.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.adsService = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    instance.reviewService = appComponent.realm.get();
    return instance;
  }

  /**
   * The field named analytics receives the shared navigation object, and analyticsService receives
   * the analytics binding.
   */
  private DeleteGameSheet injectDeleteGameSheet(DeleteGameSheet instance) {
    instance.analytics = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Navigation and analytics.
   */
  private DownloadOfflineDialog injectDownloadOfflineDialog(
      DownloadOfflineDialog instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /**
   * Navigation, shared preferences and analytics.
   */
  private RetrySheetFragment injectRetrySheetFragment(RetrySheetFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  /* Out of the build with its screen (README):
  private FollowersFragment injectFollowersFragment(FollowersFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }
  */

  public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
    /**
     * Holds only the app component, so the factories it builds read nothing from the activity
     * graph.
     */
    public final AppComponent appComponent;

    public final int id;

    public ViewModelSwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case returns a new anonymous factory. Caching comes only from the SingleCheck wrapper
      // in the constructor.
      switch (id) {
        case 0: // ChallengeDetailsViewModel.Factory
        return (T) new ChallengeDetailsViewModel.Factory() {
          @Override
          public ChallengeDetailsViewModel create(ChallengeState state) {
            // Services are read when create runs, not when the factory is built. For example,
            // create(state) yields ChallengeDetailsViewModel(state, api, content repository,
            // shared prefs, preferences), with the caller's state first.
            return new ChallengeDetailsViewModel(state, appComponent.timepassApi.get(), appComponent.contentRepository.get(), appComponent.sharedPrefsService.get(), appComponent.timepassPreferences.get());}
          };

        case 1: // ChallengeFriendsViewModel.Factory
        return (T) new ChallengeFriendsViewModel.Factory() {
          @Override
          public ChallengeFriendsViewModel create(boolean flag) {
            // create(true) yields ChallengeFriendsViewModel(true, api, content repository, shared
            // prefs). The flag is passed through unchanged.
            return new ChallengeFriendsViewModel(flag, appComponent.timepassApi.get(), appComponent.contentRepository.get(), appComponent.sharedPrefsService.get());}
          };

        case 2: // LeaderboardViewModel.Factory
        return (T) new LeaderboardViewModel.Factory() {
          @Override
          public LeaderboardViewModel create(String key) {
            // create(key) passes the key first, followed by the api and the content repository.
            return new LeaderboardViewModel(key, appComponent.timepassApi.get(), appComponent.contentRepository.get());}
          };

        case 3: // TournamentLeaderboardViewModel.AssistedFactory
        return (T) new TournamentLeaderboardViewModel.AssistedFactory() {
          @Override
          public TournamentLeaderboardViewModel create(String firstKey, String secondKey) {
            // Argument order is preserved: create("a", "b") builds
            // TournamentLeaderboardViewModel("a", "b", api, content repository).
            return new TournamentLeaderboardViewModel(firstKey, secondKey, appComponent.timepassApi.get(), appComponent.contentRepository.get());}
          };

        // The constructor uses only ids 0 to 3, so this branch is reached only by a provider made
        // with an id that has no case.
        default: throw new AssertionError(id);
      }
    }
  }
}
