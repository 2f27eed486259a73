/*
 * Adapts a task success callback to a Kotlin function by passing the task's result object
 * unchanged to the stored callback.
 */
package app.payments;

import com.google.android.gms.tasks.OnSuccessListener;
import com.syvalix.timepass.app.ui.activity.MainActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionSuccessListener implements OnSuccessListener {
    public final int type;
    public final Function1 callback;

    public FunctionSuccessListener(int type, Function1 function1) {
        this.type = type;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        int type = this.type;
        Function1 function1 = this.callback;
        // Both branches invoke the callback in the same way, so the type value does not change
        // behaviour, and the callback's return value is discarded.
        switch (type) {
            case 0: {
                List<String> list = MainActivity.splashImageUrls;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            default: {
                List<String> list2 = MainActivity.splashImageUrls;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
        }
    }
}
