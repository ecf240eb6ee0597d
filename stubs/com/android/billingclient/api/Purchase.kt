// Stand-in for Google Play Billing: Purchase, one product the user bought, with the state of that purchase.
package com.android.billingclient.api

class Purchase(
    val skus: List<String>,
    val purchaseState: Int
) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}
