/*
 * Implemented by the fragment component. BaseFragment casts its generated component to this type
 * to inject its fields.
 */
package com.syvalix.timepass.app.auth.compose;

import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment;

/** Injects the members of an {@link AuthFragment}; BaseFragment calls it on first attach. */
public interface AuthFragmentInjector {
    void inject(AuthFragment authFragment);
}
