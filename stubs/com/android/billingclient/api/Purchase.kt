// Stand-in for Google Play Billing: Purchase, one product the user bought, with the state of that purchase.
package com.android.billingclient.api

class Purchase(
    val skus: List<String>,
    val purchaseState: Int,
    val purchaseTime: Long = System.currentTimeMillis()
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString(): String = "Purchase(skus=$skus, purchaseState=$purchaseState)"
}
