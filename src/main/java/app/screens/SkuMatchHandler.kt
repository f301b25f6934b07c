package app.screens

import com.android.billingclient.api.SkuDetails

class SkuMatchHandler(private val skuId: String, private val details: SkuDetails, val callback: LaunchOnClick) {
    suspend fun match() {
        // A mismatched SKU reports false with null details.
        if (skuId == details.c()) {
            callback.invoke(Pair(true, details))
        } else {
            callback.invoke(Pair(false, null))
        }
    }
}
