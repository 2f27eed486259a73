// The stand-in backend's Remote Config (part of TimepassBackend, which routes to it): Firebase's
// Remote Config server can't be had, so the parameters that its console would publish are set
// here, by a test or the start command, and served to the app's Remote Config stand-in by the
// fetch call of Remote Config's REST protocol.
package backend

import java.util.concurrent.ConcurrentHashMap

/** The published parameters, by key, as strings (as the console keeps every value). */
class RemoteConfigConsole {
    val parameters: MutableMap<String, String> = ConcurrentHashMap()

    /** The fetch (POST v1/projects/{project}/namespaces/firebase:fetch); null for any other route. */
    internal fun route(method: String, segments: List<String>): TimepassBackend.Reply? {
        // Any project in the path is accepted; Firebase's service answers only for existing
        // projects.
        if (method != "POST" || segments.firstOrNull() != "v1" || segments.last() != "firebase:fetch") return null
        return TimepassBackend.Reply(200, mapOf("entries" to parameters.toMap(), "state" to if (parameters.isEmpty()) "NO_TEMPLATE" else "UPDATE"))
    }
}
