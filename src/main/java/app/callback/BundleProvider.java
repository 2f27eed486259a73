/*
 * Supplies a Bundle to a saved-state registry whenever the registry asks, choosing one of four
 * snapshot sources by the integer kind fixed at construction. The source object's runtime type
 * must match the kind, or the cast in saveState throws ClassCastException.
 */
package app.callback;

import android.os.Bundle;

import androidx.lifecycle.x0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import nav.NavGraphNode;
import nav.NavNode;

import runtime.RuntimeChecks;

import saveable.SaveableStateStore;

import savedstate.StateRegistry;

public final class BundleProvider implements StateRegistry.StateProvider {
    public final int kind;
    public final Object source;

    public BundleProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        Object obj = this.source;
        // Kinds 0 and 2 go to static helpers, and kind 1 flattens saveable values. Any other kind,
        // negatives included, is treated as a nav graph node.
        switch (this.kind) {
            case 0:
                return BackInvokeOwner.saveInstanceBundle((BackInvokeOwner) obj);
            case 1:
                Map<String, List<Object>> map = ((SaveableStateStore) obj).collectValues();
                Bundle bundle = new Bundle();
                for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
                    String str = entry.getKey();
                    List<Object> list = entry.getValue();
                    // putParcelableArrayList needs an ArrayList, so an existing one is reused as
                    // is and any other list is copied. For example, a two-element immutable list
                    // becomes a new two-element ArrayList.
                    ArrayList arrayList = list instanceof ArrayList ? (ArrayList) list : new ArrayList((Collection) list);
                    bundle.putParcelableArrayList(str, arrayList);
                }
                return bundle;
            case 2:
                return x0_2.a((x0_2) obj);
            default:
                NavNode node = (NavGraphNode) obj;
                RuntimeChecks.checkParameter(node, "$this_apply");
                Bundle savedArgs = node.getSavedArgs();
                // A node without saved arguments yields Bundle.EMPTY, so this provider never
                // returns null for that kind.
                if (savedArgs == null) {
                    savedArgs = Bundle.EMPTY;
                    RuntimeChecks.checkExpression(savedArgs, "EMPTY");
                }
                return savedArgs;
        }
    }
}
