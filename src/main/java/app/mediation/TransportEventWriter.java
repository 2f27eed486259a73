/*
 * Holds three objects and serves five callback roles, each reading them as different types. a()
 * shows a campaign message. It posts a wm.b_2 runnable to the main looper, registers an action
 * trigger for the message's list C, and reports a show event once per campaign. apply writes one
 * event into an SQLite store, along with its context row, payload chunks and metadata. then stores
 * a fetched remote config only when it differs from the current one. The two-argument a copies
 * attribute pairs onto a campaign message and then notifies a callback.
 */
package app.mediation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.callbacks2.g1_2;
import app.camera.v0_2;
import app.collections.StoryMediaLoader;
import app.flows.AppSingleton;
import app.flows.SdkSettings;
import app.inapp2.Campaign;
import app.inapp2.CampaignMessage;
import app.inapp2.t_2;
import app.insights.EventPropertiesTask;
import app.storage2.ActionTrigger;
import yk.RemoteConfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class TransportEventWriter implements m6.j_2.a_2, ef.o_2.a_2, Continuation, EventPropertiesTask.InsightsWorkerCallback, StoryMediaLoader.McqLoadCallback {
    public final Object owner;
    public final Object event;
    public final Object context;

    public TransportEventWriter(Object owner, Object event, Object context) {
        this.owner = owner;
        this.event = event;
        this.context = context;
    }

    @Override
    public final void a() {
        SdkSettings settings = (SdkSettings) this.owner;
        CampaignMessage campaignMessage = (CampaignMessage) this.event;
        Campaign campaign = (t_2) this.context;
        Looper mainLooper = Looper.getMainLooper();
        // Posting to the main looper runs the wm.b_2 step on that thread after a() returns, not
        // inline.
        new Handler(mainLooper).post(new wm.b_2(settings, 10, campaignMessage));
        // An empty list registers nothing. Otherwise the trigger, holding the callback and the
        // list, joins the x list of AppSingleton.b().
        if (campaignMessage.C.size() > 0) {
            List<String> list = campaignMessage.C;
            v0_2 callback = new v0_2(settings, 9, campaignMessage);
            ActionTrigger trigger = new ActionTrigger(0);
            trigger.b = callback;
            trigger.a = list;
            AppSingleton.b().x.add(trigger);
        }
        // Reports the "show" event only once per campaign.
        HashSet<String> shownCampaigns = SdkSettings.d;
        // SdkSettings.d is static, so campaign ids already recorded stay recorded for every
        // instance in the process.
        if (!shownCampaigns.contains(campaign.a)) {
            y30.c_2.e(campaign.a, campaignMessage.b, null, "show", "", Boolean.FALSE, null);
            shownCampaigns.add(campaign.a);
        }
    }

    @Override
    public final void invoke(Object listener) {
        // This event needs no listener callback.
    }

    @Override
    public final Object apply(Object input) {
        ef.o_2 store = (ef.o_2) this.owner;
        xe.n_2 eventRecord = (xe.n_2) this.event;
        xe.s_2 transportContext = (xe.s_2) this.context;
        SQLiteDatabase database = (SQLiteDatabase) input;
        // Database size is page size times page count. For example, 4096-byte pages times 250
        // pages gives 1,024,000 bytes.
        long pageCount = store.e().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long databaseSize = store.e().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        ef.e_2 config = store.d;
        Long index;
        // At or above the limit from config.e(), the event is not stored. One CACHE_FULL drop is
        // recorded under its transport name, and -1 is returned instead of a row id.
        if (databaseSize >= config.e()) {
            store.b(1L, af.c_2.a_2.CACHE_FULL, eventRecord.g());
            index = -1L;
        } else {
            // Reuses the context row that ef.o_2.f finds. Otherwise it inserts a new row with
            // next_request_ms 0 and a priority mapped by hf.a_2.a.
            Long existingContextId = ef.o_2.f(database, transportContext);
            long contextId;
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("backend_name", transportContext.b());
                contentValues.put("priority", Integer.valueOf(hf.a_2.a(transportContext.d())));
                contentValues.put("next_request_ms", Integer.valueOf(0));
                if (transportContext.c() != null) {
                    // Non-null extras are stored as Base64 text with default flags, and null
                    // extras leave the column unset.
                    contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
                }
                contextId = database.insert("transport_contexts", null, contentValues);
            }
            int maxBlobSize = config.d();
            byte[] payload = eventRecord.d().b;
            int length = payload.length;
            // Payloads of up to config.d() bytes are stored inline. Larger ones leave an empty
            // payload column and are written to event_payloads.
            boolean inline = length <= maxBlobSize;
            ContentValues contentValues = new ContentValues();
            contentValues.put("context_id", Long.valueOf(contextId));
            contentValues.put("transport_name", eventRecord.g());
            contentValues.put("timestamp_ms", Long.valueOf(eventRecord.e()));
            contentValues.put("uptime_ms", Long.valueOf(eventRecord.h()));
            contentValues.put("payload_encoding", eventRecord.d().a.a);
            contentValues.put("code", eventRecord.c());
            contentValues.put("num_attempts", Integer.valueOf(0));
            contentValues.put("inline", Boolean.valueOf(inline));
            contentValues.put("payload", inline ? payload : new byte[0]);
            long eventId = database.insert("events", null, contentValues);
            if (!inline) {
                // Payloads too large to inline are stored in numbered chunks.
                int chunkCount = (int) Math.ceil((double) payload.length / maxBlobSize);
                for (int i = 1; i <= chunkCount; i++) {
                    byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, payload.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", Long.valueOf(eventId));
                    chunkValues.put("sequence_num", Integer.valueOf(i));
                    chunkValues.put("bytes", chunk);
                    database.insert("event_payloads", null, chunkValues);
                }
            }
            // Each metadata entry becomes one event_metadata row tied to the event id. Keys and
            // values must be Strings, or the casts throw.
            for (Object item : Collections.unmodifiableMap(eventRecord.b()).entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", Long.valueOf(eventId));
                metadataValues.put("name", (String) entry.getKey());
                metadataValues.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, metadataValues);
            }
            // On success the new events row id is returned.
            index = eventId;
        }
        return index;
    }

    @Override
    public final Object then(Task task) {
        RemoteConfig remoteConfig = (RemoteConfig) this.owner;
        Task configTask = (Task) this.event;
        Task currentTask = (Task) this.context;
        Task resultTask;
        // A failed fetch or a null result returns false without touching storage.
        if (configTask.isSuccessful() && configTask.getResult() != null) {
            com.google.firebase.remoteconfig.internal.b_2 config = (com.google.firebase.remoteconfig.internal.b_2) configTask.getResult();
            if (currentTask.isSuccessful()) {
                com.google.firebase.remoteconfig.internal.b_2 current = (com.google.firebase.remoteconfig.internal.b_2) currentTask.getResult();
                // When the current config exists and its field c equals the fetched one, false is
                // returned and nothing is stored. A failed current task skips this comparison, and
                // the fetched config is stored.
                if (current != null && config.c.equals(current.c)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            zk.d_2 storage = remoteConfig.d;
            fb.i_2 storeCall = new fb.i_2(storage, 1, config);
            Executor executor = storage.a;
            // fb.i_2 runs on the storage executor, then zk.c_2 runs on success. The g1_2
            // continuation then maps the outcome on remoteConfig.b.
            Task storeTask = Tasks.call(executor, storeCall).onSuccessTask(executor, new zk.c_2(storage, config));
            g1_2 continuation = new g1_2(remoteConfig, 15);
            resultTask = storeTask.continueWith(remoteConfig.b, continuation);
        } else {
            resultTask = Tasks.forResult(Boolean.FALSE);
        }
        return resultTask;
    }

    @Override
    public final void a(HashMap attr, List attributes) {
        CampaignMessage campaignMessage = (CampaignMessage) this.owner;
        List widgetIds = (List) this.event;
        StoryMediaLoader.McqLoadCallback receivedMessagesCallback = (StoryMediaLoader.McqLoadCallback) this.context;
        HashMap hashMap = new HashMap<>();
        // Attributes sharing the same key a overwrite earlier ones, so the last one wins.
        for (app.storage2.a_2 attribute : (List<app.storage2.a_2>) attributes) {
            hashMap.put(attribute.a, attribute.b);
        }
        // Both fields are set before the callback runs, so it sees the new attributes and widget
        // ids.
        campaignMessage.D = hashMap;
        campaignMessage.C = widgetIds;
        receivedMessagesCallback.a();
    }
}
