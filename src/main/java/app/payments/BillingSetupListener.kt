package app.payments

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzgh
import com.google.android.gms.internal.play_billing.zzgl
import com.google.android.gms.internal.play_billing.zzgr
import com.google.android.gms.internal.play_billing.zzhi
import com.google.common.collect.ImmutableList
import com.syvalix.timepass.app.ui.activity.MainActivity

import app.billing.OrderType

import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import tb.c_2
import tb.d_2
import tb.e0_2
import tb.e_2
import tb.f_2
import tb.g_2
import tb.k_2
import tb.n_2
import tb.o_2
import tb.p_2
import tb.u_2
import tb.w_2

/**
 * Listener for billing setup and disconnect events on the activity's billing client. On a
 * successful setup it queries details for one product and then starts the purchase flow for it. On
 * any failure it resets the connection state.
 */
class BillingSetupListener(val activity: MainActivity, val productId: String, val productType: OrderType) : d_2 {
    override fun a(billingResult: a_2) {
        Log.i("GooglePlayTag", "onBillingSetupFinished: ${billingResult.a}, ${billingResult.b}")
        // The client must already exist: this callback is only reached after the activity created
        // it, and `!!` throws otherwise.
        val billingClient = activity.billingClient!!
        // Checks whether product details are supported and logs the outcome
        val featureResult = if (!billingClient.g()) {
            // When the client is not ready, the feature check reports b_2.g rather than querying
            // anything.
            val result = b_2.g
            if (result.a != 0) {
                (billingClient.f as w_2).a(u_2.b(2, 5, result))
            } else {
                (billingClient.f as w_2).b(u_2.c(5))
            }
            result
        } else {
            (if (billingClient.p) {
                b_2.f
            } else {
                b_2.l
            }).apply {
                if (this.a != 0) {
                    // A failed check builds an error payload carrying the code, the message and
                    // the fixed values 20, 5 and 10. If building throws, null is logged instead,
                    // so the feature check itself never fails.
                    val payload: zzgh? = try {
                        val payloadBuilder = zzgh.r()
                        val resultBuilder = zzgr.q()
                        resultBuilder.d()
                        zzgr.n(resultBuilder.b as zzgr, this.a)
                        resultBuilder.d()
                        zzgr.o(resultBuilder.b as zzgr, this.b)
                        resultBuilder.d()
                        zzgr.p(resultBuilder.b as zzgr, 20)
                        payloadBuilder.d()
                        zzgh.o(payloadBuilder.b as zzgh, resultBuilder.b() as zzgr)
                        payloadBuilder.d()
                        zzgh.q(payloadBuilder.b as zzgh, 5)
                        val featureBuilder = zzhi.o()
                        featureBuilder.d()
                        zzhi.n(featureBuilder.b as zzhi, 10)
                        val feature = featureBuilder.b() as zzhi
                        payloadBuilder.d()
                        zzgh.p(payloadBuilder.b as zzgh, feature)
                        payloadBuilder.b() as zzgh
                    } catch (e: Exception) {
                        zzb.f("BillingLogger", "Unable to create logging payload", e)
                        null
                    }
                    (billingClient.f as w_2).a(payload)
                } else {
                    // A successful check logs a shorter payload with the same 5 and 10 values and
                    // no result block.
                    val payload: zzgl? = try {
                        val payloadBuilder = zzgl.p()
                        payloadBuilder.d()
                        zzgl.o(payloadBuilder.b as zzgl, 5)
                        val featureBuilder = zzhi.o()
                        featureBuilder.d()
                        zzhi.n(featureBuilder.b as zzhi, 10)
                        val feature = featureBuilder.b() as zzhi
                        payloadBuilder.d()
                        zzgl.n(payloadBuilder.b as zzgl, feature)
                        payloadBuilder.b() as zzgl
                    } catch (e: Exception) {
                        zzb.f("BillingLogger", "Unable to create logging payload", e)
                        null
                    }
                    (billingClient.f as w_2).b(payload)
                }
            }
        }

        Log.i("GooglePlayTag", "onBillingSetupFinished: isProductDetailsSupported=${featureResult.a == 0}")

        // Only response code 0 proceeds to the product query. Any other code follows the same
        // reset path as a disconnect.
        if (billingResult.a == 0) {
            val params = k_2(k_2.a_2().apply {
                val productBuilder = k_2.b_2.a_2().apply {
                    a = productId
                    // Only the two known order types map to "inapp" and "subs". Any other type
                    // returns from the apply block, so no query is built for it.
                    b = when (productType) {
                        OrderType.InAppPurchase -> "inapp"
                        OrderType.PlanPurchase -> "subs"
                        else -> return
                    }
                }
                // These checks mirror the builder's own validation. None of them can fire here,
                // because a and b were just set to non-null values that are not "first_party".
                if ("first_party" == productBuilder.b) {
                    throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
                }
                if (productBuilder.a == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                if (productBuilder.b == null) {
                    throw IllegalArgumentException("Product type must be provided.")
                }
                val productInfoList = ImmutableList.of(k_2.b_2(productBuilder))
                if (productInfoList == null || productInfoList.isEmpty()) {
                    throw IllegalArgumentException("Product list cannot be empty.")
                }
                // "play_pass_subs" is left out of the type set, so it may be mixed with one other
                // type without tripping the same-type check.
                val productIds = HashSet<String>()
                for (product in productInfoList) {
                    if (!"play_pass_subs".equals(product.b)) {
                        productIds.add(product.b)
                    }
                }
                if (productIds.size > 1) {
                    throw IllegalArgumentException("All products should be of the same product type.")
                }
                a = zzai.x(productInfoList)
            })
            Log.d("GooglePlayTag", "onBillingSetupFinished: queryProductDetailsParams called for productId:$productId")

            // The query runs on the activity's lifecycle scope, so it is cancelled if the activity
            // is destroyed before details arrive.
            activity.lifecycleScope.launch {
                val billingClient = activity.billingClient!!
                // The deferred is completed through c_2. Every branch below must call
                // billingFlowInProcess.a, or the await further down never returns.
                val productDetailsDeferred = CompletableDeferred<g_2>()
                val billingFlowInProcess = c_2()
                billingFlowInProcess.a = productDetailsDeferred
                if (!billingClient.g()) {
                    (billingClient.f as w_2).a(u_2.b(2, 7, b_2.g))
                    billingFlowInProcess.a(b_2.g, ArrayList())
                } else if (!billingClient.p) {
                    zzb.e("BillingClient", "Querying product details is not supported.")
                    (billingClient.f as w_2).a(u_2.b(20, 7, b_2.l))
                    billingFlowInProcess.a(b_2.l, ArrayList())
                } else {
                    // Runs the query with a 30000 ms timeout. o_2 is the timeout path, and it is
                    // posted on the caller's looper, or on client.c when the thread has no looper.
                    billingClient.k(
                        n_2(
                            billingClient,
                            params,
                            billingFlowInProcess
                        ), 30000L, o_2(billingClient, 0, billingFlowInProcess),
                        if (Looper.myLooper() == null) {
                            billingClient.c
                        } else {
                            Handler(Looper.myLooper()!!)
                        }
                    ) ?: run {
                        val phaseTwoResult = if (billingClient.a == 0 || billingClient.a == 3) b_2.g else b_2.e

                        (billingClient.f as w_2).a(u_2.b(25, 7, phaseTwoResult))
                        billingFlowInProcess.a(phaseTwoResult, ArrayList())
                    }
                }
                val productDetailsResult = productDetailsDeferred.await()
                // The result list is assumed non-null. Every error branch above passes an empty
                // ArrayList, so failures fall through to the empty-list return below.
                val productDetailsList = productDetailsResult.b!!
                Log.i("GooglePlayTag", "queryProductDetailsAsync: ${productDetailsResult.a}, $productDetailsList")
                queryProductDetailsCoroutine(productDetailsList)
            }
        } else {
            // This branch duplicates onBillingServiceDisconnected: it marks the client
            // disconnected, reconnects, and drops the active purchase and its handler.
            activity.baseViewModel.setBillingConnected(false)
            activity.connectBillingClient()
            Log.i("GooglePlayTag", "onBillingServiceDisconnected")
            activity.baseViewModel.setActivePurchase(null)
            activity.paymentHandler = null
        }
    }

    /**
     * Reconnects right away, then clears the purchase state so no stale handler receives results
     * from the old connection.
     */
    override fun onBillingServiceDisconnected() {
        activity.baseViewModel.setBillingConnected(false)
        activity.connectBillingClient()
        Log.i("GooglePlayTag", "onBillingServiceDisconnected")
        activity.baseViewModel.setActivePurchase(null)
        activity.paymentHandler = null
    }

    private suspend fun queryProductDetailsCoroutine(productDetailsList: List<f_2>) {
        // An empty list means the query failed or the product is unknown. In that case no purchase
        // is launched.
        if (productDetailsList.isEmpty()) {
            return
        }

        val productDetailsParamsList = productDetailsList.map { productDetails ->
            val builder: e_2.a_2.a_3 = e_2.a_2.a_3()
            builder.a = productDetails
            // For one-time products the first offer's token is used when one is present.
            if (productDetails.a() != null) {
                val offerToken = productDetails.a().a
                if (offerToken != null) {
                    builder.b = offerToken
                }
            }
            // Subscriptions always use the first subscription offer's token. This assumes h is
            // non-null and has at least one entry, and fails otherwise.
            if (productType == OrderType.PlanPurchase) {
                builder.b = (productDetails.h!![0] as f_2.c_2).a
            }
            val details = builder.a
                ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            // A product with subscription offers (h non-null) must carry an offer token, or
            // building the params throws.
            if (details.h != null && builder.b == null) {
                throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            e_2.a_2(builder)
        }

        // The account id is required before launch. If it is still empty, fetching is started and
        // the flow suspends until a non-empty value is emitted.
        if (activity.baseViewModel.userUuid.value.isEmpty()) {
            activity.baseViewModel.fetchUserUuid()
        }
        // Waits until the account uuid is available
        val uuid = activity.baseViewModel.userUuid.first { it.isNotEmpty() }
        Log.d("GooglePlayTag", "queryProductDetails: setting ObfuscatedAccountId:$uuid")

        val paramsCopy = ArrayList<e_2.a_2>(productDetailsParamsList)
        val hasProductDetails = !paramsCopy.isEmpty()
        if (!hasProductDetails) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = paramsCopy[0]
        // Every product after the first must share the first one's type, unless it is
        // "play_pass_subs".
        for (i in 0 until paramsCopy.size) {
            val productParams: e_2.a_2? = paramsCopy[i]
            if (productParams == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                val details = productParams.a
                if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        // The package-name check is skipped whenever either side is "play_pass_subs". An empty
        // name on both sides compares equal.
        val packageName = firstParams.a.b.optString("packageName")
        for (productParams in paramsCopy) {
            if (!firstParams.a.d.equals("play_pass_subs") && !productParams.a.d.equals("play_pass_subs")
                && !packageName.equals(productParams.a.b.optString("packageName"))
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }

        val skuDetailsParams = e_2()
        // Field a is true only when the first product carries a non-empty packageName. It is one
        // of the flags that require extra-params support.
        skuDetailsParams.a = hasProductDetails && !paramsCopy[0].a.b.optString("packageName").isEmpty()
        skuDetailsParams.b = uuid
        skuDetailsParams.c = null
        // No old purchase or external id is supplied, so both flags are false and the "not both"
        // check can never throw here.
        val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase != 0 && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        val subscriptionUpdateParams = e_2.b_2()
        subscriptionUpdateParams.a = null
        subscriptionUpdateParams.c = 0
        subscriptionUpdateParams.d = 0
        subscriptionUpdateParams.b = null
        skuDetailsParams.d = subscriptionUpdateParams
        skuDetailsParams.f = ArrayList()
        skuDetailsParams.g = false
        skuDetailsParams.e = zzai.x(paramsCopy)

        // If the client is null the whole expression is null, and the `!!` in the final log
        // throws.
        val billingResult = activity.billingClient?.let flow@{ client ->
            if (client.d != null && client.d.b != null) {
                if (!client.g()) {
                    val result = b_2.g
                    (client.f as w_2).a(u_2.b(2, 2, result))
                    client.i(result)
                    return@flow result
                }
                val skuDetailsList = ArrayList<Any?>()
                skuDetailsList.addAll(skuDetailsParams.f)
                val productParamsList = skuDetailsParams.e
                val skuIterator = skuDetailsList.iterator()
                // f was set to an empty list, so skuDetails is always null and the throw below
                // never runs. Launching always goes through the product-details path.
                val skuDetails = (if (skuIterator.hasNext()) skuIterator.next() else null) as SkuDetails?
                val productIterator = productParamsList.iterator()
                val firstProductParams = (if (productIterator.hasNext()) productIterator.next() else null) as e_2.a_2?
                if (skuDetails != null) {
                    throw NullPointerException()
                }
                val firstDetails = firstProductParams!!.a
                val firstProductId = firstDetails.c
                val productTypeName = firstDetails.d
                if (productTypeName.equals("subs") && !client.i) {
                    zzb.e("BillingClient", "Current client doesn't support subscriptions.")
                    val result = b_2.i
                    (client.f as w_2).a(u_2.b(9, 2, result))
                    client.i(result)
                    return@flow result
                }
                // The account id is always set here, so client.k must be true or the launch fails
                // with b_2.d (code 18).
                if ((skuDetailsParams.b != null || skuDetailsParams.c != null || skuDetailsParams.d.b != null
                            || skuDetailsParams.d.c != 0 || skuDetailsParams.d.d != 0
                            || skuDetailsParams.a || skuDetailsParams.g) && !client.k
                ) {
                    zzb.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                    val result = b_2.d
                    (client.f as w_2).a(u_2.b(18, 2, result))
                    client.i(result)
                    return@flow result
                }
                if (skuDetailsList.size > 1 && !client.o) {
                    zzb.e("BillingClient", "Current client doesn't support multi-item purchases.")
                    val result = b_2.j
                    (client.f as w_2).a(u_2.b(19, 2, result))
                    client.i(result)
                    return@flow result
                }
                if (!productParamsList.isEmpty() && !client.p) {
                    zzb.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                    val result = b_2.l
                    (client.f as w_2).a(u_2.b(20, 2, result))
                    client.i(result)
                    return@flow result
                }
                val future: Future<*>?
                val errorReason: Int
                if (client.k) {
                    val enablePendingPurchases = client.l
                    val enableAlternativeBilling = client.s
                    val libraryVersion = client.b
                    val bundle = Bundle()
                    bundle.putString("playBillingLibraryVersion", libraryVersion)
                    val updateParams = skuDetailsParams.d
                    val replacementMode = updateParams.d
                    // A non-zero replacement mode takes precedence over the proration mode. Both
                    // are written under the same "prorationMode" key.
                    if (replacementMode != 0) {
                        bundle.putInt("prorationMode", replacementMode)
                    } else {
                        val prorationMode = updateParams.c
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode)
                        }
                    }
                    if (!TextUtils.isEmpty(skuDetailsParams.b)) {
                        bundle.putString("accountId", skuDetailsParams.b)
                    }
                    if (!TextUtils.isEmpty(skuDetailsParams.c)) {
                        bundle.putString("obfuscatedProfileId", skuDetailsParams.c)
                    }
                    if (skuDetailsParams.g) {
                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                    }
                    if (!TextUtils.isEmpty(skuDetailsParams.d.a)) {
                        bundle.putString("oldSkuPurchaseToken", skuDetailsParams.d.a)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseId", null)
                    }
                    if (!TextUtils.isEmpty(skuDetailsParams.d.b)) {
                        bundle.putString("originalExternalTransactionId", skuDetailsParams.d.b)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("paymentsPurchaseParams", null)
                    }
                    if (enablePendingPurchases) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    if (enableAlternativeBilling) {
                        bundle.putBoolean("enableAlternativeBilling", true)
                    }
                    if (!skuDetailsList.isEmpty()) {
                        val skuDetailsTokens = ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        val skuDetailsIterator = skuDetailsList.iterator()
                        if (skuDetailsIterator.hasNext()) {
                            skuDetailsIterator.next() as SkuDetails
                            throw NullPointerException()
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (skuDetailsList.size > 1) {
                            val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                            val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                            if (1 < skuDetailsList.size) {
                                skuDetailsList[1] as SkuDetails
                                throw NullPointerException()
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    } else {
                        // Capacity is size - 1. productParamsList is non-empty here, having been
                        // validated above, so the capacity is never negative.
                        val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                        val skuDetailsTokens = ArrayList<String>()
                        val offerTokens = ArrayList<String>()
                        val serializedDocIds = ArrayList<String>()
                        for (i in 0 until productParamsList.size) {
                            val productParams = productParamsList[i] as e_2.a_2
                            val details = productParams.a
                            if (!details.f.isEmpty()) {
                                skuDetailsTokens.add(details.f)
                            }
                            // One offer token is added per product, in list order, so the tokens
                            // stay aligned with the first SKU plus additionalSkus.
                            offerTokens.add(productParams.b)
                            if (!TextUtils.isEmpty(details.g)) {
                                serializedDocIds.add(details.g)
                            }
                            // Index 0 is the primary SKU, passed separately as firstProductId.
                            // Only the later products are listed as additional.
                            if (i > 0) {
                                additionalSkus.add((productParamsList[i] as e_2.a_2).a.c)
                                additionalSkuTypes.add((productParamsList[i] as e_2.a_2).a.d)
                            }
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (!serializedDocIds.isEmpty()) {
                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                        }
                        if (!additionalSkus.isEmpty()) {
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    }
                    // Offer tokens are always present on this path, so a client without m support
                    // fails with b_2.k (code 21).
                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                        val result = b_2.k
                        (client.f as w_2).a(u_2.b(21, 2, result))
                        client.i(result)
                        return@flow result
                    }
                    if (skuDetails != null) {
                        throw NullPointerException()
                    }
                    val hasSkuPackageName: Boolean
                    if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                        bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"))
                        hasSkuPackageName = true
                    } else {
                        hasSkuPackageName = false
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null)
                    }
                    // A non-empty PROXY_PACKAGE extra is passed on with that package's installed
                    // version. A missing package records "package not found" rather than failing.
                    val intent = activity.intent
                    if (intent == null) {
                        zzb.e("BillingClient", "Activity's intent is null.")
                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                        bundle.putString("proxyPackage", proxyPackage)
                        try {
                            bundle.putString(
                                "proxyPackageVersion",
                                client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            bundle.putString("proxyPackageVersion", "package not found")
                        }
                    }
                    // The request version is chosen by capability: 17 for product details, 15 when
                    // a SKU package name is present, 9 when l is set, and 6 otherwise.
                    val apiVersion = if (client.p && !productParamsList.isEmpty()) {
                        17
                    } else if (client.n && hasSkuPackageName) {
                        15
                    } else if (client.l) {
                        9
                    } else {
                        6
                    }
                    future = client.k(
                        p_2(client, apiVersion, firstProductId, productTypeName, skuDetailsParams, bundle),
                        5000L, null, client.c
                    )
                    // Codes 78 and 80 are the logged reasons used when the response bundle is
                    // null, telling apart which request path was taken.
                    errorReason = 78
                } else {
                    future = client.k(e0_2(client, firstProductId, productTypeName), 5000L, null, client.c)
                    errorReason = 80
                }
                try {
                    if (future == null) {
                        val result = b_2.g
                        (client.f as w_2).a(u_2.b(25, 2, result))
                        client.i(result)
                        return@flow result
                    }
                    // Waits up to 5000 ms on the caller's coroutine thread. A timeout or
                    // cancellation maps to b_2.h, and any other exception maps to b_2.g.
                    val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                    val responseCode = zzb.a(response, "BillingClient")
                    val debugMessage = zzb.c(response, "BillingClient")
                    if (responseCode != 0) {
                        zzb.e("BillingClient", "Unable to buy item, Error response code: $responseCode")
                        val result = b_2.a(responseCode, debugMessage)
                        (client.f as w_2).a(u_2.b(if (response != null) 23 else errorReason, 2, result))
                        client.i(result)
                        return@flow result
                    }
                    val intent = Intent(activity, ProxyBillingActivity::class.java)
                    // The returned bundle must hold BUY_INTENT. ProxyBillingActivity launches that
                    // intent to show the purchase UI.
                    intent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    if (e is TimeoutException || e is CancellationException) {
                        zzb.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                        val result = b_2.h
                        (client.f as w_2).a(u_2.b(4, 2, result))
                        client.i(result)
                        return@flow result
                    }
                    zzb.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                    val result = b_2.g
                    (client.f as w_2).a(u_2.b(5, 2, result))
                    client.i(result)
                    return@flow result
                }
                // Reaching here means the purchase UI was started, so b_2.f is returned. The
                // purchase result itself arrives through the client's listener.
                b_2.f
            } else {
                val result = b_2.n
                (client.f as w_2).a(u_2.b(12, 2, result))
                result
            }
        }
        Log.d("GooglePlayTag", "launchBillingFlow: ${billingResult!!.a}")
    }

}
