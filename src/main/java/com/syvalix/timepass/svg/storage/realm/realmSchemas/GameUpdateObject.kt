/*
 * Defines a Realm-stored record keyed by uuid, with a timestamp string, a zero-started count and a
 * default language.
 */
package com.syvalix.timepass.svg.storage.realm.realmSchemas

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

public open class GameUpdateObject : RealmObject {
    /**
     * Realm requires primary keys to be unique, so no two stored objects may share one uuid.
     */
    @PrimaryKey
    public var uuid: String? = null

    public var lastPlayedAt: String? = null

    public var count: Int = 0

    public var language: String = "en"
}
