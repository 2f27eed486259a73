package storage.local

import android.content.Context
import android.os.Build
import app.converters.PreferenceHelper
import app.threading.ConfigLogAdapter
import app.threading.Logger2
import common.ExperimentFlow
import common.GameFlow2
import common.LogConfig
import common.MapStorage
import jobs.JobDispatcher
import sdk.SdkInstance
import sets.SetHelper
import tags.TagSet
import java.io.File

/**
 * Helper for clearing various SDK storage layers.
 *
 * Handles:
 * - Encrypted SharedPreferences
 * - Encrypted database storage
 *
 * Storage names depend on the instance metadata in [SdkInstance].
 */
object StorageUtils {

    /**
     * Clears the encrypted shared preferences of the SDK instance.
     *
     * @param context Application context.
     * @param sdkInstance Target SDK instance.
     */
    fun clearEncryptedPreferences(context: Context, sdkInstance: SdkInstance) {
        val logger = sdkInstance.logger

        try {
            // Any failure from here on is logged and swallowed, so clearing never throws to the
            // caller.
            logger.log(message = { "Core_StorageUtils clearEncryptedSharedPreferences(): clearing shared preferences" })
            val meta = sdkInstance.instanceMeta

            // Mirrors the plain preferences naming with an "_encrypted" suffix, so the two stores
            // never share a file.
            val encryptedStoreName = if (meta.isDefaultInstance) {
                "pref_moe_encrypted"
            } else {
                "pref_moe_encrypted_${meta.appId}"
            }

            logger.log(message = { "Core_StorageUtils clearEncryptedSharedPreferences(): deleting shared preferences : $encryptedStoreName" })

            deleteSharedPreferences(context, encryptedStoreName)
        } catch (e: Throwable) {
            logger.log(
                1,
                e,
                message = { "Core_StorageUtils clearEncryptedSharedPreferences(): " }
            )
        }
    }

    /**
     * Only reads the storage configuration of the SDK instance.
     *
     * @param context Application context.
     * @param sdkInstance Target SDK instance.
     * @param accountId Account identifier.
     */
    fun clearTargetData(
        context: Context,
        sdkInstance: SdkInstance,
        accountId: String
    ) {
        (sdkInstance.initConfig.storageConfig as ExperimentFlow).encryption
    }

    /**
     * Deletes the encrypted database of the SDK instance.
     *
     * @param context Application context.
     * @param sdkInstance Target SDK instance.
     */
    fun deleteEncryptedDatabase(context: Context, sdkInstance: SdkInstance) {
        val logger = sdkInstance.logger
        val sdkMeta = sdkInstance.instanceMeta
        val appId: String

        // Logging and reading the app id are guarded separately, because the later steps need the
        // id and are skipped if it cannot be read.
        try {
            logger.log(message = { "Core_StorageUtils deleteEncryptedDatabase(): deleting encrypted storage" })
            appId = sdkMeta.appId
        } catch (e: Throwable) {
            logger.log(
                1,
                e,
                message = { "Core_StorageUtils deleteEncryptedDatabase(): " }
            )
            // Without an app id neither the logger nor a non-default database name can be built.
            return
        }

        try {
            // Sets up a logger for the instance before the database is removed
            val logConfig = LogConfig(3, false)
            val classNames = LinkedHashSet<Any?>()
            for (type in TagSet.classes) {
                classNames.add(type.name)
            }
            classNames.addAll(MapStorage.values)
            // This set is filled and then dropped, so it has no effect.
            LinkedHashSet<Any?>().addAll(GameFlow2.values)
            val adapters = SetHelper.setOf(ConfigLogAdapter(logConfig))
            val databaseLogger = Logger2(appId, adapters)
            JobDispatcher(databaseLogger)

            // The default instance uses the bare name and others add the app id, matching how the
            // preferences names are chosen.
            val databaseName = if (sdkMeta.isDefaultInstance) {
                "MOEInteractions_Encrypted"
            } else {
                "MOEInteractions_Encrypted_$appId"
            }
            // Returns false rather than throwing when no such database exists.
            context.deleteDatabase(databaseName)

            logger.log(message = { "Core_StorageUtils deleteEncryptedDatabase(): completed" })
        } catch (e: Throwable) {
            logger.log(
                1,
                e,
                message = { "Core_StorageUtils deleteEncryptedDatabase(): " }
            )
        }
    }

    /**
     * Deletes shared preferences in a version-safe way.
     *
     * Handles behavior differences across Android API levels.
     *
     * @param context Application context.
     * @param sharedPrefName Name of shared preference store.
     */
    fun deleteSharedPreferences(context: Context, sharedPrefName: String) {
        // From API 24 the platform can delete a preferences file directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PreferenceHelper.deletePrefs(context, sharedPrefName)
        } else {
            // Older levels have no delete call, so the entries are cleared first, in case the file
            // lingers in memory, and then the XML file is removed from the app's shared_prefs
            // directory.
            context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).edit().clear().apply()
            val sharedPreferencesDir = File(context.applicationInfo.dataDir, "shared_prefs")
            val sharedPreferencesFile = File(sharedPreferencesDir, "$sharedPrefName.xml")
            // The result is ignored, so a file that is already missing causes no error.
            sharedPreferencesFile.delete()
        }
    }

    /**
     * Only reads the storage configuration of the SDK instance.
     *
     * @param context Application context.
     * @param sdkInstance Target SDK instance.
     * @param payload Data to store.
     */
    fun saveEncryptedData(context: Context, sdkInstance: SdkInstance, payload: String) {
        (sdkInstance.initConfig.storageConfig as ExperimentFlow).encryption
    }
}
