package app.events;

import com.syvalix.timepass.app.ui.activity.MainActivity;
import com.syvalix.timepass.app.utils.BaseViewModel;

import kotlin.jvm.functions.Function0;

import uy.l_2;

/**
 * Waits for a true state, runs the action once, then removes itself and the view model's observer.
 */
public final class ActionOnChangeObserver implements androidx.lifecycle.o0_2 {

    public final Function0 action;
    public final BaseViewModel viewModel;
    public final androidx.lifecycle.d0_2 owner;

    public ActionOnChangeObserver(MainActivity.LoggedInActionWrapper action, BaseViewModel viewModel, androidx.lifecycle.d0_2 owner) {
        this.action = action;
        this.viewModel = viewModel;
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        boolean state = ((Boolean) obj).booleanValue();
        Function0 $action = this.action;
        l_2.f($action, "$action");
        BaseViewModel viewModel = this.viewModel;
        l_2.f(viewModel, "this$0");
        androidx.lifecycle.d0_2 $owner = this.owner;
        l_2.f($owner, "$owner");
        if (state) {
            // Run the action once, then detach from the live data
            $action.invoke();
            // Detaching after the action stops it from running again on later true values.
            androidx.lifecycle.i0_2 liveData = viewModel.stateLiveData;
            liveData.j($owner);
            liveData.i(viewModel.stateObserver);
        }
    }
}
