/*
 * Bridges two callbacks, a billing SKU-details listener and a task failure listener, and each
 * reads target and argument with its own casts. The details path starts one update coroutine per
 * SkuDetails in the product fragment's lifecycle scope. The failure path logs the exception and
 * hands the splash fragment its default data. An instance only suits the callback whose target and
 * argument types it was built with.
 */
package app.dispatch

import app.screens.SplashFragment
import app.screens.ProductDetailsFragment
import app.screens.SkuDetailsUpdateTask

import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.gms.tasks.OnFailureListener
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

import kotlinx.coroutines.launch

/**
 * Callback that forwards to one of several handlers, chosen by [action],
 * using [target] and [argument].
 */
public class SkuDetailsOrFailureListener(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : SkuDetailsResponseListener, OnFailureListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
        val fragment = target as ProductDetailsFragment
        val id = argument as String
        // Code 0 is the billing library's OK response; an error or a null list launches nothing.
        if (billingResult.responseCode == 0 && list != null) {
            for (details in list) {
                fragment.lifecycleScope.launch(block = SkuDetailsUpdateTask(fragment, id, details, null))
            }
        }
    }

    override fun onFailure(e: Exception) {
        val fragment = target as SplashFragment
        e.printStackTrace()
        fragment.applyDefaultData(argument as DefaultData)
    }
}
