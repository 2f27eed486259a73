/*
 * Defines the Realm schema for one stored game record keyed by uuid. Almost every field is
 * nullable, so a partly filled record can still be saved, while playedOnce, language and
 * isDownloadable always hold a default.
 */
package com.syvalix.timepass.svg.storage.realm.realmSchemas

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// Realm-persisted game entry; the Realm compiler plugin generates the managed accessors and schema companion.
open class GameObject : RealmObject {

    /**
     * Realm needs a no-argument constructor to build managed instances when it reads from the
     * database.
     */
    constructor()

    /**
     * Each stored game must have a distinct uuid as its primary key.
     */
    @PrimaryKey
    var uuid: String? = null

    var name: String? = null

    var url: String? = null

    var archiveUrl: String? = null

    var orientation: String? = null

    var propertyObject: String? = null

    var screen: String? = null

    var offlineSupport: Boolean? = null

    var slug: String? = null

    var favorite: Boolean? = null

    var multiplayer: Boolean? = null

    var multiplayerConfig: String? = null

    var deeplink: String? = null

    var isPremium: Boolean? = null

    var premiumConfig: String? = null

    var expiresAt: String? = null

    var scoreSync: Boolean? = null

    var stateSync: Boolean? = null

    var leaderboardEnabled: Boolean? = null

    var bundleSize: Int? = null

    var version: String? = null

    /**
     * These fields are non-null with defaults, so a record that never sets them reads as unplayed,
     * English and not downloadable.
     */
    var playedOnce: Boolean = false

    var language: String = "en"

    var isDownloadable: Boolean = false

}
