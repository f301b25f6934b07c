/*
 * A coroutine block compares the wanted SKU id with the loaded SkuDetails and reports (true,
 * details) on a match or (false, null) otherwise.
 */
package app.screens

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope

class PurchaseSkuMatcher(private val skuId: String, private val details: SkuDetails, val callback: PurchaseResultCallback) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = match()

    suspend fun match() {
        if (skuId == details.sku) {
            callback.invoke(Pair(true, details))
        } else {
            callback.invoke(Pair(false, null))
        }
    }
}
