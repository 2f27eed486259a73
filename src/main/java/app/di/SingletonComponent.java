/*
 * Abstract fragment-level component type: it extends Hilt's FragmentComponent and the fragment
 * view-model factory entry point. It adds a long list of injector interfaces for fragments,
 * dialogs and sheets, along with activity, service and view injectors, so one generated type can
 * inject every one of those targets. It declares no members itself; all of its methods come from
 * the interfaces it implements.
 */
package app.di;






import dialogs.DialogFragmentInjector;

import app.coins.PaymentDialogInjector;








import app.injection.ActivityInjector;
import app.injection.ServiceInjector;
import app.injection.ViewInjector;


import app.platform.InjectionCallback;





import dorrera.ui.BottomSheetInjector;






import app.meme.ui.PreferenceFragmentInjector;



import app.gamelist2.RatingFragmentInjector;




import app.ui.challenges.BaseFragmentInjector;
import app.ui.challenges.ListFragmentInjector;
import app.ui.challenges.SheetFragmentInjector;





// di: the injectors of the screens in the build, in place of the names that exist nowhere.
import app.belbezo.ui.BelbeZoFragmentInjector;
import app.belbezo.ui.DorreRaFragmentInjector;
import app.ui.notifications.DialogInjector;
import app.home.FragmentInjector;
import app.webview.SheetInjector;
import app.belbezo.ui.MemeBottomSheetInjector;
import app.belbezo.ui.SelfieCameraFragmentInjector;
import app.downloads2.DialogSheetInjector;
import app.leaderboard.ui.InjectableFragmentComponent;
import app.ui.premium.MembershipFragmentInjector;
import app.ui.premium.SplashFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Several injector interfaces share a simple name, so those outside the imports are written fully
 * qualified here; another interface whose simple name clashes needs the same treatment. All these
 * interfaces are merged into one type, so two of them declaring a method with the same name and
 * parameter types but incompatible return types would not compile.
 */
public abstract class SingletonComponent implements FragmentComponent,DefaultViewModelFactories.FragmentEntryPoint,GeneratedComponent,RatingFragmentInjector,SheetFragmentInjector,BaseFragmentInjector,ListFragmentInjector,DialogInjector,PaymentDialogInjector,SheetInjector,FragmentInjector,InjectionCallback,DialogFragmentInjector,ActivityInjector,ServiceInjector,ViewInjector,PreferenceFragmentInjector,BottomSheetInjector,BelbeZoFragmentInjector,DorreRaFragmentInjector,MemeBottomSheetInjector,SelfieCameraFragmentInjector,DialogSheetInjector,app.downloads2.BottomSheetInjector,app.purchasehistory.BaseFragmentInjector,InjectableFragmentComponent,MembershipFragmentInjector,SplashFragmentInjector,app.coins.DialogInjector,app.coins.FragmentInjector,app.di.fragment.FragmentInjector,app.di.sheet.SheetInjector,app.dialogs.FragmentInjector,app.downloads2.FragmentInjector,app.fragment.FragmentInjector,app.friends2.FragmentInjector,app.injection.FragmentInjector,app.leaderboard.FragmentInjector,app.purchasehistory.FragmentInjector,app.webview.DialogInjector,dorrera.ui.DialogInjector,ui.hilt.FragmentInjector {
}
