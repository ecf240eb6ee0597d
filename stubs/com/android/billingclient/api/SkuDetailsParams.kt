// Stand-in for Google Play Billing: SkuDetailsParams, which products (ids and type) a details query asks for.
package com.android.billingclient.api

class SkuDetailsParams private constructor(
    val skusList: List<String>,
    val skuType: String
) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type: String? = null

        fun setSkusList(skusList: List<String>): Builder {
            skus = ArrayList(skusList)
            return this
        }

        fun setType(type: String): Builder {
            this.type = type
            return this
        }

        fun build(): SkuDetailsParams {
            val chosenType = requireNotNull(type) { "SKU type must be set" }
            return SkuDetailsParams(skus, chosenType)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
