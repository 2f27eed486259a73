package app.io;

import android.view.View;

import plotline.ui.ScaleLayout;

import com.applovin.impl.mediation.debugger.ui.listeners.j_2;

import java.util.ArrayList;

/**
 * Works like ActionClickListener, but reports clicks as non-dismissing.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target, info, extra;

    public OptionClickListener(int action, Object target, Object info, Object extra) {
        this.action = action;
        this.target = target;
        this.info = info;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Any other action code treats target as a ScaleLayout survey step.
            default:
                ScaleLayout scaleLayout = (ScaleLayout) target;
                j_2 surveyHandler = (j_2) info;
                Integer stepIndex = (Integer) extra;

                String stepType = scaleLayout.data.text;

                // Passes true and an empty action list to the survey handler.
                surveyHandler.a(
                        stepIndex,
                        true,
                        new ArrayList<>()
                );
                break;
        }
    }
}
