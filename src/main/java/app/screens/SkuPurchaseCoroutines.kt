package app.screens

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope

/** A SKU the store answered with, checked against the one asked for: (true, details) or (false, null). */
private fun matched(skuId: String, details: SkuDetails): Pair<Boolean, SkuDetails?> =
    if (skuId == details.sku) Pair(true, details) else Pair(false, null)

/** The profile screen's SKU answer to its [callback]. */
class PurchaseCoroutine(
    private val skuId: String,
    private val details: SkuDetails,
    private val callback: PurchaseViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callback(matched(skuId, details))
}

/** The home screen's SKU answer to its billing check. */
class SkuQueryCoroutine(
    private val skuId: String,
    private val details: SkuDetails,
    private val callback: BillingCheckHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callback(matched(skuId, details))
}
