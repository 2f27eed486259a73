/*
 * Collects tracked events in a shared list and sends them to the external tracker in batches,
 * either when the list reaches maxBatchSize or on a fixed timer. The static addEvent finds the
 * batcher through the app singleton, appends under the lock and flushes when the list is full,
 * while the scheduled task sends whatever is left each interval. The list is only touched while
 * the one ReentrantLock is held, and flush relies on its caller holding it.
 */
package app.insights;

import app.types.DebugLog;

import app.inapp2.TrackedEvent;
import app.flows.AppSingleton;
import plotline.sdk.PlotlineTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventBatcher {
    public final ArrayList<TrackedEvent> events;
    public final ReentrantLock lock;
    public final int maxBatchSize;

    public EventBatcher(int maxBatchSize, int intervalSeconds) {
        this.maxBatchSize = maxBatchSize;
        this.events = new ArrayList();
        this.lock = new ReentrantLock();
        // Each batcher gets its own single-thread scheduler; the first run comes after one full
        // interval, so with intervalSeconds 30 the list is checked at 30, 60, 90 seconds and so
        // on.
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
        DebugLog.log();
        executor.scheduleAtFixedRate(() -> {
            // Sends what has gathered since the last batch; flush wants the lock held.
            this.lock.lock();
            try {
                if (!this.events.isEmpty()) {
                    flush();
                }
            } finally {
                this.lock.unlock();
            }
        }, (long) intervalSeconds, (long) intervalSeconds, TimeUnit.SECONDS);
    }


    /**
     * Builds one JSON object with eventName and properties per event, in list order, and sends the
     * whole array in a single trackEvents call; if a put throws, the object is still appended, so
     * the array length always equals the list size.
     */
    public static void sendEvents(ArrayList<TrackedEvent> eventList) {
        JSONArray jSONArray = new JSONArray();
        Iterator it = eventList.iterator();
        while (it.hasNext()) {
            TrackedEvent event = (TrackedEvent) it.next();
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("eventName", event.name);
                jSONObject.put("properties", event.properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jSONArray.put(jSONObject);
        }
        PlotlineTracker.trackEvents(jSONArray);
    }

    public static void addEvent(TrackedEvent event) {
        // With no batcher on the singleton the event is dropped without any trace.
        if (AppSingleton.getInstance().eventBatcher != null) {
            EventBatcher batcher = AppSingleton.getInstance().eventBatcher;
            ReentrantLock reentrantLock = batcher.lock;
            reentrantLock.lock();
            DebugLog.log();
            try {
                batcher.events.add(event);
                // With maxBatchSize 10 the tenth add flushes while the lock is still held, so no
                // other add can land between the size check and the clear.
                if (batcher.events.size() >= batcher.maxBatchSize) {
                    batcher.flush();
                }
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    public final void flush() {
        // Copying and clearing before the send means the shared list is empty again even if
        // sending throws; the exception is only printed and those events are not sent again.
        ArrayList pending = new ArrayList(this.events);
        this.events.clear();
        pending.size();
        DebugLog.log();
        try {
            sendEvents(pending);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
