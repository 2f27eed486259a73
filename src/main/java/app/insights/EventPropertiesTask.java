/*
 * Loads stored data off the main thread and hands it to a listener. It fetches event attributes
 * for the given keys and, for each user record matching a filterMap key, a map of that record's
 * extraData JSON fields as strings. Each lookup catches its own exceptions, so a failure leaves
 * that result empty or partly filled while the other lookup still runs. onPostExecute passes both
 * results to the listener when one was given.
 */
package app.insights;

import android.os.AsyncTask;

import app.flows.AppSingleton;
import app.storage2.AttributeStore;
import app.storage2.ProfileDaoImpl;
import app.storage2.UserRecord;
import app.types.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import so.plotline.insights.Database.UserDatabase;

public final class EventPropertiesTask extends AsyncTask<Void, Void, Void> {

    public interface ResultListener {

        void onResult(HashMap properties, List list);
    }

    public List results = new ArrayList();
    public final HashMap<String, HashMap<String, String>> propertiesByKey = new HashMap<>();
    public final List<String> keys;
    public final HashMap<String, Set<String>> filterMap;
    public final ResultListener listener;

    public EventPropertiesTask(List<String> keys, HashMap<String, Set<String>> filterMap, ResultListener listener) {
        this.keys = keys;
        this.filterMap = filterMap;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void[] objects) {
        final UserDatabase database = AppSingleton.getInstance().userDatabase;

        // Null or empty keys skip the query, so results stays the empty list it was initialised
        // with.
        if (keys != null && keys.size() > 0) {
            try {
                results = ((AttributeStore) database.eventDao()).getAttributes(keys);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (filterMap != null) {
            try {
                for (UserRecord record : ((ProfileDaoImpl) database.userDao()).getRecords(new ArrayList<>(filterMap.keySet()))) {
                    // A record key seen twice replaces the earlier map rather than merging into
                    // it. For extraData {"plan":"pro"} on record u1 the result holds u1 ->
                    // {plan=pro}.
                    propertiesByKey.put(record.key, new HashMap());
                    final JSONObject json = new JSONObject(record.extraData);
                    // This local keys iterator shadows the keys field for the rest of the loop.
                    final Iterator<?> keys = json.keys();
                    while (keys.hasNext()) {
                        final String key = (String) keys.next();
                        final String value = json.getString(key);
                        propertiesByKey.get(record.key).put(key, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        results.size();
        DebugLog.trace();
        propertiesByKey.size();
        DebugLog.trace();
        if (listener != null) {
            listener.onResult(propertiesByKey, results);
        }
    }
}
