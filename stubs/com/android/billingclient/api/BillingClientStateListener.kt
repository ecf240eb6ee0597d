// Stand-in for Google Play Billing: BillingClientStateListener, told when the connection to the store is set up or lost.
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}
