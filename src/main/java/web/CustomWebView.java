/*
 * Extends WebView with a nested bridge object. The bridge's onAction parses the page's JSON string
 * into a PendingAction and forwards it to callback on the main looper. The bridge only reaches the
 * page after it is added to the view with addJavascriptInterface.
 */
package web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.actions.PendingAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web view of a WEBVIEW campaign element. Its page reaches the campaign through the
 * "Plotline" JavaScript interface, by posting an action in the same JSON form as an element's
 * onAction.
 */
public final class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    /**
     * What the page calls: Plotline.onAction(json). The action is handed on on the main thread.
     */
    public static final class WebAppInterface {
        public ActionListener callback;

        @JavascriptInterface
        public void onAction(String actionJson) {
            try {
                // Malformed JSON is logged and dropped, and the page gets no error back.
                PendingAction action = new PendingAction(new JSONObject(actionJson));
                if (this.callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> this.callback.onAction(action));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives an action posted by the page.
     */
    public interface ActionListener {
        void onAction(PendingAction action);
    }
}
