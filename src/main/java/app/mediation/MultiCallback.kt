/*
 * One object serves as the callback for several unrelated interfaces. Each entry point casts owner
 * and payload to the types that interface needs, then either forwards to a helper or does the work
 * itself. invoke picks its branch by kind. migrate runs a migration step between two realms and
 * reports success as a Boolean. then releases a key held by the owner once a task finishes.
 */
package app.mediation

import android.app.Activity
import android.content.Context
import app.database.RealmMigrationOwner
import app.listeners.ListenerList
import app.schema.NewRealmSchemaWrapper
import app.schema.OldRealmSchemaWrapper
import app.tasks2.BaseStep
import app.tasks2.Step
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.c0_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.MigrationCallback
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmSchemaT
import io.realm.kotlin.internal.interop.RealmT
import io.realm.kotlin.internal.interop.g0_2
import io.realm.kotlin.internal.interop.realmcJNI

/**
 * Single adapter for many callback interfaces (the page-element listing of the floating button
 * now lives in app.capture.BitmapTask); which one applies depends on how it was built, and
 * owner and payload are cast to the types that callback expects.
 */
class MultiCallback(
    val owner: Any?,
    val kind: Int,
    val payload: Any?
) : ListenerList.Event<Any?>, com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.impl.sdk.utils.b_2.a_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
    Continuation<Any?, Any?>, MigrationCallback {
    /**
     * owner and payload are cast on every call, so a mismatch throws ClassCastException here, not
     * at construction. Only 0 and 1 are matched: kind 2 or -1 reaches else, which expects an
     * Exception payload.
     */
    override fun invoke(target: Any?) {
        when (kind) {
            // nothing to notify; only the listener type is checked
            0 -> target as EventListener
            1 -> com.applovin.exoplayer2.a.a_2.H(
                owner as com.applovin.exoplayer2.a.b_2.a_2, payload as String,
                target as com.applovin.exoplayer2.a.b_2
            )

            else -> com.applovin.exoplayer2.a.a_2.F(
                owner as com.applovin.exoplayer2.a.b_2.a_2, payload as Exception,
                target as com.applovin.exoplayer2.a.b_2
            )
        }
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun migrate(
        oldRealm: NativePointer<RealmT>,
        newRealm: NativePointer<RealmT>,
        schema: NativePointer<RealmSchemaT>
    ): Boolean {
        // Both casts run before any native call, so a wrong owner or payload throws before a read
        // transaction begins.
        val owner = owner as RealmMigrationOwner
        val userMigration = payload as BaseStep
        val oldRealmPtr = (oldRealm as LongPointerWrapper<*>).ptr
        // makes sure the interop class is initialized before the native calls
        g0_2.a
        realmcJNI.realm_begin_read(oldRealmPtr)
        realmcJNI.realm_begin_read((newRealm as LongPointerWrapper<*>).ptr)
        // The wrapper objects are not kept; only side effects of their construction matter.
        OldRealmSchemaWrapper(owner, oldRealm)
        NewRealmSchemaWrapper(owner, newRealm)
        // Any Throwable from the step, errors included, is printed and turned into false rather
        // than propagating to the caller.
        return try {
            (userMigration as Step).run()
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun onActivityCreated(activity: Activity) {
        // The casts are nullable, so a null owner or payload reaches the helper unchanged.
        com.applovin.impl.mediation.debugger.ui.a.d_2.c(
            owner as com.applovin.impl.mediation.debugger.b.a.a_2?,
            payload as com.applovin.impl.sdk.n_2?,
            activity as MaxDebuggerAdUnitDetailActivity?
        )
    }

    override fun onClick(
        item: com.applovin.impl.mediation.debugger.ui.d.a_2,
        clickData: com.applovin.impl.mediation.debugger.ui.d.c_2
    ) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a(
            owner as com.applovin.impl.mediation.debugger.ui.f.a_2,
            payload as com.applovin.impl.sdk.n_2, item, clickData
        )
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        val requests = owner as c0_2
        val key = payload as String
        // The lock is the owner instance itself, so other code synchronizing on it is serialized
        // with this removal.
        synchronized(requests) {
            requests.b.remove(key)
        }
        // The incoming task is returned unchanged, so the chained step receives that Task rather
        // than its result.
        return task
    }
}
