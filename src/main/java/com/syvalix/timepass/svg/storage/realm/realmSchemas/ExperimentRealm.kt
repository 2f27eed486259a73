package com.syvalix.timepass.svg.storage.realm.realmSchemas

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The experiment that the server ran for one feed (e.g. "reels"), cached with the feed so that an
 * offline page reports the same variation.
 *
 * The tree held this class as the Realm compiler plugin expands it (accessors over Realm's native
 * library, which cannot load on Arm); it stands here in its declared form, which the plugin, or
 * the in-memory Realm under stubs/libs, turns into a stored object.
 */
class ExperimentRealm : RealmObject {

    @PrimaryKey
    var feed: String? = null

    var enabled: Boolean? = null

    var properties: ExperimentProperties? = null

    var language: String = "en"
}
