// Stand-in for the app's ad loader over Google's mobile ads SDK (app-open, interstitial and
// native ads), which is not served here. No ad can load without the SDK and its ad server, so
// every request ends in the failure path and the caller's flow goes on.
package app.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout

class NativeAdLoader {
    /** The ad unit the next initialiseAd requests. */
    var adunitId: String? = null

    /** An interstitial that loaded and was not shown yet; none ever loads here. */
    private var loaded = false

    /** Requests the app-open/interstitial ad of adunitId; the listener hears that it failed. */
    fun initialiseAd(requireActivity: Activity, adLoadingListener: AdLoadingListener) {
        Log.i(TAG, "ad unit $adunitId for ${requireActivity.javaClass.simpleName}: no ads SDK, not loaded")
        loaded = false
        adLoadingListener.adLoadingFailed()
    }

    /** Shows the loaded interstitial, then runs onDismissed; with none loaded it runs at once. */
    fun showInterstitial(activity: Activity, onDismissed: () -> Unit) {
        if (!loaded) Log.i(TAG, "no interstitial loaded in ${activity.javaClass.simpleName}")
        onDismissed()
    }

    /** Shows the loaded ad, then runs onDone; with none loaded it runs at once. */
    fun showAd(activity: Activity, onDone: () -> Unit) = showInterstitial(activity, onDone)

    /** Loads a native ad of unitId into the top or bottom slot (by position); the slots stay empty. */
    fun load(
        activity: Activity, unitId: String, position: String, top: LinearLayout, bottom: LinearLayout,
        isGrid: Boolean, onFailed: () -> Unit
    ) {
        Log.i(TAG, "native ad $unitId ($position) in ${activity.javaClass.simpleName}: not loaded")
        (if (position.equals("top", ignoreCase = true)) top else bottom).visibility = View.GONE
        onFailed()
    }

    companion object {
        const val TAG = "NativeAdLoader"
    }
}
