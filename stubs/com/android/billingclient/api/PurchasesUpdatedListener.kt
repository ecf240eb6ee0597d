// Stand-in for Google Play Billing: PurchasesUpdatedListener, told how a purchase flow ended.
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
