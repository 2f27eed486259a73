/*
 * Counts occurrences of event keys in the profile store on a background thread. For each key, an
 * existing record is updated with a new timestamp and an incremented count, and a missing one is
 * inserted with count 1. Only the key equal to targetKey gets extraData attached. keys, targetKey
 * and extraData are set before execute, and nothing runs when the database is not initialised.
 */
package app.storage2;

import app.flows.AppSingleton;
import app.types.DebugLog;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import so.plotline.insights.Database.UserDatabase;

public final class UserEventRecordTask extends AsyncTask<Void, Void, Void> {
    public Set<String> keys;
    public String targetKey;
    public JSONObject extraData;

    @Override
    public final Void doInBackground(Void... voids) {
        UserDatabase db = AppSingleton.getInstance().userDatabase;
        if (db != null) {
            try {
                ProfileDao profileDao = db.userDao();
                // An exception on one key ends the loop, so keys after it in the set are not
                // recorded.
                for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    createOrUpdate((ProfileDaoImpl) profileDao, key, extraData, targetKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * A new record starts with count 1, first and last times read from the current clock, and a
     * one-element timestamp list serialised as JSON.
     */
    static void createOrUpdate(ProfileDaoImpl profileDao, String key, JSONObject response, String targetKey) {
        boolean isPrimaryKey = key.equals(targetKey);
        UserRecord record = profileDao.getRecord(key);
        if (null == record) {
            record = new UserRecord();
            record.key = key;
            record.count = 1;
            record.firstTime = System.currentTimeMillis();
            record.lastTime = System.currentTimeMillis();
            ArrayList timestampList = new ArrayList(Collections.singletonList(record.lastTime));
            record.timestamps = JsonUtil.gson.toJson(timestampList);
            if (isPrimaryKey && response != null) {
                record.extraData = response.toString();
            }

            UserRecord[] records = new UserRecord[]{record};
            RoomDatabase database = profileDao.db;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                profileDao.insertAdapter.insert(records);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } else {
            updateRecord(record, profileDao, isPrimaryKey, response);
        }
    }

    /**
     * Appends the current time to the stored list and drops the oldest entry once the list passes
     * 10, so only the 10 most recent timestamps are kept; an 11th event removes index 0. The count
     * is capped at 50, so a record already at 50 stays at 50.
     */
    public static void updateRecord(UserRecord record, ProfileDaoImpl profileDao, boolean isPrimaryKey, JSONObject response) {
        long timestamp = System.currentTimeMillis();
        if(record.timestamps == null) {
            record.timestamps = "[]";
        }
        DebugLog.log();
        List<Long> timestampList = (List) JsonUtil.gson.fromJson(record.timestamps, JsonUtil.listType);
        timestampList.add(timestamp);
        if (timestampList.size() > 10) {
            timestampList.remove(0);
        }

        int count = record.count + 1;
        if (count > 50) {
            count = 50;
        }

        // Without a response for the primary key, the stored extraData is written back unchanged.
        String extraData = record.extraData;
        if (isPrimaryKey && response != null) {
            extraData = response.toString();
        }

        profileDao.updateRecord(record.key, count, timestamp, JsonUtil.gson.toJson(timestampList), extraData);
    }
}
