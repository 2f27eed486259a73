/*
 * Holds the application object as a plain Context, assigned once in the constructor.
 */
package app.context;

import android.content.Context;

import app.di.HiltBaseApplication;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(HiltBaseApplication hiltBaseApplication) {
        this.context = hiltBaseApplication;
    }
}
