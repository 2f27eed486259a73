/*
 * Finds the first visible DialogFragment among the app's fragments, but only when the source type
 * is NATIVE. It also holds a lazily built shared instance that owns a ViewFinder and a
 * DisposableHolder. findNativeFragment walks the app singleton's top-level fragments and asks the
 * recursive findVisibleNative for a match, keeping it only if its view is a ViewGroup. Any
 * exception during the search is printed and yields null.
 */
package app.io;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.flows.AppSingleton;

import java.util.ArrayList;
import java.util.Iterator;

public final class PipManager {

    public DisposableHolder disposables;
    public ViewFinder viewFinder;

    public static PipManager instance = null;

    public static DialogFragment findNativeFragment() {

        try {
            // A null or different sourceType means no search is made.
            if (AppSingleton.getInstance().sourceType == null || !AppSingleton.getInstance().sourceType.equals("NATIVE")) {
                return null;
            }

            // getFragments must return an ArrayList, or the cast throws and the catch below
            // returns null.
            Iterator iterator = ((ArrayList<Fragment>) AppSingleton.getInstance().getFragments()).iterator();

            while (iterator.hasNext()) {
                DialogFragment findVisibleNative = findVisibleNative((Fragment) iterator.next());
                // A dialog whose view is not a ViewGroup is skipped, and the next top-level
                // fragment is tried.
                if (findVisibleNative != null && (findVisibleNative.getView() instanceof ViewGroup)) {
                    return findVisibleNative;
                }
            }
            return null;

        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Depth-first search through the visible fragment and its children
    public static DialogFragment findVisibleNative(Fragment fragment) {

        // A hidden or view-less fragment ends its branch, and its children are not searched.
        if (fragment != null && fragment.isVisible() && fragment.getView() != null) {
            if (fragment instanceof DialogFragment) {
                // A visible DialogFragment is returned before its own children are checked.
                return (DialogFragment) fragment;
            }

            if (fragment.getChildFragmentManager() == null) {
                return null;
            }

            Iterator<Fragment> it = fragment.getChildFragmentManager().getFragments().iterator();
            while (it.hasNext()) {
                DialogFragment findVisibleNative = findVisibleNative(it.next());

                if (findVisibleNative != null) return findVisibleNative;
            }
            return null;
        } else {
            return null;
        }
    }

    public static PipManager getInstance() {

        // The first call builds the instance with both helpers, and later calls return the same
        // object.
        if (instance == null) {
            PipManager manager = new PipManager();
            manager.viewFinder = new ViewFinder();
            manager.disposables = new DisposableHolder();
            instance = manager;
        }

        return instance;
    }
}
