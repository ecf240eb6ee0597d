// Stand-in for Google Play Billing: SkuDetailsResponseListener, receives the answer of a product details query.
package com.android.billingclient.api

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}
