/*
 * Realm-stored record pairing an experiment name with its variation id, both nullable.
 */
package com.syvalix.timepass.svg.storage.realm.realmSchemas

import io.realm.kotlin.types.RealmObject

class ExperimentProperties : RealmObject {

    var name: String? = null

    var variationId: Int? = null

}
