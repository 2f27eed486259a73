package storage.local

import android.content.Context
import app.config.ConfigHolder
import callback.ImageLoadCallback
import common.ExperimentFlow
import log.Settings
import preferences.SharedPreferencesStore
import sdk.SdkInstance
import tracking.Tracker

/**
 * Singleton registry for SDK instance configuration objects.
 *
 * Responsible for:
 * - Creating and storing [ConfigHolder] per SDK instance
 * - Creating the shared preferences store
 * - Ensuring single initialization per instance (thread-safe)
 */
object SdkInstanceStorage {

    /**
     * Cache mapping app id to [ConfigHolder].
     */
    val instances = mutableMapOf<String, ConfigHolder>()

    var sharedStore: ImageLoadCallback? = null

    /**
     * Retrieves or creates a [ConfigHolder] for the given SDK instance.
     *
     * Uses double-checked locking for thread safety.
     */
    fun getInstance(context: Context, sdkInstance: SdkInstance): ConfigHolder {
        // The fast path skips the lock when the app id is already cached.
        var holder = instances[sdkInstance.instanceMeta.appId]

        if (holder == null) {
            synchronized(SdkInstanceStorage::class.java) {
                // Checked again under the lock, because another thread may have stored a holder
                // after the first lookup.
                holder = instances[sdkInstance.instanceMeta.appId]
                if (holder == null) {

                    val settings = Settings(context, sdkInstance)

                    holder = ConfigHolder(
                        createPreferences(context, sdkInstance),
                        settings,
                        Tracker(context, settings, sdkInstance)
                    )
                }

                // Written back on both paths, so a holder found on the recheck is stored again
                // under the same key.
                instances[sdkInstance.instanceMeta.appId] = holder!!
            }
        }

        return holder!!
    }

    /**
     * Creates the shared preferences store for the SDK instance.
     */
    fun createPreferences(
        context: Context,
        sdkInstance: SdkInstance
    ): SharedPreferencesStore {

        (sdkInstance.initConfig.storageConfig as ExperimentFlow).encryption
        val meta = sdkInstance.instanceMeta
        // The default instance uses the bare name, and every other instance adds its app id, so
        // each gets its own file; for example, app id "abc" gives "pref_moe_abc".
        val name = if (meta.isDefaultInstance) {
            "pref_moe"
        } else {
            "pref_moe_${meta.appId}"
        }

        // MODE_PRIVATE keeps the preferences file readable only by this app.
        return SharedPreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
