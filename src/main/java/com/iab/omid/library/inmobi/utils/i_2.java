/*
 * Thin helper over WebView message listeners: the four-argument a registers a listener through
 * WebViewMessaging, and the two-argument a removes one by name through the WebView glue factory.
 */
package com.iab.omid.library.inmobi.utils;

import android.webkit.WebView;

import java.util.Set;

import y9.WebViewMessaging;
import z9.WebViewFeatures;
import z9.WebViewGlue;

public class i_2 {
    public void a(WebView webView, final String str, Set<String> set, final WebViewMessaging.MessageCallback callback) {
        WebViewMessaging.addMessageListener(webView, str, set, callback);
    }

    // Removes the named message listener; fails when the WebView does not support listeners
    public void a(WebView webView, String str) {
        int initToken = WebViewMessaging.INIT_TOKEN;
        // The feature check comes first, so an unsupported WebView throws before the factory call
        // is reached.
        if (!WebViewFeatures.MESSAGE_LISTENER.isAvailable()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewGlue.Holder.FACTORY.createWebView(webView).removeWebMessageListener(str);
    }
}
