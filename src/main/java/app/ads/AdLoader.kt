package app.ads

import android.app.Activity
import android.widget.LinearLayout
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/**
 * Shows the store's ads of a screen (its placement, e.g. "post_cat") above or below its content.
 * The ads SDK is not to be had here, so no ad loads and both places stay empty.
 */
class AdLoader(private val activity: Activity) {
    fun showAds(activity: Activity, defaultData: DefaultData, placement: String, top: LinearLayout, bottom: LinearLayout) {
        top.removeAllViews()
        bottom.removeAllViews()
    }
}
