/*
 * Gathers every screen's injector interface onto one abstract component, which also inherits
 * SingletonComponent's members. A single concrete subclass must therefore implement all of their
 * inject methods, and any of these screens can be injected through it. Wiring another screen means
 * adding its injector here and supplying the body in that subclass.
 */
package app.di;

import app.coins.TransactionDetailsSheet;

/**
 * Type of the fragment-level component (ViewModelCImpl). The first commit's injectors stand in
 * SingletonComponent; here stand the injectors that the parts wrote for screens whose bases Hilt's
 * bytecode transform would have generated, and the method of a screen with no base yet.
 */
public abstract class BaseViewModelComponent extends SingletonComponent implements
    app.search.SearchFragmentInjector,
    app.feedback.FeedbackSheetInjector,
    com.syvalix.timepass.app.auth.compose.AuthFragmentInjector,
    obrotor.ObroTorFragmentInjector,
    app.belbezo.DorreRaFragmentInjector,
    app.streak.BaseFragment.Injector,
    app.friends.search.MemberListPoster.Injector,
    app.friends.profile.BaseFragment.Injector,
    app.invitefriends.InviteFriendsBaseFragment.Injector,
    app.notification.BaseBottomSheetFragment.Injector,
    app.editprofile.ui.BaseFragment.Injector,
    app.ui.lobby.BaseBottomSheetFragment.Injector,
    turns.TurnsFragmentInjector,
    app.ui.premium.WalletHostFragmentInjector,
    app.belbezo.ui.DorreRaDialogFragmentInjector,
    app.ui.notifications.BottomSheetInjector,
    app.shop2.BaseBottomSheetFragment.Injector {

  /**
   * Abstract like the interface methods above it, so the concrete component must supply the body.
   */
  public abstract void inject(TransactionDetailsSheet transactionDetailsSheet);
}
