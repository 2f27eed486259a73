package app.di;

import app.coins.TransactionDetailsSheet;
import app.dorrera.preview.DorreRaPreviewFragment;
import app.editprofile.ui.EditProfileFragment;
import app.feedback.ShareFeedbackFragment;
import app.friends.profile.FriendsProfileFragment;
import app.friends.search.FriendsSearchFragment;
import app.invitefriends.InviteFriendsFragment;
import app.notification.NotificationBottomSheet;
import app.search.SearchFragment;
import app.shop2.AvatarDetailFragment;
import app.shop2.AvatarPremiumSheet;
import app.shop2.AvatarPurchaseBottomSheet;
import app.streak.StreakFragment;
import app.ui.lobby.GameOptionsSheetFragment;
import app.ui.lobby.InviteFriendsSheet;
import app.ui.lobby.LobbyBottomSheet;
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment;
import followers.FollowersFragment;
import gameplayer.GamePlayerFragment;
import lobby.LobbyFragment;
import obrotor.ObroTorFragment;
import premium.PremiumMembershipFragment;
import transactions.TransactionsFragment;
import turns.TurnsFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Type of the fragment-level component (ViewModelCImpl). The hand-written screen bases cast the
 * component to their own injector interfaces listed here; the screens that Hilt's bytecode
 * transform would give a base have their inject methods declared below instead.
 */
public abstract class BaseViewModelComponent implements FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    com.syvalix.timepass.app.auth.compose.AuthFragmentInjector,
    app.search.SearchFragmentInjector,
    ui.hilt.FragmentInjector,
    app.ui.premium.SplashFragmentInjector,
    app.ui.premium.WalletHostFragmentInjector,
    app.ui.challenges.BaseFragmentInjector,
    app.ui.challenges.ListFragmentInjector,
    app.ui.challenges.SheetFragmentInjector,
    app.ui.notifications.DialogInjector,
    app.ui.notifications.BottomSheetInjector,
    app.platform.InjectionCallback,
    app.memes.ui.SheetInjector,
    app.downloads2.BottomSheetInjector,
    app.downloads2.DialogSheetInjector,
    app.downloads2.FragmentInjector,
    app.coins.DialogInjector,
    app.coins.PaymentDialogInjector,
    app.coins.FragmentInjector,
    app.dialogs.FragmentInjector,
    app.friends2.FragmentInjector,
    app.fragment.FragmentInjector,
    app.gamelist2.RatingFragmentInjector,
    app.purchasehistory.BaseFragmentInjector,
    app.purchasehistory.FragmentInjector,
    app.belbezo.ui.BelbeZoFragmentInjector,
    app.belbezo.ui.DorreRaFragmentInjector,
    app.belbezo.DorreRaFragmentInjector,
    app.belbezo.ui.DorreRaDialogFragmentInjector,
    app.belbezo.ui.MemeBottomSheetInjector,
    app.belbezo.ui.SelfieCameraFragmentInjector,
    app.meme.ui.PreferenceFragmentInjector,
    dorrera.ui.SheetInjector,
    dorrera.ui.BottomSheetInjector,
    dorrera.ui.DialogInjector,
    app.di.fragment.FragmentInjector,
    app.di.sheet.SheetInjector,
    app.injection.FragmentInjector,
    app.injection.ActivityInjector,
    app.injection.ViewInjector,
    app.injection.ServiceInjector,
    app.leaderboard.FragmentInjector,
    app.leaderboard.ui.InjectableFragmentComponent,
    app.webview.DialogInjector,
    app.webview.SheetInjector,
    dialogs.DialogFragmentInjector {

  public abstract void inject(AuthFragment authFragment);

  public abstract void inject(NotificationBottomSheet notificationBottomSheet);

  public abstract void injectMembers2(TurnsFragment turnsFragment);

  public abstract void injectMembers(FriendsSearchFragment friendsSearchFragment);

  public abstract void injectMembers(AvatarDetailFragment avatarDetailFragment);

  public abstract void injectMembers(FriendsProfileFragment friendsProfileFragment);

  public abstract void injectMembers(GameOptionsSheetFragment gameOptionsSheetFragment);

  public abstract void injectMembers2(StreakFragment streakFragment);

  public abstract void injectMembers2(DorreRaPreviewFragment dorreRaPreviewFragment);

  public abstract void inject(TransactionsFragment transactionsFragment);

  public abstract void injectMembers3(InviteFriendsFragment inviteFriendsFragment);

  public abstract void injectMembers(AvatarPremiumSheet avatarPremiumSheet);

  public abstract void injectMembers(PremiumMembershipFragment premiumMembershipFragment);

  public abstract void injectMembers2(InviteFriendsSheet inviteFriendsSheet);

  public abstract void injectMembers(ShareFeedbackFragment shareFeedbackFragment);

  public abstract void injectMembers(AvatarPurchaseBottomSheet avatarPurchaseBottomSheet);

  public abstract void injectMembers2(SearchFragment searchFragment);

  public abstract void inject(TransactionDetailsSheet transactionDetailsSheet);

  public abstract void injectMembers(LobbyBottomSheet lobbyBottomSheet);

  public abstract void injectMembers3(ObroTorFragment obroTorFragment);

  public abstract void inject(FollowersFragment followersFragment);

  public abstract void inject(GamePlayerFragment gamePlayerFragment);

  public abstract void injectMembers2(LobbyFragment lobbyFragment);

  public abstract void injectMembers3(EditProfileFragment editProfileFragment);
}
