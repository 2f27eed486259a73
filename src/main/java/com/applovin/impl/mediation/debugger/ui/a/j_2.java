package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.sdk.n_2;

/**
 * Holds three untyped fields that onClick reads as explorer-screen objects. (The Plotline survey
 * answer handler that R8 merged in here is plotline.ui.SurveyCallback.)
 */
public final class j_2 implements com.applovin.impl.mediation.debugger.ui.d.d_2.a_2 {
    public final Object host;
    public final Object container;
    public final Object scrollView;

    public j_2(Object host, Object container, Object scrollView) {
        this.host = host;
        this.container = container;
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 explorerItem, com.applovin.impl.mediation.debugger.ui.d.c_2 explorerListPresenter) {
        c_2.a((c_2) host, (n_2) container, (com.applovin.impl.mediation.debugger.b.a.a_2) scrollView, explorerItem, explorerListPresenter);
    }
}
