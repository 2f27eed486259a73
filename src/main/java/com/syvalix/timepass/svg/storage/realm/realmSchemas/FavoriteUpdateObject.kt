package com.syvalix.timepass.svg.storage.realm.realmSchemas

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A favourite change made on this device, kept until it is synced to the server; the storage
 * writers let an unsynced change win over the server's flag.
 *
 * The tree held this class as the Realm compiler plugin expands it (accessors over Realm's native
 * library, which cannot load on Arm); it stands here in its declared form, which the plugin, or
 * the in-memory Realm under stubs/libs, turns into a stored object.
 */
class FavoriteUpdateObject : RealmObject {

    @PrimaryKey
    var uuid: String? = null

    var isFavorite: Boolean? = null

    var isSynced: Boolean? = null

    var lastUpdatedAt: String? = null

    var language: String = "en"
}
