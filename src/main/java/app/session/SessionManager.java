/*
 * Gathers one recording session's screen visits, gestures, rage clicks and custom events in a
 * process-wide singleton and serializes them to JSON. startScreenSession appends a ScreenEntry per
 * screen change and closes the previous entry's duration; addRageClick and addCustomEvent queue
 * events; the getters report on the collected screens. buildSessionJson is the last step: it
 * shifts gesture times by the shared timeOffset, emits one object per screen, then swaps in a
 * fresh singleton that keeps only gestureEvents and leaves this object's screens null.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks2.ScreenTask;
import app.proto.ProtoRegistry;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionManager {
    public static final String TAG = SessionTags.class.getSimpleName();
    /**
     * Seconds subtracted from gesture and screen times in buildSessionJson; reset to zero at the
     * end of each build.
     */
    public static float timeOffset;
    public static int instanceCount;
    public static String currentScreen = "";
    public static volatile SessionManager instance = null;
    public static String pendingScreen;
    public ScreenSession sessionInfo;
    /**
     * Gestures recorded before any screen may carry an empty screen name, which the first
     * startScreenSession fills in; this list carries over to the next singleton.
     */
    public ArrayList gestureEvents = new ArrayList();
    /**
     * Internal gestures from addRageClick; dropped when buildSessionJson replaces the singleton.
     */
    public ArrayList rageEvents = new ArrayList();
    public JSONArray gesturesJson;
    public JSONArray eventsJson;
    /**
     * Visited screens in order, the last entry being the current screen; set to null after
     * buildSessionJson, which getCurrentScreen tolerates.
     */
    public ArrayList screens;

    public SessionManager() {
        this.gesturesJson = new JSONArray();
        this.eventsJson = new JSONArray();
        this.screens = new ArrayList();
    }

    /**
     * Counts bytes, not chars: "é" measures 2, so the 255 limit on event names is in UTF-8 bytes.
     */
    public static int utf8Length(String text) {
        return text.getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * Times are formatted with an English locale so the separator is a dot and three places
     * remain, e.g. 1.23456 becomes 1.235. The "internal" and "params" keys appear only when set. A
     * JSONException ends the loop, keeping the objects already appended.
     */
    public static void appendGestures(ArrayList gestures, JSONArray output) {
        try {
            Iterator iterator = gestures.iterator();
            while (iterator.hasNext()) {
                ProfileFragment gesture = (ProfileFragment) iterator.next();
                JSONObject object = new JSONObject();
                object.put("name", gesture.name);
                object.put("time", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", gesture.time)));
                object.put("screen", gesture.screen);
                if (gesture.internal) {
                    object.put("internal", true);
                }
                if (gesture.params != null) {
                    object.put("params", new JSONObject(gesture.params));
                }
                output.put(object);
            }
        } catch (JSONException e) {
            e.getMessage();
            Logger.sink.getClass();
        }
    }

    /**
     * Double-checked locking on SessionTags.class; the volatile field lets other threads see a
     * fully built instance.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionTags.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Records a move to the named screen; synchronized so screen changes apply one at a time. Any
     * exception is printed and ends the call, leaving whatever state was already changed.
     */
    public final synchronized void startScreenSession(Context context, String name, boolean isOpened) {
        try {
            if (name == null || name.isEmpty()) {
                name = ((Activity) ActivityTracker.getCurrentActivity()).getClass().getSimpleName();
            }
            // Screens in Config.ignoredScreens are skipped only when isOpened is false.
            if (!isOpened) {
                Iterator ignored = Config.ignoredScreens.iterator();
                while (ignored.hasNext()) {
                    if (((String) ignored.next()).equals(name)) {
                        return;
                    }
                }
            }
            // Before the first screen exists, gestures with no screen name are assigned to this
            // one.
            if (getInstance().screens.size() == 0) {
                ListIterator iterator = this.gestureEvents.listIterator();
                while (iterator.hasNext()) {
                    ProfileFragment gesture = (ProfileFragment) iterator.next();
                    if (gesture.screen.isEmpty()) {
                        gesture.screen = name;
                    }
                }
            }
            currentScreen = name;
            ScreenTracker.setCurrent(name);
            ScreenSession info = new ScreenSession();
            try {
                // The caller blocks on the latch handed to ScreenTask on the main looper; an
                // interrupt is printed and info is used as it stands.
                CountDownLatch done = new CountDownLatch(1);
                new Handler(Looper.getMainLooper()).post(new ScreenTask(this, info, context, done, 6));
                done.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.sessionInfo = info;
            ArrayList list = this.screens;
            info.screenName = name;
            // A repeat of the last screen, compared ignoring case, adds no entry, so the earlier
            // entry keeps running.
            if (list == null || list.isEmpty() || !name.equalsIgnoreCase(((ScreenEntry) list.get(list.size() - 1)).name)) {
                ScreenEntry current = new ScreenEntry();
                current.name = name;
                ScreenTracker.track(name);
                float time = ActivityTracker.getTimeline();
                // The first screen starts at 0 whatever the timeline says; each later one starts
                // at the current timeline and closes the previous entry, e.g. previous start 2.0
                // and timeline 5.5 give it a duration of 3.5.
                if (list != null && list.isEmpty()) {
                    time = 0.0f;
                }
                current.startTime = time;
                if (list != null) {
                    try {
                        if (!list.isEmpty()) {
                            ScreenEntry previous = (ScreenEntry) list.get(list.size() - 1);
                            previous.duration = time - previous.startTime;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (list != null) {
                    list.add(current);
                }
            }
            int orientation = ((Activity) ActivityTracker.getCurrentActivity()).getResources().getConfiguration().orientation;
            // makes sure the shared components exist
            AppComponents.getInstance();
            // An orientation change, unless locked, is recorded as a type 10 touch at (0, 0) on
            // the singleton's sessionInfo; countGestures leaves type 10 out, while
            // buildSessionJson keeps it even at time 0.
            if (SessionState.lastOrientation != orientation && !SessionState.orientationLocked) {
                SessionState.lastOrientation = orientation;
                getInstance().sessionInfo.recordTouch(0.0f, 0.0f, 10);
            }
            Metrics.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues an internal gesture. For "rageTap" the screen comes from the "activity" property, so
     * properties must be non-null there; other names use the current screen.
     */
    public final void addRageClick(String name, float time, HashMap properties) {
        Logger.channel("rageClickDetector");
        if (this.rageEvents == null) {
            this. rageEvents = new ArrayList();
        }
        String screen;
        if ("rageTap".equals(name)) {
            screen = (String) properties.get("activity");
        } else {
            screen = getInstance().getCurrentScreen();
        }
        ProfileFragment gesture = new ProfileFragment(name, time, screen, properties);
        gesture.internal = true;
        this. rageEvents.add(gesture);
    }

    /**
     * Appends an event with name, filtered properties, current screen, wall-clock timestamp and
     * timeline. Config.limits gives, in order, the event cap, the property cap and the maximum key
     * or value length in UTF-8 bytes. The event is appended even when the cap is reached or the
     * name exceeds 255 bytes; its properties then stay empty.
     */
    public final void addCustomEvent(Map map, JSONObject event, String eventName) {
        try {
            JSONObject properties = new JSONObject();
            int[] limits = Config.limits;
            int maxEvents = limits[0];
            int maxProperties = limits[1];
            int maxValueLength = limits[2];
            boolean overloaded = eventsJson.length() >= maxEvents || utf8Length(eventName) > 255;
            if (!overloaded) {
                // Within the cap, each entry whose key and value both fit the length limit is kept
                // as strings and the rest are dropped; e.g. with a property cap of 20, a 25-entry
                // map yields only a warning property, and a null map gives empty properties.
                if (map != null && map.size() <= maxProperties) {
                    int index = 0;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (index < maxProperties) {
                            if (utf8Length(entry.getKey().toString()) > maxValueLength) {
                                Objects.toString(entry.getKey());
                                Objects.toString(entry.getValue());
                            } else if (utf8Length(entry.getValue().toString()) > maxValueLength) {
                                Objects.toString(entry.getKey());
                                Objects.toString(entry.getValue());
                            } else {
                                properties.put(entry.getKey().toString(), entry.getValue().toString());
                            }
                        } else {
                            Objects.toString(entry.getKey());
                            Objects.toString(entry.getValue());
                        }
                        index = index + 1;
                    }
                } else if (map != null) {
                    String warning = "Too many properties in this event: " + map.size() + ". Limit is " + maxProperties + ".";
                    properties.put("_UXCam_Overload", warning);
                    Logger.channel("UXCam").log(warning);
                }
            }
            if (!eventName.isEmpty()) {
                event.put("name", eventName);
            }
            event.put("properties", properties);
            event.put("screen", getInstance().getCurrentScreen());
            event.put("timeStamp", System.currentTimeMillis());
            event.put("timeline", ActivityTracker.getTimeline());
            this.eventsJson.put(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one FriendsFragment per recorded ScreenEntry; screens must be non-null, which no longer
     * holds after buildSessionJson.
     */
    public final HashSet getVisitedScreens() {
        HashSet screens = new HashSet();
        Iterator iterator = this.screens.iterator();
        while (iterator.hasNext()) {
            ScreenEntry screen = (ScreenEntry) iterator.next();
            screens.add(new FriendsFragment(screen.name));
        }
        return screens;
    }

    public final String getCurrentScreen() {
        ArrayList list = this.screens;
        if (list != null && !list.isEmpty()) {
            return ((ScreenEntry) list.get(list.size() - 1)).name;
        }
        return "";
    }

    /**
     * Counts gestures over all screens, skipping types 2, 3, 4, 5 and 10, so the orientation
     * marker is not counted.
     */
    public final int countGestures() {
        int count = 0;
        Iterator iterator = this.screens.iterator();
        while (iterator.hasNext()) {
            ArrayList gestures = ((ScreenEntry) iterator.next()).gestures;
            ListIterator listIterator = gestures.listIterator();
            while (listIterator.hasNext()) {
                GestureEvent gesture = (GestureEvent) listIterator.next();
                if (gesture.type != 10 && gesture.type != 3 && gesture.type != 4 && gesture.type != 5 && gesture.type != 2) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Regular gestures come first, then rage events, each in insertion order.
     */
    public final JSONArray getGesturesJson() {
        JSONArray output = new JSONArray();
        appendGestures(this.gestureEvents, output);
        appendGestures(this.rageEvents, output);
        return output;
    }

    /**
     * Returns one object per screen with "cor" gesture rows, "at" start, "vt" duration and "an"
     * name, times rounded to three places. Call it last on an instance: it changes gesture times,
     * resets timeOffset, replaces the singleton and nulls screens.
     */
    public final JSONArray buildSessionJson() {
        // With no screens, a single "unknown" entry spanning the whole timeline is reported.
        if (this.screens.isEmpty()) {
            ScreenEntry unknown = new ScreenEntry();
            unknown.name = "unknown";
            unknown.startTime = 0.0f;
            unknown.duration = ActivityTracker.getTimeline();
            this.screens.add(unknown);
        }
        Iterator iterator = this.screens.iterator();
        boolean firstScreen = true;
        JSONArray screenList = new JSONArray();
        try {
            while (iterator.hasNext()) {
                ScreenEntry screen = (ScreenEntry) iterator.next();
                JSONArray touchEvents = new JSONArray();
                // If the first screen is shorter than timeOffset, the offset is dropped for the
                // whole build rather than exceeding that screen's length.
                if (firstScreen && screen.duration - timeOffset < 0.0f) {
                    timeOffset = 0.0f;
                }
                JSONObject entryTime = new JSONObject();
                entryTime.put("va", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", screen.startTime)));
                touchEvents.put(entryTime);
                JSONArray gestureList = new JSONArray();
                ListIterator iterator2 = screen.gestures.listIterator();
                while (iterator2.hasNext()) {
                    GestureEvent gesture = (GestureEvent) iterator2.next();
                    // Row layout: x, y, target, type, flag as 0/1, shifted time, children rows,
                    // internal as 0/1, data object.
                    JSONArray gestureData = new JSONArray();
                    gestureData.put(gesture.x);
                    gestureData.put(gesture.y);
                    gestureData.put(gesture.target);
                    gestureData.put(gesture.type);
                    gestureData.put(gesture.flag ? 1 : 0);
                    // A negative or NaN offset counts as 0; shifted times are clamped at 0 and
                    // written back, so the gesture and its children keep the shifted values.
                    float offset = timeOffset;

                    if (!(offset >= 0.0f)) {
                        offset = 0.0f;
                    }
                    float time = gesture.time - offset;
                    if (time < 0.0f) {
                        time = 0.0f;
                    }
                    gesture.time = time;
                    ListIterator iterator3 = gesture.children.listIterator();
                    while (iterator3.hasNext()) {
                        GestureEvent child = (GestureEvent) iterator3.next();
                        float childTime = child.time - offset;
                        if (childTime < 0.0f) {
                            childTime = 0.0f;
                        }
                        child.time = childTime;
                    }
                    float relTime = gesture.time;
                    Locale locale = Locale.ENGLISH;
                    Object[] args = new Object[1];
                    if (!(relTime >= 0.0f)) {
                        relTime = 0.0f;
                    }
                    args[0] = relTime;
                    gestureData.put(Float.valueOf(String.format(locale, "%.3f", args)));

                    JSONArray children = new JSONArray();
                    Iterator iterator4 = gesture.children.iterator();
                    while (iterator4.hasNext()) {
                        GestureEvent child = (GestureEvent) iterator4.next();
                        // Child rows hold type, time, x, y, an order that differs from the parent
                        // row.
                        JSONArray childData = new JSONArray();
                        childData.put(child.type);
                        childData.put(Float.valueOf(String.format(Locale.ENGLISH, "%.3f", child.time)));
                        childData.put(child.x);
                        childData.put(child.y);
                        children.put(childData);
                    }

                    // Gestures whose shifted time is 0 are left out unless they are type 10, e.g.
                    // offset 1.5 turns time 1.2 into 0 and drops the gesture.
                    if (gesture.time > 0.0f || gesture.type == 10) {
                        gestureData.put(children);
                        gestureList.put(gestureData);
                    }

                    gestureData.put(gesture.internal ? 1 : 0);
                    if (gesture.data != null) {
                        gestureData.put(gesture.data.toJson());
                    } else {
                        gestureData.put(new JSONObject());
                    }
                }

                JSONObject touchEvent = new JSONObject();
                touchEvent.put("cor", gestureList);
                float at = screen.startTime - timeOffset;
                Locale locale = Locale.ENGLISH;
                Object[] args = new Object[1];
                if (!(at >= 0.0f)) {
                    at = 0.0f;
                }
                args[0] = at;
                touchEvent.put("at", Float.valueOf(String.format(locale, "%.3f", args)));

                // The offset trimmed from the first screen is given back to the last, e.g. offset
                // 2 turns a first duration of 10 into 8 and a last duration of 5 into 7; a single
                // screen keeps its duration.
                float duration = screen.duration;
                if (firstScreen) {
                    duration -= timeOffset;
                }
                if (!iterator.hasNext()) {
                    duration += timeOffset;
                }
                firstScreen = false;

                touchEvent.put("vt", Float.valueOf(String.format(Locale.ENGLISH, "%.3f", duration)));
                touchEvent.put("an", screen.name);
                screenList.put(touchEvent);
            }
        } catch (JSONException e) {
            Logger.channel(TAG);
        }

        timeOffset = 0.0f;

        // The new singleton inherits only gestureEvents; rage events, custom events and screens
        // stay behind on this object.
        ArrayList events = this.gestureEvents;
        instance = new SessionManager();
        instance.gestureEvents = events;

        this.screens = null;
        return screenList;
    }
}
