/*
 * Observes a Boolean value and, when it is true, runs the stored action and then removes observers
 * from the view model's login-success live data. After that the action cannot fire again through
 * this observer. False values do nothing.
 */
package app.events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvalix.timepass.app.ui.activity.MainActivity;
import com.syvalix.timepass.app.utils.BaseViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionOnChangeObserver implements Observer<Boolean> {

    public final Function0 action;
    public final BaseViewModel viewModel;
    public final LifecycleOwner owner;

    public ActionOnChangeObserver(MainActivity.LoggedInActionWrapper action, BaseViewModel viewModel, LifecycleOwner owner) {
        this.action = action;
        this.viewModel = viewModel;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean obj) {
        // Unboxing throws if a null value is delivered.
        boolean state = obj.booleanValue();
        Function0 $action = this.action;
        // Each captured value is checked in turn, and a null one raises an exception before any
        // work is done.
        Intrinsics.checkNotNullParameter($action, "$action");
        BaseViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        LifecycleOwner $owner = this.owner;
        Intrinsics.checkNotNullParameter($owner, "$owner");
        if (state) {
            // Run the action once, then detach from the live data
            $action.invoke();
            MutableLiveData<Boolean> liveData = viewModel.getLoginSuccessState();
            // First removes every observer registered under this owner, then this one by identity,
            // which also covers it being added without that owner.
            liveData.removeObservers($owner);
            liveData.removeObserver(this);
        }
    }
}
