/*
 * Keeps a registry of up to five SDK instances keyed by app id, plus the one marked as default.
 * The add method does its count check, default update and insert under one lock, so concurrent
 * adds through it cannot push the map past the limit; getInstance reads the map directly.
 */
package app.analytics

import app.sdk.SdkInstance
import app.threading.Logger2

object SdkInstanceManager {
    private const val MAX_INSTANCES_COUNT = 5

    private val lock = Any()

    internal val instances = mutableMapOf<String, SdkInstance>()

    internal var defaultInstance: SdkInstance? = null

    fun addInstanceIfPossible2(sdkInstance: SdkInstance): Boolean {
        synchronized(lock) {
            Logger2.print {
                "Core_SdkInstanceManager addInstanceIfPossible() Current Instance Count: ${instances.size}"
            }
            Logger2.print {
                "Core_SdkInstanceManager addInstanceIfPossible() Is default instance initialised? ${defaultInstance != null}"
            }
            Logger2.print {
                "Core_SdkInstanceManager addInstanceIfPossible() Is incoming instance default? ${sdkInstance.initConfig.isDefaultInstance}"
            }
            // At five entries every add is refused, even one reusing an existing app id: a sixth
            // add returns false and leaves defaultInstance untouched.
            if (instances.size >= MAX_INSTANCES_COUNT) {
                Logger2.print {
                    "Core_SdkInstanceManager addInstanceIfPossible() Ignoring instance max limit reached."
                }
                return false
            }

            // A later default instance replaces an earlier one, and put overwrites any entry with
            // the same app id.
            if (sdkInstance.initConfig.isDefaultInstance) {
                defaultInstance = sdkInstance
            }
             instances.put(sdkInstance.initConfig.appId, sdkInstance)
        }
        return true
    }

    fun getInstance(appId: String): SdkInstance? {
        return instances[appId]
    }

}
