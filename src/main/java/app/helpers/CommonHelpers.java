/*
 * Groups unrelated static helpers: forwarders to the object returned by d() on a p_2 target, four
 * intrinsic-size measurements that run a layout policy over wrapped children, a table of message
 * templates, and small string and map builders. The instance side only implements
 * Invoker.Callback. Its constructor ignores both arguments and keeps no state, and no helper
 * shares state with another, so they can be called in any order.
 */
package app.helpers;

import android.net.Uri;

import androidx.camera.core.impl.p_2;

import com.google.android.gms.internal.measurement.zzki;

import events.Invoker;

import layout.IntrinsicMeasurable;
import layout.IntrinsicMinMax;
import layout.IntrinsicSize;
import layout.MeasureInput;
import layout.MeasurePolicy;
import layout.MeasureScope;
import layout.Measurable;

import options.OptionHandler;

import playback.PlaybackListener;

import units.ConstraintsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CommonHelpers implements Invoker.Callback {

    public CommonHelpers(PlaybackListener.EventInfo eventInfo, int value) {}

    /**
     * Returns what s(option) reports on target.d(). Like the other p_2 helpers, it adds no logic,
     * and any exception from d() or the call reaches the caller.
     */
    public static boolean containsOption(p_2 target, androidx.camera.core.impl.a_2 option) {
        return target.d().s(option);
    }

    public static void removeListener(p_2 target, OptionHandler provider) {
        target.d().r(provider);
    }

    public static androidx.camera.core.impl.f_2.b_2 retrieveOption(p_2 target, androidx.camera.core.impl.f_2.a_2 option) {
        return target.d().C(option);
    }

    public static Set findOptions(p_2 target, androidx.camera.core.impl.f_2.a_2 option) {
        return target.d().k(option);
    }

    public static Set getOptions(p_2 target) {
        return target.d().g();
    }

    /**
     * Any argument that is not a PlaybackListener fails with ClassCastException at the cast;
     * nothing else happens.
     */
    @Override
    public void invoke(Object o) {
        // Fails fast when no listener is given.
        ((PlaybackListener) o).getClass();
    }

    /**
     * Wraps each child as a Max/Height IntrinsicMeasurable in list order. It measures the wrappers
     * with the policy under constraints built from i (passed as the first argument of
     * ConstraintsHelper.create, with 0 and 13) and returns the result's height. For three children
     * the policy sees three wrappers in the original order, and an empty list still reaches
     * measure with no children.
     */
    public static int maxIntrinsicHeight(
            MeasurePolicy measurePolicy,
            MeasureScope measureScope,
            List measurables,
            int i
    ) {
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i11 = 0; i11 < size; i11++) {
            Measurable measurable = (Measurable)measurables.get(i11);
            arrayList.add(
                    new IntrinsicMeasurable(
                            measurable,
                            IntrinsicMinMax.Max,
                            IntrinsicSize.Height
                    )
            );
        }
        // The MeasureInput pairs the scope with its own layout direction, so the policy measures
        // in the scope's direction.
        return measurePolicy.measure(
                new MeasureInput(measureScope, measureScope.getLayoutDirection()),
                arrayList,
                ConstraintsHelper.create(i, 0, 13)
        ).getHeight();
    }

    /**
     * Same as the height version, but it uses Max/Width wrappers, passes i as the second argument
     * of ConstraintsHelper.create with 0 and 7, and returns the result's width.
     */
    public static int maxIntrinsicWidth(
            MeasurePolicy measurePolicy,
            MeasureScope measureScope,
            List list,
            int i
    ) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i11 = 0; i11 < size; i11++) {
            Measurable measurable = (Measurable)list.get(i11);
            arrayList.add(
                    new IntrinsicMeasurable(
                            measurable,
                            IntrinsicMinMax.Max,
                            IntrinsicSize.Width
                    )
            );
        }
        return measurePolicy.measure(
                new MeasureInput(measureScope, measureScope.getLayoutDirection()),
                arrayList,
                ConstraintsHelper.create(0, i, 7)
        ).getWidth();
    }

    /**
     * Mirrors maxIntrinsicHeight with Min wrappers; the constraints and the returned height are
     * built the same way.
     */
    public static int minIntrinsicHeight(
            MeasurePolicy measurePolicy,
            MeasureScope measureScope,
            List list,
            int i
    ) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i11 = 0; i11 < size; i11++) {
            Measurable measurable = (Measurable)list.get(i11);
            arrayList.add(
                    new IntrinsicMeasurable(
                            measurable,
                            IntrinsicMinMax.Min,
                            IntrinsicSize.Height
                    )
            );
        }
        return measurePolicy.measure(
                new MeasureInput(measureScope, measureScope.getLayoutDirection()),
                arrayList,
                ConstraintsHelper.create(i, 0, 13)
        ).getHeight();
    }

    /**
     * Mirrors maxIntrinsicWidth with Min wrappers, reading the result's width.
     */
    public static int minIntrinsicWidth(
            MeasurePolicy measurePolicy,
            MeasureScope measureScope,
            List list,
            int i
    ) {
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i11 = 0; i11 < size; i11++) {
            Measurable measurable = (Measurable)list.get(i11);
            arrayList.add(
                    new IntrinsicMeasurable(
                            measurable,
                            IntrinsicMinMax.Min,
                            IntrinsicSize.Width
                    )
            );
        }
        return measurePolicy.measure(
                new MeasureInput(measureScope, measureScope.getLayoutDirection()),
                arrayList,
                ConstraintsHelper.create(0, i, 7)
        ).getWidth();
    }

    /**
     * Passes option straight to a() on target.d(). The setter and the priority variant below are
     * likewise a single call each.
     */
    public static Object getOptionValue(p_2 target, androidx.camera.core.impl.f_2.a_2 option) {
        return target.d().a(option);
    }

    public static Object setOptionValue(p_2 target, androidx.camera.core.impl.f_2.a_2 option, Object value) {
        return target.d().z(option, value);
    }

    public static Object getOptionWithPriority(
            p_2 target,
            androidx.camera.core.impl.f_2.a_2 option,
            androidx.camera.core.impl.f_2.b_2 priority
    ) {
        return target.d().f(option, priority);
    }

    /**
     * Maps a scope code from 1 to 10 to a message template. Cases 2, 4, 5, 7, 8 and 10 hold one %s
     * and case 9 holds two, so a formatter must supply that many arguments. Any other code, such
     * as 0 or 11, reaches throw null and fails with NullPointerException.
     */
    public static String getErrorMessage(int scope) {
        switch (scope) {
            case 1:
                return "No member resolution should be done on captured type, it used only during constraint system resolution";
            case 2:
                return "Scope for integer literal type (%s)";
            case 3:
                return "Error scope for erased receiver type";
            case 4:
                return "Scope for abbreviation %s";
            case 5:
                return "Scope for stub type %s";
            case 6:
                return "A scope for common supertype which is not a normal classifier";
            case 7:
                return "Scope for error type %s";
            case 8:
                return "Scope for unsupported type %s";
            case 9:
                return "Error scope for class %s with arguments: %s";
            case 10:
                return "Error resolution candidate for call %s";
            default:
                throw null;
        }
    }

    /**
     * Adds the result of zzki.s on the first value to the other three with plain int addition,
     * which wraps on overflow. For example, if s returned 10, the other inputs 1, 2 and 3 give 16.
     */
    public static int combineHashes(int str1, int str2, int str3, int str4) {
        return zzki.s(str1) + str2 + str3 + str4;
    }

    /**
     * StringBuilder appends the Uri through String.valueOf, so a null Uri becomes the text null.
     */
    public static String concatWithUri(String str1, Uri uri1) {
        return new StringBuilder(str1).append(uri1).toString();
    }

    public static String concatStrings(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * Joins elements with a comma and no spaces, adding the separator only between items: [a, b,
     * c] gives a,b,c, one item gives itself, and an empty list gives an empty result. Each element
     * is cast to CharSequence, so other types fail with ClassCastException.
     */
    public static String joinWithComma(List list) {
        StringBuilder sb2 = new StringBuilder();
        Iterator it = list.iterator();
        if(it.hasNext()) {
            while(true) {
                sb2.append(((CharSequence)it.next()));
                if(!it.hasNext()) {
                    break;
                }

                sb2.append(((CharSequence)","));
            }
        }

        return sb2.toString();
    }

    /**
     * Returns a new mutable HashMap holding one entry, so callers may add more.
     */
    public static HashMap singletonMap(String str1, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put(str1, str2);
        return hashMap;
    }

    /**
     * Appends the number and then the three strings, in argument order, to the caller's builder.
     */
    public static void appendAll(StringBuilder sb, int i, String str1, String str2, String str3) {
        sb.append(i);
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
    }
}
