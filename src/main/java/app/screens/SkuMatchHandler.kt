/*
 * Suspend block that reports to a LaunchOnClick: (true, details) when skuId equals details.sku,
 * otherwise (false, null).
 */
package app.screens

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope

class SkuMatchHandler(private val skuId: String, private val details: SkuDetails, val callback: LaunchOnClick) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = match()

    suspend fun match() {
        if (skuId == details.sku) {
            callback.invoke(Pair(true, details))
        } else {
            callback.invoke(Pair(false, null))
        }
    }
}
