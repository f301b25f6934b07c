package app.ui.list

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope

/** The orders list's SKU answer: the matching SkuDetails go to [callback]. */
class SkuDetailsCoroutine(
    private val viewModel: OrderPagingAdapter,
    private val skuId: String,
    private val callback: (Any?) -> Any?,
    private val details: SkuDetails,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (skuId == details.sku) callback(details)
    }
}
