/*
 * Relays the result of Google Mobile Ads query-info generation to a SignalCallbackAdapter. A
 * failure passes its error string through. A success passes the QueryInfo, the stored placement id
 * and the query string.
 */
package app.ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.facelog.SignalCallbackAdapter;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    /**
     * Both fields must be set before generation finishes, because the callbacks read them only
     * then.
     */
    public String placementId;
    public SignalCallbackAdapter callback;

    @Override
    public final void onFailure(final String error) {
        this.callback.reportFailure(error);
    }

    @Override
    public final void onSuccess(final QueryInfo queryInfo) {
        this.callback.reportSuccess(queryInfo, this.placementId, queryInfo.getQuery());
    }
}
