/*
 * Receives the string result handed to a WebView ValueCallback and only writes it to the debug log
 * under the tag TAG.
 */
package app.webview;

import android.util.Log;
import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback<String> {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String value) {
        String result = (String) value;
        Log.d("TAG", "showLoginUi: result for script = " + result);
    }
}
