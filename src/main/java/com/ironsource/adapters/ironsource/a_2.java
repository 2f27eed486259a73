/*
 * Collects unrelated static helpers and three small interface overrides that share no state. The
 * helpers merge styles, classify integer codes, forward item and header additions with
 * bitmask-chosen defaults, concatenate strings and close Composer groups; the overrides each wrap
 * or extract one value.
 */
package com.ironsource.adapters.ironsource;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.ironsource.mediationsdk.logger.IronLog;

import dj.DialogHost;
import dj.MapStorage;

import f1.BaseBottomSheetFragment;
import f1.PurchaseHistoryViewModel2;

import f2.ComposableLambda;

import f8.FriendsFragment;

import kotlin.jvm.functions.Function1;

import q2.PaintShader;

import qi.GameFlow;

import t3.Defaults;
import t3.Handle;
import t3.HandleFactory;

import x1.Composer;

import y3.FavoriteGamesFlow;
import y3.GamesPage;
import y3.Plotline;
import y3.StyleFallback;

public final class a_2 implements DialogHost, GameFlow, HandleFactory {
    // Combines two styles; when both are FavoriteGamesFlow, a missing alpha falls back to the first style's
    public static GamesPage c(GamesPage style, GamesPage other) {
        boolean otherIsFlow = other instanceof FavoriteGamesFlow;
        // Both are flows: other's shader is kept with other's alpha, e.g. 0.3 stays 0.3, but a NaN
        // alpha is replaced by the value from a Plotline built on style.
        if (otherIsFlow && style instanceof FavoriteGamesFlow) {
            FavoriteGamesFlow flow = (FavoriteGamesFlow) other;
            float alpha = other.alpha();
            Plotline fallback = new Plotline(style);
            float f = Float.isNaN(alpha) ? ((Number) fallback.invoke()).floatValue() : alpha;
            PaintShader shader = flow.shader;
            style = new FavoriteGamesFlow(shader, f);
        } else if (otherIsFlow && !(style instanceof FavoriteGamesFlow)) {
            style = other;
        } else if (otherIsFlow || !(style instanceof FavoriteGamesFlow)) {
            style = other.orElse(new StyleFallback(style));
        }
        return style;
    }

    // True for codes 18-25 and 44-48, false for the other codes from 1 to 48
    public static boolean d(int i) {
        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                return false;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                return true;
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                return false;
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
                return true;
            // Any other value, such as 0 or 49, throws NullPointerException.
            default:
                throw null;
        }
    }

    /**
     * Bit 0 of mask replaces key with null: mask 1 adds an item without a key, mask 0 keeps it.
     */
    public static void e(PurchaseHistoryViewModel2 scope, String key, ComposableLambda content, int mask) {
        scope.addItem((mask & 1) != 0 ? null : key, null, content);
    }

    /**
     * Mask bit 2 nulls keyFunction and bit 4 swaps in DEFAULT_TYPE; mask 6 does both.
     */
    public static void f(PurchaseHistoryViewModel2 scope, int count, Function1 keyFunction, Function1 typeFunction, ComposableLambda content, int mask) {
        scope.addItems(count, (mask & 2) != 0 ? null : keyFunction, (mask & 4) != 0 ? BaseBottomSheetFragment.DEFAULT_TYPE : typeFunction, content);
    }

    /**
     * Joins the parts in argument order: ("w=", 3, ",h=", 4, "") gives "w=3,h=4".
     */
    public static String g(String str, int i, String str2, int i2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Mutates the caller's builder, so the verbose log includes whatever it already held.
     */
    public static void h(StringBuilder sb, String str, String str2, IronLog ironLog) {
        sb.append(str);
        sb.append(str2);
        ironLog.verbose(sb.toString());
    }

    /**
     * Closes two groups, a node, then two more groups; the caller's nesting must match.
     */
    public static void i(Composer composer) {
        composer.closeGroup();
        composer.closeGroup();
        composer.closeNode();
        composer.closeGroup();
        composer.closeGroup();
    }

    /**
     * Same bit-0 key rule as e, but adds a header instead of an item.
     */
    public static void j(PurchaseHistoryViewModel2 scope, String key, ComposableLambda content, int mask) {
        scope.addHeader((mask & 1) != 0 ? null : key, null, content);
    }

    @Override
    public Handle a(n3.Source source) {
        return new Handle(source, Defaults.Holder.DEFAULT);
    }

    @Override
    public Object apply(Object o) {
        return ((FriendsFragment) o).value;
    }

    @Override
    public Object b(MapStorage container) {
        return FirebaseSessionsRegistrar.b(container);
    }
}
