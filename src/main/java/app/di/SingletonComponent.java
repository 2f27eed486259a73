package app.di;

import banners.BannerFragmentInjector;

import basefragments.BaseScreenInjector;
import basefragments.HostFragmentInjector;

import bottomsheets.BottomSheetDialogInjector;
import bottomsheets.BottomSheetFragmentInjector;

import cards.CardFragmentInjector;

import details.DetailFragmentInjector;

import dialogs.DialogFragmentInjector;

import dialogs.ConfirmDialogInjector;
import dialogs.DialogInjector;
import dialogs.FragmentInjector;
import app.coins.PaymentDialogInjector;
import dialogs.SheetInjector;

import drawers.DrawerSheetInjector;

import entry.EntryFragmentInjector;

import feeds.FeedFragmentInjector;
import feeds.FeedItemInjector;

import footers.FooterFragmentInjector;

import frames.FrameFragmentInjector;

import grids.GridFragmentInjector;

import headers.HeaderFragmentInjector;

import app.injection.ActivityInjector;
import hosts.HostScreenInjector;
import app.injection.ServiceInjector;
import app.injection.ViewInjector;

import images.ImageFragmentInjector;
import images.ImageLoadCallback;
import images.ImageViewerInjector;

import app.platform.InjectionCallback;

import lists.ListScreenInjector;

import lobby.LobbyDialogInjector;
import lobby.LobbyFragmentInjector;
import lobby.LobbyState;

import memes.MemeGameState;

import menus.MenuDialogInjector;
import menus.MenuFragmentInjector;
import menus.MenuSheetInjector;

import dorrera.ui.BottomSheetInjector;
import modals.ModalDialogInjector;
import modals.ModalSheetInjector;

import overlays.OverlayFragmentInjector;

import pages.PageFragmentInjector;

import panels.PanelFragmentInjector;

import pickers.PickerSheetInjector;

import popups.PopupFragmentInjector;

import app.meme.ui.PreferenceFragmentInjector;

import profileedit.ProfileEditCallback;

import prompts.PromptDialogInjector;
import prompts.PromptFragmentInjector;
import prompts.PromptSheetInjector;
import prompts.PromptViewInjector;

import app.gamelist2.RatingFragmentInjector;

import rows.RowFragmentInjector;

import screens.ScreenFragmentInjector;

import sequences.ImmutableSequence;

import sheets.BaseFragmentInjector;
import app.ui.challenges.ListFragmentInjector;
import app.ui.challenges.SheetFragmentInjector;

import storage.MapStorage;

import tabs.TabFragmentInjector;

import toasts.ToastFragmentInjector;

import widgets.WidgetDetailInjector;
import widgets.WidgetDialogInjector;
import widgets.WidgetFragmentInjector;
import widgets.WidgetListInjector;
import widgets.WidgetSheetInjector;

/**
 * Root component type. It declares no members of its own; its whole job is to list every injector,
 * callback and state interface.
 */
public abstract class SingletonComponent implements MapStorage,ProfileEditCallback,RatingFragmentInjector,SheetFragmentInjector,BaseFragmentInjector,ListFragmentInjector,EntryFragmentInjector,DialogInjector,PaymentDialogInjector,ConfirmDialogInjector,SheetInjector,FragmentInjector,ImageFragmentInjector,ImageLoadCallback,ImageViewerInjector,CardFragmentInjector,PanelFragmentInjector,ListScreenInjector,GridFragmentInjector,TabFragmentInjector,MemeGameState,InjectionCallback,PageFragmentInjector,ScreenFragmentInjector,OverlayFragmentInjector,FeedFragmentInjector,FeedItemInjector,ImmutableSequence,MenuFragmentInjector,MenuDialogInjector,MenuSheetInjector,BannerFragmentInjector,HostFragmentInjector,BaseScreenInjector,DialogFragmentInjector,DetailFragmentInjector,RowFragmentInjector,LobbyFragmentInjector,LobbyState,LobbyDialogInjector,PopupFragmentInjector,HeaderFragmentInjector,HostScreenInjector,ActivityInjector,ServiceInjector,ViewInjector,FooterFragmentInjector,BottomSheetFragmentInjector,BottomSheetDialogInjector,PromptFragmentInjector,PromptDialogInjector,PromptSheetInjector,PromptViewInjector,DrawerSheetInjector,WidgetFragmentInjector,WidgetListInjector,WidgetSheetInjector,WidgetDetailInjector,WidgetDialogInjector,PickerSheetInjector,PreferenceFragmentInjector,ModalSheetInjector,BottomSheetInjector,ModalDialogInjector,ToastFragmentInjector,FrameFragmentInjector,fx.a_2.b_2,jx.a_2 {
}
