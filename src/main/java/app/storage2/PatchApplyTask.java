/*
 * Builds the new init data document on a background thread, stores it in init_data, and then hands
 * it to the callback on the main thread. When the request's data object carries a patchString, the
 * parsed patch operations run in order against a copy of originalJson; otherwise the data object
 * itself becomes the result. The table is cleared in one transaction and the new row is inserted
 * in a second, so after both succeed the new document is the only row.
 */
package app.storage2;

import app.flows.AppSingleton;
import app.types.DebugLog;
import plotline.sdk.JsonCallback;

import android.os.AsyncTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.AbstractCollection;

import org.json.JSONObject;

import app.patching.PatchContext;
import app.patchparser.PatchParser;
import app.patchops.PatchOperation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PatchApplyTask extends AsyncTask<Void, Void, Void> {
  public final String originalJson;
  public final JsonCallback callback;
  public final JSONObject requestData;
  /**
   * Starts as an empty object, so the callback still receives a non-null JSONObject when an
   * exception is caught before result is reassigned.
   */
  public JSONObject result = new JSONObject();

  public PatchApplyTask(String originalJson, JSONObject data, JsonCallback callback) {
    this.originalJson = originalJson;
    this.requestData = data;
    this.callback = callback;
  }

  public final Void doInBackground(Void... voids) {
    try {
      // Throws JSONException when requestData has no data object; the catch then skips storage,
      // and the callback receives the empty result.
      JSONObject data = requestData.getJSONObject("data");
      if (data.has("patchString")) {
        JsonElement original = JsonParser.parseString(originalJson);
        AbstractCollection operations = PatchParser.parse(data.getString("patchString"));
        // The operations are applied to a copy of the original document
        PatchContext context = new PatchContext(JsonParser.parseString(original.toString()));
        // Each operation changes context.document in turn, so the order that PatchParser returns
        // decides the final document.
        for (PatchOperation operation : (AbstractCollection<PatchOperation>) operations) {
          operation.apply(context);
        }
        JsonElement patched = context.document;
        result = new JSONObject(patched.toString());
        DebugLog.log();
      } else {
        result = data;
        DebugLog.log();
      }

      InitDataDao dao = AppSingleton.getInstance().userDatabase.initDataDao();
      InitDataDaoImpl daoImpl = (InitDataDaoImpl) dao;
      RoomDatabase database = daoImpl.db;
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement deleteQuery = daoImpl.deleteQuery;
      SupportSQLiteStatement statement = deleteQuery.acquire();
      database.beginTransaction();
      try {
        statement.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
        deleteQuery.release(statement);
      }
      InitData initData = new InitData();
      initData.initDataJson = result.toString();
      InitData[] initDataArray = {initData};
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
        daoImpl.insertAdapter.insert(initDataArray);
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public final void onPostExecute(Void voids) {
    callback.onResult(result);
    super.onPostExecute(voids);
  }
}
