/*
 * Maps numeric storage codes to GameFlow types, parses RSA public keys and checks SHA256withRSA
 * signatures, fetches a key string on a background executor with a bounded wait, and merges an
 * ItemList into an EntrySet. Instances also supply a default-locale group, a fresh concurrent map
 * per construct call and a reflective writer of a View's flags field, whose lookup is cached in
 * companion state shared by all instances.
 */
package util

import android.util.Base64
import android.util.Log
import android.view.View
import collections.CollectionUtils
import config.Config
import dispatch.ContinuePlayingMoreAction
import factory.InstanceFactory
import intl.LocaleGroup
import intl.LocaleItem
import intl.LocaleSource
import intl.LocaleWrapper
import items.ItemList
import jvm.ValueHolder
import lists.ListUtils
import storage.GameFlow
import text.TypeNames
import types.EntryGroup
import types.EntrySet
import types.EntrySetDelegates
import java.lang.reflect.Field
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Helpers for storage type mapping, RSA key parsing and signature checks, and view flag access.
 */
internal open class AppUtils : InstanceFactory, LocaleSource {

    /**
     * Rebuilt on each read, so it follows later changes to the default locale.
     */
    override val configuration: LocaleGroup
        get() = LocaleGroup(ListUtils.singletonList(LocaleItem(LocaleWrapper(Locale.getDefault()))))

    override fun construct() = ConcurrentHashMap<Any, Any>()

    companion object {
        // Set after the first lookup attempt even if it failed, so a missing field is not looked
        // up again.
        private var viewFlagsFetched = false
        private var viewFlagsField: Field? = null
        private var reflectionEnabled = false
        private var signatureVerified = false

        // Ordinals 8 and 9 both map to OBJECT; any ordinal outside 0 to 12 throws
        // IllegalStateException.
        fun mapStorageType(i: Int): GameFlow {
            return when (ContinuePlayingMoreAction.ordinalOf(i)) {
                0 -> GameFlow.INT
                1 -> GameFlow.BOOL
                2 -> GameFlow.STRING
                3 -> GameFlow.BINARY
                4 -> GameFlow.ANY
                5 -> GameFlow.TIMESTAMP
                6 -> GameFlow.FLOAT
                7 -> GameFlow.DOUBLE
                8 -> GameFlow.OBJECT
                9 -> GameFlow.OBJECT
                10 -> GameFlow.DECIMAL128
                11 -> GameFlow.OBJECT_ID
                12 -> GameFlow.UUID
                else -> error("Unknown storage type: ${TypeNames.nameOf(i)}")
            }
        }

        // Drops newlines and the PEM markers, Base64-decodes the rest as X.509 key data and builds
        // an RSA key; bad input throws rather than returning a value.
        fun parsePublicKey(publicKeyContent: String): PublicKey {

            val publicKeyContent = publicKeyContent
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")

            val keyFactory = KeyFactory.getInstance("RSA")
            val keySpec = X509EncodedKeySpec(Base64.decode(publicKeyContent, Base64.DEFAULT))
            return keyFactory.generatePublic(keySpec)
        }

        // The executor runs JwkFetchTask with the holder, lock and condition; this thread waits up
        // to five seconds, then returns whatever the holder has, even after a timeout.
        fun fetchJwk(id: String): String? {
            val baseUrl = "www." + Config.domain
            val url = URL("https", baseUrl, "/.well-known/oauth/openid/keys/")
            val lock = ReentrantLock()
            val cond = lock.newCondition()
            val keyBundle = ValueHolder<String>()

            Config.getExecutor().execute(JwkFetchTask(url, keyBundle, id, lock, cond))

            // Wait at most five seconds for the fetch task to fill in the key.
            lock.withLock {
                cond.await(5000, TimeUnit.MILLISECONDS)
            }
            return keyBundle.value
        }

        // Removes the group read through the first delegated property, then puts a group for items
        // in front unless the slot for its key is already filled.
        fun updateEntries(
            entries: EntrySet,
            items: ItemList,
        ): EntrySet {
            // Identity, not equality: an equal but distinct list still goes through the rebuild.
            if (EntrySetDelegates.itemsOf(entries) === items) return entries
            val value = EntrySetDelegates.groupDelegate.getValue(entries, EntrySetDelegates.properties[0]) as EntryGroup?;
            val filtered: EntrySet = if (value == null) {
                entries
            } else {
                entries.let { set ->
                    if (set.isEmpty()) set
                    else {
                        val remaining = set.store.filter { it != value }
                        // Keeps the same instance when filtering removed nothing.
                        if (remaining.size != set.store.count()) EntrySet.fromList(remaining) else set
                    }
                } ?: entries
            }
            // An empty list adds nothing, so the filtered set is returned as is.
            if (!items.iterator().hasNext() && items.isEmpty())
                return filtered
            val liveEntryGroup = EntryGroup(items);
            val indexKey = liveEntryGroup.key();
            val index = EntrySet.indexOf(indexKey)
            // For example, filtered holding [A] with the key's slot empty gives [live group, A].
            val result = if (filtered.store[index] != null) filtered else {
                if (filtered.isEmpty()) EntrySet(
                    ListUtils.singletonList(
                        liveEntryGroup
                    )
                )
                else
                    EntrySet.fromList(
                        CollectionUtils.plus(
                            liveEntryGroup,
                            CollectionUtils.toList(filtered)
                        )
                    )
            }
            return result;
        }

        // Empty lists share EntrySet.EMPTY; otherwise the set holds one group built from items.
        fun copyOf(items: ItemList): EntrySet =
            if (items.isEmpty()) EntrySet.EMPTY
            else {
                val entryGroup = EntryGroup(items);

                val entrySet =
                    EntrySet.fromList(ListUtils.singletonList(entryGroup));
                entrySet
            }


        // Any exception, such as from decoding the URL-safe Base64 signature, yields false, so
        // malformed input looks the same as a mismatch.
        fun verifySignature(pk: PublicKey?, message: String, signature: String): Boolean {
            return try {
                val signer = Signature.getInstance("SHA256withRSA")
                signer.initVerify(pk)
                signer.update(message.toByteArray(Charsets.UTF_8))
                signer.verify(Base64.decode(signature, Base64.URL_SAFE))
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * A missing mViewFlags field makes this a no-op on every later call.
     */
    fun setViewFlags(i: Int, view: View) {
        if (!viewFlagsFetched) {
            try {
                val viewFlagsField = View::class.java.getDeclaredField("mViewFlags");
                AppUtils.viewFlagsField = viewFlagsField;
                viewFlagsField.isAccessible = true;
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Example: stored flags 0x1F with i = 0x4 become 0x13 after masking, then 0x17.
                var flags = field.getInt(view);
                // Clear the 0xC bits, then apply the given flags.
                flags = i or (flags and 12.inv())
                field.setInt(view, flags);
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
