// Stand-in for Google Play Billing: SkuDetails, the store's description of one product (its id and type).
package com.android.billingclient.api

class SkuDetails(
    val sku: String,
    val type: String
)
