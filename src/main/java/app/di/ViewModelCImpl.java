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
import followers.FollowersFragment;
import app.di.fragment.FriendRequestsFragment;
import friends.FriendsFragment;
import app.friends.profile.FriendsProfileFragment;
import app.friends.search.FriendsSearchFragment;
import gameplayer.GamePlayerFragment;
import app.platform.GameReelFragment;
import home.HomeFragment;
import app.invitefriends.InviteFriendsFragment;
import app.leaderboard.GameDialogFragment;
import app.leaderboard.LeaderboardViewModel;
import app.ui.lobby.GameOptionsSheetFragment;
import app.ui.lobby.InviteFriendsSheet;
import app.ui.lobby.LobbyBottomSheet;
import lobby.LobbyFragment;
import app.dorrera.preview.DorreRaPreviewFragment;
import dorrera.ui.DorreRaSheetFragment;
import dorrera.ui.MemeImageSelectionFragment;
import dorrera.DorreRaFragment;
import app.belbezo.ui.MemeBottomSheet;
import app.belbezo.ui.DorreRaDialogFragment;
import dorrera.ui.DorreRaEditorBottomSheet;
import belbezo.BelbeZoFragment;
import app.belbezo.ui.SelfieCameraFragment;
import app.memes.ui.DorreRaBottomSheet;
import membership.MembershipFragment;
import app.ui.notifications.FeatureDialogFragment;
import app.ui.notifications.NotificationsFragment;
import app.notification.NotificationBottomSheet;
import app.di.sheet.PowerPurchaseDialog;
import premium.PremiumMembershipFragment;
import app.ui.premium.SplashFragment;
import app.ui.premium.WalletHostFragment;
import obrotor.ObroTorFragment;
import profile.ProfileFragment;
import app.purchasehistory.PurchaseHistoryFragment;
import app.purchasehistory.PurchaseHistoryFragment2;
import dialogs.PurchasePlanFragment;
import app.search.SearchFragment;
import app.shop2.AvatarDetailFragment;
import app.shop2.AvatarPremiumSheet;
import app.shop2.AvatarPurchaseBottomSheet;
import app.streak.StreakFragment;
import app.leaderboard.ui.TournamentLeaderboardFragment;
import app.leaderboard.ui.TournamentLeaderboardViewModel;
import app.injection.AllTournamentsFragment;
import app.injection.RetrySheetFragment;
import app.injection.TournamentFragment;
import app.injection.TournamentsListFragment;
import transactions.TransactionsFragment;
import turns.TurnsFragment;
import app.webview.GameFragment;
import app.webview.QuitTournamentDialog;

/**
 * Injection graph for fragments, sheets and dialogs. It holds four assisted view-model factories
 * and borrows the navigation provider from the owning activity component.
 */
public final class ViewModelCImpl extends BaseViewModelComponent {
  public final AppComponent appComponent;

  public final ActivityComponentImpl activityImpl;

  public final Provider<ChallengeDetailsViewModel.AssistedFactory> firstFactoryProvider;

  public final Provider<ChallengeFriendsViewModel.ChallengeFriendsViewModelFactory> secondFactoryProvider;

  public final Provider<LeaderboardViewModel.Factory> thirdFactoryProvider;

  public final Provider<TournamentLeaderboardViewModel.AssistedFactory> fourthFactoryProvider;

  public ViewModelCImpl(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
      ActivityComponentImpl activityComponentImpl) {
    this.appComponent = appComponent;

    this.activityImpl = activityComponentImpl;

    // SingleCheck caches each factory per component. The factories hold no state except
    // appComponent, so an unsynchronized duplicate creation would be harmless. Ids 0 to 3 must
    // match the cases in ViewModelSwitchingProvider.
    firstFactoryProvider = SingleCheck.provider(new ViewModelSwitchingProvider<ChallengeDetailsViewModel.AssistedFactory>(appComponent,
        0));
    secondFactoryProvider = SingleCheck.provider(new ViewModelSwitchingProvider<ChallengeFriendsViewModel.ChallengeFriendsViewModelFactory>(appComponent,
        1));
    thirdFactoryProvider = SingleCheck.provider(new ViewModelSwitchingProvider<LeaderboardViewModel.Factory>(appComponent,
        2));
    fourthFactoryProvider = SingleCheck.provider(new ViewModelSwitchingProvider<TournamentLeaderboardViewModel.AssistedFactory>(appComponent,
        3));
  }

  @Override
  public void inject(AuthFragment authFragment) {
    injectAuthFragment(authFragment);
  }

  @Override
  public void inject2(MembershipFragment membershipFragment) {
    injectMembershipFragment(membershipFragment);
  }

  @Override
  public void injectMembers(GameFragment gameFragment) {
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
  public void injectMembers(DownloadOfflineDialog downloadOfflineDialog) {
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
  public void injectMembers(SplashFragment splashFragment) {
    injectSplashFragment(splashFragment);
  }

  @Override
  public void inject(ChallengeHistoryFragment challengeHistoryFragment) {
    injectChallengeHistoryFragment(challengeHistoryFragment);
  }

  @Override
  public void inject3(ConsumeCoinsFragment consumeCoinsFragment) {
    injectConsumeCoinsFragment(consumeCoinsFragment);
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
  public void injectTournamentLeaderboard(
      TournamentLeaderboardFragment tournamentLeaderboardFragment) {
    injectTournamentLeaderboardFragment(tournamentLeaderboardFragment);
  }

  @Override
  public void injectMembers(GameOptionsSheetFragment gameOptionsSheetFragment) {
    injectGameOptionsSheetFragment(gameOptionsSheetFragment);
  }

  @Override
  public void inject(DorreRaDialogFragment dorreRaDialogFragment) {
    injectDorreRaDialogFragment(dorreRaDialogFragment);
  }

  @Override
  public void injectSheet(MemeBottomSheet memeBottomSheet) {
    injectMemeBottomSheet(memeBottomSheet);
  }

  @Override
  public void injectMembers2(StreakFragment streakFragment) {
    injectStreakFragment(streakFragment);
  }

  @Override
  public void injectMembers2(DorreRaPreviewFragment dorreRaPreviewFragment) {
    injectDorreRaPreviewFragment(dorreRaPreviewFragment);
  }

  @Override
  public void inject(GameDialogFragment gameDialogFragment) {
    injectGameDialogFragment(gameDialogFragment);
  }

  @Override
  public void inject4(CoinsFragment coinsFragment) {
    injectCoinsFragment(coinsFragment);
  }

  @Override
  public void injectMembers(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void injectMembers3(DownloadsFragment downloadsFragment) {
    injectDownloadsFragment(downloadsFragment);
  }

  @Override
  public void inject(TransactionsFragment transactionsFragment) {
    injectTransactionsFragment(transactionsFragment);
  }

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

  @Override
  public void injectMembers(PremiumMembershipFragment premiumMembershipFragment) {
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
  public void injectMembers(AvatarPurchaseBottomSheet avatarPurchaseBottomSheet) {
    injectAvatarPurchaseBottomSheet(avatarPurchaseBottomSheet);
  }

  @Override
  public void inject(BelbeZoFragment belbeZoFragment) {
    injectBelbeZoFragment(belbeZoFragment);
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
  public void injectMembers(PurchasePlanFragment purchasePlanFragment) {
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

  @Override
  public void injectMembers2(LobbyFragment lobbyFragment) {
    injectLobbyFragment(lobbyFragment);
  }

  @Override
  public void injectFragment(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void injectMembers4(FriendsFragment friendsFragment) {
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
  public void injectMembers(FeatureDialogFragment featureDialogFragment) {
    injectFeatureDialogFragment(featureDialogFragment);
  }

  @Override
  public void injectFragment(GameReelFragment gameReelFragment) {
    injectGameReelFragment(gameReelFragment);
  }

  @Override
  public void injectBottomSheet(DorreRaSheetFragment dorreRaSheetFragment) {
    injectDorreRaSheetFragment(dorreRaSheetFragment);
  }

  @Override
  public void injectMembers(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void injectMembers(WalletHostFragment walletHostFragment) {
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

  @Override
  public void injectMembers2(DorreRaEditorBottomSheet dorreRaEditorBottomSheet) {
    injectDorreRaEditorBottomSheet(dorreRaEditorBottomSheet);
  }

  @Override
  public void injectMembers3(DeleteGameSheet deleteGameSheet) {
    injectDeleteGameSheet(deleteGameSheet);
  }

  @Override
  public void injectService(RetrySheetFragment retrySheetFragment) {
    injectRetrySheetFragment(retrySheetFragment);
  }

  @Override
  public void inject(FollowersFragment followersFragment) {
    injectFollowersFragment(followersFragment);
  }

  @Override
  public void inject(DorreRaBottomSheet dorreRaBottomSheet) {
    injectDorreRaBottomSheet(dorreRaBottomSheet);
  }

  @Override
  public void inject(GamePlayerFragment gamePlayerFragment) {
    injectGamePlayerFragment(gamePlayerFragment);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory viewModelFactories() {
    // Delegates so that fragment view models resolve from the same 30-name key set the activity
    // uses.
    return activityImpl.viewModelFactories();
  }

  /**
   * The sharedPrefsService fetch is discarded but still runs, so that singleton is built before
   * the fragment starts.
   */
  private GameDialogFragment injectGameDialogFragment(GameDialogFragment instance) {
    instance.timepassApi = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    // Every fragment injected here gets the activity's single NavigationProviderImpl, bound to its
    // host FragmentActivity.
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    // Factory id 2. Each view model it creates takes a caller-supplied String key along with the
    // API and repository.
    instance.viewModelFactory = thirdFactoryProvider.get();
    return instance;
  }

  private TournamentLeaderboardFragment injectTournamentLeaderboardFragment(
      TournamentLeaderboardFragment instance) {
    instance.timepassApi = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    // Factory id 3. It needs two caller-supplied keys per view model.
    instance.viewModelFactory = fourthFactoryProvider.get();
    return instance;
  }

  private ChallengeResultFragment injectChallengeResultFragment(
      ChallengeResultFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    // Factory id 0. It creates a ChallengeDetailsViewModel from a ChallengeState the caller
    // supplies.
    instance.viewModelFactory = firstFactoryProvider.get();
    return instance;
  }

  private ChallengeHistoryFragment injectChallengeHistoryFragment(
      ChallengeHistoryFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private SearchOpponentFragment injectSearchOpponentFragment(
      SearchOpponentFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    // Factory id 1. The caller's boolean goes straight into the view model.
    instance.viewModelFactory = secondFactoryProvider.get();
    return instance;
  }

  private FeatureDialogFragment injectFeatureDialogFragment(FeatureDialogFragment instance) {
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private StreakFragment injectStreakFragment(StreakFragment instance) {
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private CoinsFragment injectCoinsFragment(CoinsFragment instance) {
    instance.analytics = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private SelfieCameraFragment injectSelfieCameraFragment(SelfieCameraFragment instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private TransactionFragment injectTransactionFragment(TransactionFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private TransactionDetailsSheet injectTransactionDetailsSheet(
      TransactionDetailsSheet instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private ConsumeCoinsFragment injectConsumeCoinsFragment(ConsumeCoinsFragment instance) {
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private GameOptionsSheetFragment injectGameOptionsSheetFragment(
      GameOptionsSheetFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    instance.realmStorage = appComponent.realmStorage.get();
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    instance.timepassPreferences = appComponent.timepassPreferences.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private QuitTournamentDialog injectQuitTournamentDialog(QuitTournamentDialog instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private AuthFragment injectAuthFragment(AuthFragment instance) {
    instance.bootstrapService = appComponent.bootstrapService.get();
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private ObroTorFragment injectObroTorFragment(ObroTorFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private MembershipFragment injectMembershipFragment(MembershipFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  /**
   * Sets more fields than any other injector here. firebaseAnalytics is only fetched, which forces
   * it to exist before the fragment runs.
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
   * Several providers are fetched without being assigned: firebaseAnalytics, moEAnalyticsHelper
   * and timepassPreferences. Removing these calls changes when those singletons are first built.
   */
  private GamePlayerFragment injectGamePlayerFragment(GamePlayerFragment instance) {
    instance.contentRepository = appComponent.contentRepository.get();
    instance.videoCache = appComponent.videoCache.get();
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    appComponent.firebaseAnalytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.realmStorage = appComponent.realmStorage.get();
    appComponent.moEAnalyticsHelper.get();
    appComponent.timepassPreferences.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private NotificationBottomSheet injectNotificationBottomSheet(
      NotificationBottomSheet instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private PurchaseHistoryFragment injectPurchaseHistoryFragment(
      PurchaseHistoryFragment instance) {
    appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private PurchaseHistoryFragment2 injectPurchaseHistoryFragment2(
      PurchaseHistoryFragment2 instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private FriendsSearchFragment injectFriendsSearchFragment(FriendsSearchFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private AvatarDetailFragment injectAvatarDetailFragment(AvatarDetailFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private AllTournamentsFragment injectAllTournamentsFragment(
      AllTournamentsFragment instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private TournamentsListFragment injectTournamentsListFragment(
      TournamentsListFragment instance) {
    appComponent.timepassPreferences.get();
    instance.analytics = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private TournamentFragment injectTournamentFragment(TournamentFragment instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    appComponent.timepassPreferences.get();
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private TurnsFragment injectTurnsFragment(TurnsFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    instance.contentRepository = appComponent.contentRepository.get();
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.timepassPreferences = appComponent.timepassPreferences.get();
    instance.analytics = appComponent.analytics.get();
    // Receives the realm instance itself, while other fragments get realmStorage. The two are
    // separate bindings.
    instance.realm = appComponent.realm.get();
    return instance;
  }

  private FriendsFragment injectFriendsFragment(FriendsFragment instance) {
    instance.analytics = appComponent.analytics.get();
    appComponent.timepassPreferences.get();
    instance.timepassApi = appComponent.timepassApi.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    instance.analytics = appComponent.analytics.get();
    appComponent.firebaseAnalytics.get();
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    instance.contentRepository = appComponent.contentRepository.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    appComponent.moEAnalyticsHelper.get();
    appComponent.firebaseCrashlytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private GameReelFragment injectGameReelFragment(GameReelFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private BelbeZoFragment injectBelbeZoFragment(BelbeZoFragment instance) {
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.realmStorage = appComponent.realmStorage.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    instance.timepassApi = appComponent.timepassApi.get();
    appComponent.sharedPrefsService.get();
    instance.contentRepository = appComponent.contentRepository.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private PremiumMembershipFragment injectPremiumMembershipFragment(
      PremiumMembershipFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private WalletHostFragment injectWalletHostFragment(WalletHostFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private FriendRequestsFragment injectFriendRequestsFragment(FriendRequestsFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private LobbyFragment injectLobbyFragment(LobbyFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private LobbyBottomSheet injectLobbyBottomSheet(LobbyBottomSheet instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private InviteFriendsSheet injectInviteFriendsSheet(InviteFriendsSheet instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private SplashFragment injectSplashFragment(SplashFragment instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private MemeImageSelectionFragment injectMemeImageSelectionFragment(
      MemeImageSelectionFragment instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private DorreRaFragment injectDorreRaFragment(DorreRaFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    instance.bootstrapService = appComponent.bootstrapService.get();
    return instance;
  }

  private MemeBottomSheet injectMemeBottomSheet(MemeBottomSheet instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private DorreRaEditorBottomSheet injectDorreRaEditorBottomSheet(
      DorreRaEditorBottomSheet instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.realmStorage = appComponent.realmStorage.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private AvatarPurchaseBottomSheet injectAvatarPurchaseBottomSheet(
      AvatarPurchaseBottomSheet instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private AvatarPremiumSheet injectAvatarPremiumSheet(AvatarPremiumSheet instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private PowerPurchaseDialog injectPowerPurchaseDialog(PowerPurchaseDialog instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private DorreRaPreviewFragment injectDorreRaPreviewFragment(
      DorreRaPreviewFragment instance) {
    instance.analytics = appComponent.analytics.get();
    // bootstrapService is only fetched here and never assigned to the fragment.
    appComponent.bootstrapService.get();
    return instance;
  }

  private InviteFriendsFragment injectInviteFriendsFragment(InviteFriendsFragment instance) {
    instance.analytics = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private FriendsProfileFragment injectFriendsProfileFragment(
      FriendsProfileFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    appComponent.timepassPreferences.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private AllGamesFragment injectAllGamesFragment(AllGamesFragment instance) {
    instance.contentRepository = appComponent.contentRepository.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    appComponent.firebaseAnalytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private DorreRaDialogFragment injectDorreRaDialogFragment(
      DorreRaDialogFragment instance) {
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private ShareFeedbackFragment injectShareFeedbackFragment(ShareFeedbackFragment instance) {
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    instance.timepassApi = appComponent.timepassApi.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private PurchasePlanFragment injectPurchasePlanFragment(PurchasePlanFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private DorreRaBottomSheet injectDorreRaBottomSheet(DorreRaBottomSheet instance) {
    instance.analytics = appComponent.analytics.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    return instance;
  }

  private DorreRaSheetFragment injectDorreRaSheetFragment(DorreRaSheetFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private DownloadsFragment injectDownloadsFragment(DownloadsFragment instance) {
    instance.contentRepository = appComponent.contentRepository.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    instance.realm = appComponent.realm.get();
    return instance;
  }

  private DeleteGameSheet injectDeleteGameSheet(DeleteGameSheet instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private DownloadOfflineDialog injectDownloadOfflineDialog(
      DownloadOfflineDialog instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private RetrySheetFragment injectRetrySheetFragment(RetrySheetFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  private FollowersFragment injectFollowersFragment(FollowersFragment instance) {
    instance.navigationProvider = activityImpl.helperProvider.get();
    instance.analytics = appComponent.analytics.get();
    return instance;
  }

  /**
   * Builds assisted factories, selected by id. Each factory reads its app-scoped dependencies from
   * appComponent at every create call, not once when the factory is built.
   */
  public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    public final int id;

    public ViewModelSwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // ChallengeDetailsViewModel.AssistedFactory
        return (T) new ChallengeDetailsViewModel.AssistedFactory() {
          @Override
          public ChallengeDetailsViewModel create(ChallengeState state) {
            // Runtime arguments come first and injected services follow. A new call fetches the
            // providers again, so each view model sees the current singleton instances.
            return new ChallengeDetailsViewModel(state, appComponent.timepassApi.get(), appComponent.contentRepository.get(), appComponent.sharedPrefsService.get(), appComponent.timepassPreferences.get());}
          };

        case 1: // ChallengeFriendsViewModel.ChallengeFriendsViewModelFactory
        return (T) new ChallengeFriendsViewModel.ChallengeFriendsViewModelFactory() {
          @Override
          public ChallengeFriendsViewModel create(boolean flag) {
            return new ChallengeFriendsViewModel(flag, appComponent.timepassApi.get(), appComponent.contentRepository.get(), appComponent.sharedPrefsService.get());}
          };

        case 2: // LeaderboardViewModel.Factory
        return (T) new LeaderboardViewModel.Factory() {
          @Override
          public LeaderboardViewModel create(String key) {
            return new LeaderboardViewModel(key, appComponent.timepassApi.get(), appComponent.contentRepository.get());}
          };

        case 3: // TournamentLeaderboardViewModel.AssistedFactory
        return (T) new TournamentLeaderboardViewModel.AssistedFactory() {
          @Override
          public TournamentLeaderboardViewModel create(String firstKey, String secondKey) {
            return new TournamentLeaderboardViewModel(firstKey, secondKey, appComponent.timepassApi.get(), appComponent.contentRepository.get());}
          };

        // An id outside 0 to 3 means the constructor is wired wrong.
        default: throw new AssertionError(id);
      }
    }
  }
}
