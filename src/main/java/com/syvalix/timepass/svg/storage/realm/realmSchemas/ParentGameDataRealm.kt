/*
 * Realm-persisted record of a game entry, keyed by id, holding rank, category and template fields,
 * with defaults for templateId and language.
 */
package com.syvalix.timepass.svg.storage.realm.realmSchemas

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ParentGameDataRealm : RealmObject {

    /**
     * Primary key, so no two stored objects may share an id.
     */
    @PrimaryKey
    var id: String? = null

    var rank: Int? = null

    var categoryRank: Int? = null

    var uuid: String? = null

    var category: String? = null

    var subCategory: String? = null

    var subCategoryId: String? = null

    var templateId: Int? = 1

    var language: String = "en"
}
