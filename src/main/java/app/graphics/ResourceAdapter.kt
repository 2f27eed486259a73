/*
 * Holds behaviour chosen by an integer kind, which each constructor sets, with payload and source
 * holding constructor-specific objects that the methods cast back. Each method only fits instances
 * from the matching constructor. buildTable reads IntArray payload and source (codes and bit
 * lengths). The two version-closing methods need a Logger payload and a source usable as a
 * VersionSet. zzb branches on kinds 3 and 4, with a third path for any other kind. The
 * File-returning zza needs a Context source.
 */
package app.graphics

import android.app.job.JobParameters
import android.content.Context
import android.widget.LinearLayout
import callbacks.EventHandler
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.zzu
import com.google.android.gms.internal.ads.zzarl
import com.google.android.gms.internal.ads.zzbdz
import com.google.android.gms.internal.ads.zzcbw
import com.google.android.gms.internal.ads.zzcgm
import com.google.android.gms.internal.ads.zzdkt
import com.google.android.gms.internal.ads.zzdky
import com.google.android.gms.internal.ads.zzdwt
import com.google.android.gms.internal.ads.zzdyc
import com.google.android.gms.internal.ads.zzfmy
import com.google.android.gms.internal.ads.zzgea
import com.google.android.gms.internal.measurement.zzo
import com.google.android.gms.measurement.internal.zzfv
import compression.LookupTable
import compression.SessionEvent
import database.Logger
import database.Version
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.g0_2
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.w_2
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedHashSet
import platform.Platform
import state.VersionSet
import util.KeyValuePair

open class ResourceAdapter : zzarl, zzgea, zzo {
    /**
     * Kind decides the zzb branch and whether zza(Throwable) acts. Two constructors take it from
     * the caller.
     */
    val kind: Int
    /**
     * payload is mutable because the File-returning zza replaces null with a File.
     */
    var payload: Any?
    val source: Any?

    constructor(kind: Int, payload: String?, source: Any?) {
        this.kind = kind
        this.payload = payload
        this.source = source
    }

    constructor(context: Context?) {
        kind = 2
        source = context
        payload = null
    }

    constructor(layout: LinearLayout?, kind: Int, source: Any?) {
        this.kind = kind
        this.payload = layout
        this.source = source
    }

    constructor(adapter: zzdkt?) {
        kind = 3
        payload = "Google"
        source = adapter
    }

    constructor(params: Map<*, *>?) {
        kind = 4
        payload = "sendMessageToNativeJs"
        source = params
    }

    constructor(codes: IntArray?, lengths: IntArray?) {
        kind = 11
        payload = codes
        source = lengths
        // Builds once into two empty scratch LookupTables, releases them, and keeps nothing of the
        // result.
        val symbolTable = LookupTable(0)
        val lengthTable = LookupTable(0)
        this.buildTable(0, 0, 0, symbolTable, lengthTable)
        symbolTable.release()
        lengthTable.release()
    }

    constructor(first: String?, second: String?) {
        kind = 9
        payload = first
        source = second
    }

    constructor(jobParameters: JobParameters, jobCompleteListener: EventHandler) {
        kind = 8
        payload = jobParameters
        source = jobCompleteListener
    }

    constructor(log: Logger) {
        kind = 12
        payload = log
        source = Platform.wrap(LinkedHashSet<KeyValuePair<*, *>>())
    }

    // Fills 256 entries starting at `table` for the codes at this depth (8 bits per level);
    // codes longer than the remaining 8 bits get a sub-table built recursively.
    fun buildTable(table: Int, depth: Int, prefix: Int, symbolTable: LookupTable, lengthTable: LookupTable): Int {
        // tableSize is the next free index. Sub-tables are laid out after their parent, and the
        // final end index is returned.
        var tableSize = table + 256
        symbolTable.fill(table, tableSize, -1)
        lengthTable.fill(table, tableSize, 0)
        // shift counts the bits consumed by parent levels: 0 at depth 0, 8 at depth 1.
        val shift = depth shl 3
        var i = 0

        while (true) {
            val lengths = source as IntArray
            if (i >= lengths.size) {
                return tableSize
            }
            val length = lengths[i]
            // Below the root, a code belongs here only if its top shift bits equal prefix. Codes
            // are left-aligned in 32 bits: at depth 1, 0xAB300000 ushr 24 = 0xAB.
            if (length > shift && (depth <= 0 || (payload as IntArray)[i] ushr 32 - shift == prefix)) {
                // idx is the code's top shift + 8 bits and becomes the child's prefix. key is its
                // low 8 bits, the entry within this table (0x30 for the example above).
                val idx: Int = (payload as IntArray)[i] ushr 24 - shift
                val key = idx and 0xff
                val cl = length - shift
                if (cl <= 8) {
                    var j = 0

                    // A code with cl bits left covers 2^(8 − cl) consecutive entries, so any
                    // trailing bits map to symbol i. For example, cl = 3 fills 32 entries.
                    while (j < 1 shl 8 - cl) {
                        val p = table + key + j
                        (symbolTable.values as IntArray)[p] = i
                        (lengthTable.values as IntArray)[p] = cl
                        ++j
                    }
                } else {
                    val p = key + table
                    val symbols = symbolTable.values as IntArray
                    // -1 marks an unused entry, so each prefix gets exactly one sub-table. The
                    // entry stores that sub-table's start index.
                    if (symbols[p] == -1) {
                        symbols[p] = tableSize
                        tableSize = this.buildTable(tableSize, depth + 1, idx, symbolTable, lengthTable)
                    }
                }
            }
            ++i
        }
    }

    // Always throws.
    open fun onEvent(event: SessionEvent?, index: Int) {
        throw NullPointerException()
    }

    fun closeIntermediateVersions() {
        // Every tracked native handle is closed and logged, but the tracked set itself is not
        // changed.
        for (entry in (source as VersionSet).versions as Iterable<KeyValuePair<*, *>>) {
            val pointer = entry.key as NativePointer<*>
            (payload as Logger).log("Closing intermediate version: " + w_2.g(pointer))
            val address = w_2.a(pointer)
            // static read kept for its class-initialization side effect
            g0_2.a
            realmcJNI.realm_close(address)
        }
    }

    fun closeUnreferencedVersions(current: Version?) {
        // Builds a replacement set that starts with current, keyed by its pointer and held weakly
        // like the stored entries.
        val set = LinkedHashSet<KeyValuePair<*, *>>()
        if (current != null) {
            set.add(KeyValuePair(current.pointer, WeakReference(current)))
        }
        for (entry in (source as VersionSet).versions as Iterable<KeyValuePair<*, *>>) {
            val pointer = entry.key as NativePointer<*>
            // A cleared weak reference means its Version object is gone. Its handle is closed and
            // `continue` leaves it out of the new set.
            if ((entry.value as WeakReference<*>).get() == null) {
                (payload as Logger).log("Closing unreferenced version: " + w_2.g(pointer))
                val address = w_2.a(pointer)
                // static read kept for its class-initialization side effect
                g0_2.a
                realmcJNI.realm_close(address)
                continue
            }
            set.add(entry)
        }
        (source as VersionSet).replace(set)
    }

    final override fun zza(e: Throwable?) {
        // Only kind 3 passes the throwable on, and only when the boolean read via
        // zzba.zzc().a(zzbdz.B4) is true.
        if (kind == 3 && zzba.zzc().a(zzbdz.B4) as Boolean) {
            zzu.zzo().g("omid native display exp", e)
        }
    }

    final override fun zzb(result: Any?) {
        if (kind == 3) {
            val adapter = source as zzdkt
            adapter.k.n(result as zzcgm?)
            val loader: zzdky = adapter.k
            // loader.n is read while holding loader's lock.
            val future: zzcbw? = synchronized(loader) { loader.n }
            val tracking: zzfmy? = adapter.w(payload as String?, true)
            // With both values present, tracking goes to future.zzc. With only future,
            // cancel(false) is called instead.
            if (tracking != null && future != null) {
                future.zzc(tracking)
            } else if (future != null) {
                future.cancel(false)
            }
        } else if (kind == 4) {
            (result as zzcgm).G(payload as String?, source as Map<String?, String?>?)
        } else {
            (result as zzdwt).m = true
            (source as zzdyc).d.b(payload as String?)
        }
    }

    final override fun zza(): File {
        // On first call, a File under the Context's cache directory is created and cached in
        // payload. Later calls return that same File.
        if (payload as File? == null) {
            payload = File((source as Context).cacheDir, "volley")
        }

        return payload as File
    }

    final override fun zza(key: String?): String? {
        // Returns null when no map is stored under payload, when key is absent, or when key maps
        // to null.
        val map = (source as zzfv).d.get(payload as String?) as Map<String?, String?>?
        return if (map != null && map.containsKey(key)) map.get(key) else null
    }
}
