// Stand-in for Google Play Billing: BillingResult, the answer code (and a short message) of a store call.
package com.android.billingclient.api

class BillingResult(
    val responseCode: Int,
    val debugMessage: String = ""
)
