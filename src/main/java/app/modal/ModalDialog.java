/*
 * Extends a themed Dialog with fields for a campaign message, its action callback and a web view.
 * findWebView can locate a WebView anywhere in a view tree.
 */
package app.modal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.flows.DialogManager;
import app.inapp2.CampaignMessage;

/**
 * A campaign step shown as a centred modal; a step drawn as a web page keeps its web view here.
 */
public final class ModalDialog extends Dialog {
    public CampaignMessage campaign;
    public DialogManager.ActionCallback callback;
    public WebView webView;

    public ModalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The first web view in the content tree, depth first, or null.
     */
    public static WebView findWebView(View view) {
        // The search is depth first in child order, so a WebView nested inside an earlier child
        // wins over one placed directly under a later child.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Views that are not groups, and groups with no children, end here with null.
        return null;
    }
}
