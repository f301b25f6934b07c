/*
 * Asks the Play Billing client on the BaseApplication for the details of one in-app product and
 * returns without waiting for the answer. The result goes to a BillingResultHandler, which is
 * given a PurchaseResultCallback holding the caller's callback, the stored login flag and the
 * product id.
 */
package app.screens

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import app.billing.BillingResultHandler
import java.util.ArrayList

suspend fun ProductListFragment.queryPurchasesCoroutine(
    productId: String,
    callback: (Boolean) -> Unit
) {

    val purchaseResultCallback = PurchaseResultCallback(
        callback = BooleanCallback(callback, 3),
        isLoggedIn = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
        ).getBoolean("isLoggedIn", false),
        productId = productId,
        fragment = this
    )

    val productList = ArrayList(listOf(productId))

    val queryPurchaseParams = SkuDetailsParams.newBuilder().setSkusList(productList)
        .setType(BillingClient.SkuType.INAPP).build()

    // The cast throws ClassCastException if the Application is not a BaseApplication.
    val billingClient = (getApp() as BaseApplication).billingClient

    billingClient.querySkuDetailsAsync(queryPurchaseParams, BillingResultHandler(this, purchaseResultCallback, 0, productId))

}
