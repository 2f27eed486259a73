/*
 * Implements a dozen callback interfaces in one class, so a single object can be registered
 * wherever any of them is needed. The constructor's kind picks which behaviour a method uses, for
 * example kind 11 or 12 for extractor choice, kind 10 or 15 for bundle restoration, and kind 17 or
 * 18 for toggle handling. Most methods just delegate to a static factory or parser. The heavier
 * logic sits in onToggle, which can send a settings request or start a periodic monitor once, and
 * in reportAnr, which turns an ANR into either a library report or a session event.
 */
package app.callbacks2

import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.util.Pair
import bridge.BridgeConfig
import bridge.ResponseHandler
import com.applovin.exoplayer2.ak_2
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import curves.DoubleTransform
import errors.Failures
import functions.Mapper
import guard.CrashGuard
import locking.LockRunner
import monitor.EventMonitor
import monitor.MonitorScheduler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.JsonParsers
import platform.FeatureGate
import platform.LogCenter
import recording.AnrWatcher
import recording.EventReporter
import recording.SessionClock
import app.session.SessionManager
import sdk.ApiRequest
import sdk.Behavior
import sdk.HttpMethod
import sdk.SdkSettings
import sdk.UserSettings
import toggles.StateNotifier
import java.util.Locale
import java.util.concurrent.TimeUnit

// One object serving several callback interfaces; kind selects the behaviour of each method.
class MultiCallback(val kind: Int) :
  Mapper,
  DoubleTransform,
  androidx.media3.exoplayer.drm.c_2.b_2,
  StateNotifier.StateListener,
  com.applovin.exoplayer2.g_2.a_2,
  com.applovin.exoplayer2.e.l_2,
  com.applovin.exoplayer2.g.e.g_2.a_2,
  FeatureGate.Callback,
  LockRunner.Action,
  JsonParsers.ReaderFunction,
  Continuation<Any?, Any?>, AnrWatcher.AnrListener {

  /**
   * Delegates with this object as the extractor source, so the result depends on createExtractors
   * for this kind.
   */
  override fun a(p0: Uri?, p1: Map<String, List<String>>?): Array<com.applovin.exoplayer2.e.h_2?> {
    return com.applovin.exoplayer2.e.b0_2.a(this, p0, p1)
  }

  /**
   * Kind 0 answers whether the list holds a true element; every other kind treats the input as a
   * cause and always throws.
   */
  override fun apply(p0: Any?): Any? {
    return when (kind) {
      0 ->
        (p0 as List<*>)
          .contains(true)

      else ->
        run {
          val me = p0 as Throwable
          val shared = LockRunner.shared
          throw SynchronizationException("Timed out while trying to acquire the lock.", me)
        }
    }
  }

  override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2?> {
    return when (kind) {
      // Kind 11 and kind 12 each use their own extractor factory, and every other kind uses the
      // default set.
      11 ->
        com.applovin.exoplayer2.e.a.a_2.a()

      12 ->
        com.applovin.exoplayer2.e.g.g_2.b()

      else ->
        com.applovin.exoplayer2.e.b0_2.b()
    }
  }

  override fun evaluate(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int): Boolean {
    return com.applovin.exoplayer2.g.e.g_2.d(p0, p1, p2, p3, p4)
  }

  /**
   * Kind 10 builds ak_2 from the bundle, kind 15 and all other kinds use their own static
   * factories.
   */
  override fun fromBundle(p0: Bundle?): com.applovin.exoplayer2.g_2 {
    return when (kind) {
      10 ->
        ak_2(p0)

      15 ->
        com.applovin.exoplayer2.i.a_2.a(p0)

      else ->
        com.applovin.exoplayer2.m.o_2.a(p0)
    }
  }

  override fun read(p0: JsonReader): Any? {
    return JsonParsers.parse(p0)
  }

  override fun identity(p0: Double): Double {
    // Returns the input unchanged, for example 0.75 gives 0.75.
    return p0
  }

  override fun onToggle(p0: Boolean) {
    when (kind) {
      17 -> {
        // Kind 17 only ever turns the setting on; an off toggle leaves it as it was.
        if (p0) {
          SdkSettings.featureEnabled = true
        } else {
          val settings = SdkSettings
        }
      }

      18 -> {
        if (p0) {
          val tag: String? = BridgeConfig.tag
          val behavior: Behavior = Behavior.APP_EVENTS
          try {
            val handler: ResponseHandler = ResponseHandler(0)
            // The settings path is the application's own cloudbridge_settings endpoint.
            val request: ApiRequest =
              ApiRequest(null, String.format(Locale.US, "%s/cloudbridge_settings", SdkSettings.getApplicationId()), null, HttpMethod.GET, handler)
            val logCenter = LogCenter.Companion
            tag as String
            // The behaviour check runs both after a successful send and after a JSONException,
            // which is passed to Failures.
            SdkSettings.checkBehavior(behavior)
            request.send()

          } catch (p3: JSONException) {
            val logCenter = LogCenter.Companion
            tag as String
            Failures.report(p3)
            SdkSettings.checkBehavior(behavior)
          }
        }
      }

      else -> {
        if (p0) {
          // Starts the monitor only once; failures are handed to the crash guard.
          val monitorClass = EventMonitor::class.java
          // Locking on the monitor class serialises concurrent toggles, so only one can pass the
          // started check at a time.
          synchronized(monitorClass) {
            if (!CrashGuard.isCrashing(monitorClass)) {
              try {
                // The flag is set before initialisation, so a later toggle returns early even if
                // this attempt fails further on.
                if (EventMonitor.started.getAndSet(true)) {
                  return
                }
                // Initialisation depends on the user setting, but the scheduling below still runs
                // when it is off.
                if (UserSettings.isEnabled()) {
                  EventMonitor.initialize()
                }
                if (CrashGuard.isCrashing(MonitorScheduler::class.java)) {
                  return
                }
              } catch (e2: Throwable) {
                CrashGuard.handle(monitorClass, e2)
                return
              }
              try {
                // The task runs at once and then every 500 ms on the scheduler's executor.
                MonitorScheduler.executor.scheduleAtFixedRate(MonitorScheduler.task, 0L, 500, TimeUnit.MILLISECONDS)
              } catch (e2: Throwable) {
                try {
                  CrashGuard.handle(MonitorScheduler::class.java, e2)
                } catch (e3: Throwable) {
                  // If handling the scheduler failure throws in turn, that error is charged to the
                  // monitor class instead.
                  CrashGuard.handle(monitorClass, e3)
                }
              }
            }
          }
        }
      }
    }
  }

  override fun release() {
  }

  override fun then(p0: Task<Any?>): Any? {
    val messagingState = com.google.firebase.messaging.l_2.c
    // Returns 403 whatever the task's outcome.
    return 403
  }

  /**
   * Nothing is reported when the pair is null; the duration converts milliseconds to seconds, so
   * 5200 gives 5.2.
   */
  override fun reportAnr(p0: Pair<JSONArray?, String?>?, p1: Long) {

    val d: Float
    if (p0 == null) {
    } else {
      d = p1 / 1000.0f
      // Formatting to three decimals and parsing back rounds the session time to milliseconds, so
      // 12.34567 becomes 12.346.
      val floatff: Float =
        String.format(Locale.ENGLISH, "%.3f", SessionClock.currentTime())
          .toFloat()
      try {
        // Only the first stack entry is used; an empty array raises JSONException, which the outer
        // catch prints.
        val jSONObject: JSONObject = p0.first!!.getJSONObject(0)
        val string: String? = p0.second
        // An ANR whose first stack entry mentions that package goes to the event reporter with
        // duration and stack trace as strings; every other ANR is logged as a session event.
        if (jSONObject.toString()
            .contains("com.uxcam.internals")
        ) {
          val hashMap: java.util.HashMap<Any, Any?> =
            java.util.HashMap<Any, Any?>()
          hashMap.put(
            "duration", d
              .toString()
          )
          hashMap.put(
            "stacktrace", jSONObject
              .toString()
          )
          EventReporter.send("ANR", hashMap)
        } else {
          val sessionManager: SessionManager =
            SessionManager.instance()
          // The ANR number is the length of the session's events array before this entry is
          // appended.
          val length: Int = sessionManager
            .eventsJson
            .length()
          val hashMap: java.util.HashMap<Any, Any?> =
            java.util.HashMap<Any, Any?>()
          hashMap.put("duration", java.lang.Float.valueOf(d))
          hashMap.put("screen", SessionManager.instance().currentScreen())
          hashMap.put("topOfStack", string)
          hashMap.put("timeStamp", java.lang.Long.valueOf(System.currentTimeMillis()))
          hashMap.put("anrNumber", Integer.valueOf(length))
          sessionManager.logEvent("ANR", floatff, hashMap)
          try {
            val jSONObject2: JSONObject = JSONObject()
            jSONObject2.put("duration", d.toDouble())
            jSONObject2.put("stacktrace", jSONObject)
            jSONObject2.put("screen", SessionManager.instance().currentScreen())
            jSONObject2.put("topOfStack", string)
            jSONObject2.put("timeStamp", System.currentTimeMillis())
            jSONObject2.put("anrNumber", length)
            // The same details, plus the stack trace object, are also appended to the session's
            // events array.
            sessionManager.eventsJson.put(jSONObject2)
            return
          } catch (e3: JSONException) {
            e3.printStackTrace()
            return
          }
        }
      } catch (e2: JSONException) {
        e2.printStackTrace()
      }
    }
  }
}
