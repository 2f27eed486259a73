// Stand-in for io.realm.kotlin.notifications.ResultsChange of Realm Kotlin (native library
// unavailable on Arm): one emission of a query's flow.
package io.realm.kotlin.notifications

import io.realm.kotlin.query.RealmResults

/** The query's results as they stand after a write (or at the start of the flow). */
class ResultsChange<T> internal constructor(val list: RealmResults<T>)
