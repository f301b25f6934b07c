// Stand-in for the app's placement ad loader over Google's mobile ads SDK, which is not served
// here. It walks the store's ad units for a placement one after another; none loads, so it ends
// after the last unit with the ad slots empty.
package app.ads

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.screens.ChainedCallback
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AppMonetizationDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

class AdLoader(private val activity: FragmentActivity) {

    /** Loads the active ad units of placement (the ad type) into the top/bottom slots. */
    fun showAds(activity: FragmentActivity, defaultData: DefaultData?, placement: String, top: LinearLayout, bottom: LinearLayout) {
        top.visibility = View.GONE
        bottom.visibility = View.GONE
        val units = defaultData?.theme?.app_monetization?.app_monetization_data.orEmpty()
            .filter { it.type == placement && it.ad_status.equals("active", ignoreCase = true) }
        if (units.isNotEmpty()) load(activity, ArrayList(units), 0)
    }

    fun load(activity: FragmentActivity, defaultData: DefaultData?, placement: String, top: LinearLayout, bottom: LinearLayout) =
        showAds(activity, defaultData, placement, top, bottom)

    /** Requests unit index of list; on its failure the chain moves to the next unit. */
    fun load(activity: FragmentActivity, list: ArrayList<*>, index: Int) {
        if (index >= list.size) return
        val unit = list[index] as AppMonetizationDataItem
        Log.i(NativeAdLoader.TAG, "ad unit ${unit.android_ad_unit_id} in ${activity.javaClass.simpleName}: not loaded")
        ChainedCallback(this, activity, list, index).invoke()
    }
}
