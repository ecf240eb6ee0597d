// Stand-in for Google Play Billing: BillingClient, the app's connection to the Play store for subscriptions.
// There is no store on this machine. The connection always sets up, a details query describes each asked
// product, and a purchase flow ends unpaid (USER_CANCELED) unless a test has called BillingClient.testPurchase(sku).
// Answers are posted on the main looper, as the store would deliver them.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting

class BillingClient private constructor(
    private val packageName: String,
    private val purchasesUpdatedListener: PurchasesUpdatedListener
) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases = false

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun enablePendingPurchases(): Builder {
            pendingPurchases = true
            return this
        }

        fun build(): BillingClient {
            val chosen = requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            require(pendingPurchases) { "Pending purchases must be enabled." }
            return BillingClient(context.packageName, chosen)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var connected = false
    /**
     * Ownership is kept only in this instance, whereas Play keeps purchases per account across
     * clients.
     */
    private val ownedSkus = mutableSetOf<String>()

    /**
     * This always succeeds and never reports a disconnect, unlike Play Billing, where setup can
     * fail.
     */
    fun startConnection(listener: BillingClientStateListener) {
        mainHandler.post {
            connected = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        mainHandler.post {
            if (!connected) {
                listener.onSkuDetailsResponse(
                    BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null
                )
            } else {
                // Details come back for every id asked, even ones the store would not know.
                val details = params.skusList.map { SkuDetails(it, params.skuType) }
                listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details)
            }
        }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) {
            return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected")
        }
        val sku = params.skuDetails.sku
        if (sku in ownedSkus) {
            return BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "$sku is already owned")
        }
        val paid = synchronized(arrangedPurchases) { sku in arrangedPurchases }
        Log.d(TAG, "$packageName: purchase flow for $sku from ${activity.javaClass.simpleName}, paid=$paid")
        mainHandler.post {
            if (paid) {
                ownedSkus.add(sku)
                purchasesUpdatedListener.onPurchasesUpdated(
                    BillingResult(BillingResponseCode.OK),
                    mutableListOf(Purchase(listOf(sku), Purchase.PurchaseState.PURCHASED))
                )
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                    BillingResult(BillingResponseCode.USER_CANCELED, "No payment was made"), null
                )
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        private const val TAG = "BillingClientStandIn"

        /** Product ids a test has arranged to be bought. The app's code never writes this. */
        private val arrangedPurchases = mutableSetOf<String>()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** Test only: from now on a purchase flow for [sku] ends paid (OK, one PURCHASED Purchase). */
        @VisibleForTesting
        @JvmStatic
        fun testPurchase(sku: String) {
            synchronized(arrangedPurchases) { arrangedPurchases.add(sku) }
        }

        /** Test only: forget every purchase arranged with [testPurchase]; flows end unpaid again. */
        @VisibleForTesting
        @JvmStatic
        fun clearTestPurchases() {
            synchronized(arrangedPurchases) { arrangedPurchases.clear() }
        }
    }
}
