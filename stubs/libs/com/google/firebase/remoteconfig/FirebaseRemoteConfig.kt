// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig
// (firebase-config), which is not served here: only the members the app calls. Its server is
// Firebase's, which can't be had: a fetch asks the stand-in backend on this machine (the
// timepass.baseUrl setting), which serves the parameters a console set there. A key that the
// activated values lack reads as Remote Config's default for an unset key (the app sets no in-app
// defaults): false, 0 and "".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * The app's one Remote Config instance: it keeps the settings it is given, and the values of its
 * last fetch once they are activated.
 */
class FirebaseRemoteConfig private constructor() {

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /** The activated parameters, as the server sends them: strings, read as each getter's type. */
    @Volatile
    private var active: Map<String, String> = emptyMap()

    /** As the library reads a string as a boolean: these are true, anything else false. */
    fun getBoolean(key: String): Boolean = active[key]?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = active[key]?.trim()?.toLongOrNull() ?: 0L

    fun getString(key: String): String = active[key] ?: ""

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // Only stored: fetchAndActivate here never reads the minimum fetch interval. Each call
        // goes to the server, whereas the library answers from values it fetched recently.
        configSettings = settings
        return Tasks.forResult(null)
    }

    /**
     * Fetches the parameters off the main thread and activates them; completes with whether the
     * activated values changed, or fails when the server can't be reached.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(network) {
        val fetched = fetch()
        val changed = fetched != active
        // Held only in memory, so a new process starts with no values until a fetch succeeds. The
        // library keeps activated values on disk.
        active = fetched
        changed
    }

    /** The fetch call of the library's REST protocol: the parameters come as its "entries". */
    private fun fetch(): Map<String, String> {
        val base = System.getProperty("timepass.baseUrl") ?: throw IOException("No Remote Config server")
        val connection = URL(base + "v1/projects/$PROJECT/namespaces/firebase:fetch").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{}".toByteArray()) }
        if (connection.responseCode != 200) throw IOException("Remote Config fetch failed: ${connection.responseCode}")
        val entries = JSONObject(connection.inputStream.bufferedReader().readText()).optJSONObject("entries") ?: return emptyMap()
        return entries.keys().asSequence().associateWith { entries.getString(it) }
    }

    companion object {
        /** The placeholder Firebase project of src/main/res/values/google_services.xml. */
        private const val PROJECT = "timepass-placeholder"

        private val network = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
