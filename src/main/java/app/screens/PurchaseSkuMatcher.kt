package app.screens

import com.android.billingclient.api.SkuDetails

class PurchaseSkuMatcher(private val skuId: String, private val details: SkuDetails, val callback: PurchaseResultCallback) {
    suspend fun match() {
        // The check matches SkuMatchHandler, but the result goes to PurchaseResultCallback.
        if (skuId == details.c()) {
            callback.invoke(Pair(true, details))
        } else {
            callback.invoke(Pair(false, null))
        }
    }
}
