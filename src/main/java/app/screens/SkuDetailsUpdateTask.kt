package app.screens

import com.android.billingclient.api.SkuDetails
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The product screen's SKU answer (app.dispatch.SkuDetailsOrFailureListener): the SkuDetails of the product
 * [productId] become the screen's purchase details. The trailing argument is the unused
 * continuation slot of the callers' coroutine-body form.
 */
class SkuDetailsUpdateTask(
    private val fragment: ProductDetailsFragment,
    private val productId: String,
    private val details: SkuDetails,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (productId == details.sku) fragment.selectedSkuDetails = details
    }
}
