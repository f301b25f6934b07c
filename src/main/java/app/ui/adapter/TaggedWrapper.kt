package app.ui.adapter

import NetworkStatusCallback
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.obvomex.baselibrary.utils.NetworkViewModel
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Holds one value whose type depends on kind: kind 1 holds the activity's NetworkViewModel, which
 * the registered network callback keeps up to date until the activity is destroyed. It also logs
 * how the billing setup ended.
 */
class TaggedWrapper(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : BillingClientStateListener {

    constructor(activity: BaseActivity, viewModel: NetworkViewModel) : this(viewModel, 1) {
        val connectivityManager =
            activity.getSystemService(
                Context.CONNECTIVITY_SERVICE,
            ) as ConnectivityManager
        val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
        val callback = NetworkStatusCallback(this)
        connectivityManager.registerNetworkCallback(
            networkRequest,
            callback,
        )
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) connectivityManager.unregisterNetworkCallback(callback)
        })
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is treated as success; any other code is logged as an error with its debug message.
        if (billingResult.responseCode == 0) {
            Log.d("BillingClient", "BillingClient setup finished successfully.")
        } else {
            SentryLogcatAdapter.e("BillingClient", "Error during BillingClient setup: ${billingResult.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
