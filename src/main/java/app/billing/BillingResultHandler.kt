/*
 * Routes a Play Billing SKU-details reply to one of several screens. The kind value picks which
 * casts apply to owner, payload and extra, and the else branch takes every kind other than 1 to 4,
 * so kind 0 or 7 is read as a product list screen. On success, each returned SkuDetails gets its
 * own coroutine in the screen's scope, holding the requested skuId, the item and the callback.
 * Every failure or empty reply sends AttributeValue(false, null) to the callback, except for kind
 * 1.
 */
package app.billing

import app.common.AttributeValue
import app.screens.BillingCheckHandler
import app.screens.PaymentPageFragment
import app.screens.LaunchOnClick
import app.screens.ProductDetailsFragment
import app.screens.ProductListFragment
import app.screens.ProfileFragment
import app.screens.PurchaseCoroutine
import app.screens.PurchaseResultCallback
import app.screens.PurchaseSkuMatcher
import app.screens.PurchaseViewModel
import app.screens.SkuMatchHandler
import app.screens.SkuQueryCoroutine
import app.ui.list.OrderPagingAdapter
import app.ui.list.SkuDetailsCoroutine
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.launch

/**
 * One listener for the SKU queries of several screens. The meaning of owner, payload and extra
 * depends on kind, so a mismatched combination fails with ClassCastException only when called.
 */
class BillingResultHandler(
    val owner: Any?,
    val payload: Any?,
    val kind: Int,
    val extra: Any?
) : SkuDetailsResponseListener {

    /**
     * The billing library can call this off the main thread, so the per-item coroutines are
     * launched in a lifecycle or adapter scope rather than run here.
     */
    override fun onSkuDetailsResponse(result: BillingResult, list: List<SkuDetails>?) {
        when (kind) {
            // For kind 4, owner must be a ProfileFragment, payload a PurchaseViewModel and extra
            // the SKU id string. Any other combination fails with a ClassCastException at the
            // first cast.
            4 -> {
                val fragment = owner as ProfileFragment
                val callback = payload as PurchaseViewModel
                val skuId = extra as String

                // A responseCode of 0 is the billing library's OK code; any other code is reported
                // as failure without looking at the list.
                if (result.responseCode == 0) {
                    if (!list.isNullOrEmpty()) {
                        for (item in list) {
                            // If the list holds three SkuDetails, three coroutines start, each
                            // with the same skuId and callback, so the callback may be reached
                            // more than once.
                            fragment.lifecycleScope.launch(block = PurchaseCoroutine(skuId, item, callback))
                        }
                    } else {
                        callback.invoke(AttributeValue(false, null))
                    }
                } else {
                    callback.invoke(AttributeValue(false, null))
                }
            }

            // Unlike the other kinds, a non-zero code or a null list reports nothing, and an empty
            // list launches nothing, so the callback stays silent.
            1 -> {
                val viewModel = owner as OrderPagingAdapter
                val skuId = payload as String
                // The cast is unchecked because of erasure, so a wrong function type fails only
                // when the coroutine calls it.
                val callback = extra as (Any?) -> Any?

                if (result.responseCode == 0 && list != null) {
                    for (item in list) {
                        val job = SkuDetailsCoroutine(viewModel, skuId, callback, item)
                        // Launched in the adapter's own scope rather than a fragment lifecycle
                        // scope.
                        viewModel.scope.launch(block = job)
                    }
                }
            }

            2 -> {
                val fragment = owner as PaymentPageFragment
                val callback = payload as BillingCheckHandler
                val skuId = extra as String

                if (result.responseCode == 0) {
                    if (!list.isNullOrEmpty()) {
                        for (item in list) {
                            val job = SkuQueryCoroutine(skuId, item, callback)
                            fragment.lifecycleScope.launch(block = job)
                        }
                    } else {
                        callback.invoke(AttributeValue(false, null))
                    }
                } else {
                    callback.invoke(AttributeValue(false, null))
                }
            }

            3 -> {
                val callback = owner as LaunchOnClick
                val fragment = payload as ProductDetailsFragment
                val skuId = extra as String

                if (result.responseCode == 0) {
                    // Null and empty are checked separately but give the same failure result as
                    // the other kinds.
                    if (list != null) {
                        if (list.isEmpty()) {
                            callback.invoke(AttributeValue(false, null))
                        } else {
                            for (item in list) {
                                fragment.lifecycleScope.launch(block = SkuMatchHandler(skuId, item, callback))
                            }
                        }
                    } else {
                        callback.invoke(AttributeValue(false, null))
                    }
                } else {
                    callback.invoke(AttributeValue(false, null))
                }
            }

            else -> {
                val fragment = owner as ProductListFragment
                val callback = payload as PurchaseResultCallback
                val skuId = extra as String

                if (result.responseCode == 0) {
                    if (!list.isNullOrEmpty()) {
                        for (item in list) {
                            fragment.lifecycleScope.launch(block = PurchaseSkuMatcher(skuId, item, callback))
                        }
                    } else {
                        callback.invoke(AttributeValue(false, null))
                    }
                } else {
                    callback.invoke(AttributeValue(false, null))
                }
            }
        }
    }
}
