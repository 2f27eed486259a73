/*
 * Builds the per-activity level of a Hilt dependency graph. It fills the fields of the main,
 * splash and crop activities from the app component and from two activity-level objects that are
 * created lazily: a FragmentActivity view of the host, and a NavigationProviderImpl shared by the
 * activity and its fragments. The nested SwitchingProvider chooses what to build by an integer id,
 * and the constructor wraps each id in a caching provider. The class also hands out the
 * fragment-level builder and the two inputs of the view-model factory: a fixed set of view-model
 * class names, and a builder tied to the app and retained graphs.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.syvalix.timepass.app.ui.activity.MainActivity;
import com.syvalix.timepass.app.ui.activity.SplashActivity;
import com.syvalix.timepass.crop.CustomCropActivity;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import app.navigation.NavigationProviderImpl;

import java.util.Map;

public final class ActivityComponentImpl extends BaseComponent {
  public final ActivityRetainedComponentImpl retainedComponent;

  /**
   * The host activity as passed to the builder. It is cast to FragmentActivity only when
   * fragmentActivityProvider is first read, so a host of the wrong type fails at that point and
   * not at construction.
   */
  public final Activity activity;

  public final AppComponent appComponent;

  /**
   * Field initializers run before the constructor body, so selfImpl is already set when the
   * constructor passes it to the switching providers.
   */
  public final ActivityComponentImpl selfImpl = this;

  /**
   * DoubleCheck caches the instance under a lock. Every get on this component returns the same
   * NavigationProviderImpl, whether it comes from the activity or from any fragment component
   * built from it.
   */
  public final Provider<NavigationProviderImpl> helperProvider;

  /**
   * SingleCheck caches the first cast result for later reads, without locking.
   */
  public final Provider<FragmentActivity> fragmentActivityProvider;

  public ActivityComponentImpl(AppComponent appComponent,
      ActivityRetainedComponentImpl retainedComponent, Activity activity) {
    this.appComponent = appComponent;

    this.retainedComponent = retainedComponent;

    this.activity = activity;

    // Nothing is built here, because each provider reads the component's fields only when get
    // runs. Id 1 selects the FragmentActivity case of SwitchingProvider and id 0 the
    // NavigationProviderImpl case.
    fragmentActivityProvider = SingleCheck.provider(new SwitchingProvider<FragmentActivity>(appComponent, selfImpl,
        1));
    helperProvider = DoubleCheck.provider(new SwitchingProvider<NavigationProviderImpl>(appComponent, selfImpl,
        0));

  }

  @Override
  public void injectCrop(CustomCropActivity customCropActivity) {
    injectCustomCropActivity(customCropActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public ViewModelComponentHolder fragmentComponentBuilder() {
    // Returns a new builder on each call. Every fragment component it builds holds this activity
    // component, so all of them reach the same helperProvider.
    return new ViewModelComponentHolder(appComponent, retainedComponent, selfImpl);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Hilt's default factory needs both parts: the key map to recognise which view-model classes
    // this graph can create, and the builder for the graph those view models come from.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        getViewModelComponentBuilder());
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // The builder receives only the app and retained components, not this activity component.
    return new ComponentDependency(this.appComponent, this.retainedComponent);
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // The array holds 24 names. Six more go in as the leading arguments of Guava's ImmutableSet.of
    // overload that takes six elements plus varargs, for 30 entries in all. A repeated name would
    // be kept once.
    String[] keys = {"com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel",
        "com.syvalix.timepass.app.ui.fragment.editProfile.EditProfileViewModel",
        "com.syvalix.timepass.app.ui.fragment.favouriteScreen.FavouriteViewModel",
        "com.syvalix.timepass.app.ui.fragment.friends.requests.FriendRequestsViewModel",
        "com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel",
        "com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel",
        "com.syvalix.timepass.app.ui.fragment.friends.FriendsViewModel",
        "com.syvalix.timepass.app.ui.fragment.gameReel.GameReelViewModel",
        "com.syvalix.timepass.app.ui.compose.components.leaderboard.InGameLeaderboardViewModel",
        "com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel",
        "com.syvalix.timepass.belbeZo.DorreRaViewModel",
        "com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel",
        "com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel",
        "com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel",
        "com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory.PurchaseHistoryViewModel",
        "com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel",
        "com.syvalix.timepass.app.ui.fragment.search.SearchViewModel",
        "com.syvalix.timepass.app.ui.fragment.challenges.SelectChallengeGameViewModel",
        "com.syvalix.timepass.meltania.MeltaNiaViewModel",
        "com.syvalix.timepass.app.ui.activity.SplashActivityViewModel",
        "com.syvalix.timepass.app.ui.fragment.streakScreen.StreakViewModel",
        "com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel",
        "com.syvalix.timepass.app.ui.fragment.coinsScreen.transactions.TransactionsViewModel",
        "com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel"};
    ImmutableSet<String> keySet = ImmutableSet.of(
        "com.syvalix.timepass.app.ui.fragment.challenges.turns.ActiveChallengesViewModel",
        "com.syvalix.timepass.app.ui.fragment.categoryGames.AllGamesForACategViewModel",
        "com.syvalix.timepass.app.mediaPlayer.AudioViewModel",
        "com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel",
        "com.syvalix.timepass.app.utils.BaseViewModel",
        "com.syvalix.timepass.app.ui.fragment.challenges.ChallengeHistoryViewModel",
        keys);
    // Hilt looks view models up by class; the map matches a class by its name.
    return LazyClassKeyMap.of(Maps.asMap(keySet, key -> true));
  }

  /**
   * Fields are assigned from the app-level providers and the shared navigation provider.
   * firebaseAnalytics, firebaseCrashlytics and moEAnalyticsHelper are fetched without being
   * stored, so their only effect here is whatever their provider's get does.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    instance.mixpanelApi = appComponent.mixpanelApi.get();
    appComponent.firebaseAnalytics.get();
    instance.analyticsService = appComponent.analytics.get();
    appComponent.firebaseCrashlytics.get();
    instance.timepassPreferences = appComponent.timepassPreferences.get();
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    instance.contentRepository = appComponent.contentRepository.get();
    // This is the same instance this activity's fragments receive, because helperProvider is
    // double-checked.
    instance.navigationProvider = helperProvider.get();
    instance.resourceHelper = appComponent.resourceHelper.get();
    appComponent.moEAnalyticsHelper.get();
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    instance.sharedPrefsService = appComponent.sharedPrefsService.get();
    return instance;
  }

  private CustomCropActivity injectCustomCropActivity(CustomCropActivity instance) {
    instance.analyticsService = appComponent.analytics.get();
    return instance;
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    public final ActivityComponentImpl activityImpl;

    public final int id;

    public SwitchingProvider(AppComponent appComponent, ActivityComponentImpl activityImpl, int id) {
      this.appComponent = appComponent;
      this.activityImpl = activityImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // NavigationProviderImpl
        // The FragmentActivity is read through the cached provider instead of being cast again
        // here. The bootstrapService binding comes from the app graph.
        return (T) new NavigationProviderImpl(activityImpl.fragmentActivityProvider.get(), appComponent.bootstrapService.get());

        case 1: // FragmentActivity
        Activity activity = activityImpl.activity;
        FragmentActivity fragmentActivity;
        // A host that is not a FragmentActivity raises ClassCastException, which is rethrown as
        // IllegalStateException naming the activity and keeping the cause.
        try {
          fragmentActivity = (FragmentActivity) activity;
        } catch (ClassCastException e) {
          throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
        }
        // A null activity passes the cast, since casting null succeeds in Java, and is stopped
        // here by Dagger's null check instead.
        Preconditions.checkNotNullFromProvides(fragmentActivity);
        return (T) fragmentActivity;

        // The constructor creates providers only for ids 0 and 1, so this branch is reached only
        // by a provider made with an id that has no case.
        default: throw new AssertionError(id);
      }
    }
  }
}
