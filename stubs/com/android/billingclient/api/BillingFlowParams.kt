// Stand-in for Google Play Billing: BillingFlowParams, which product a purchase flow is for.
package com.android.billingclient.api

class BillingFlowParams private constructor(
    val skuDetails: SkuDetails
) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails): Builder {
            this.skuDetails = skuDetails
            return this
        }

        fun build(): BillingFlowParams =
            BillingFlowParams(requireNotNull(skuDetails) { "SkuDetails must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
