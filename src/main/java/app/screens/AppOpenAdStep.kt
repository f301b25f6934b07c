/*
 * Walks a chain of splash steps over a list of monetization items. Mode 1 shows an ad through the
 * fragment's loader and passes a mode 0 step as the continuation. Mode 0 moves to the next index
 * or, at the last index, hands the default data to onStepsCompleted.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AppMonetizationDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

class AppOpenAdStep private constructor(
    val mode: Int,
    val fragment: SplashFragment,
    val index: Int,
    val list: ArrayList<AppMonetizationDataItem>,
    val data: DefaultData
) : () -> Unit {

    /**
     * Argument order alone picks the mode: fragment first gives mode 1, index first gives mode 0.
     */
    constructor(fragment: SplashFragment, i: Int, addressDetails: ArrayList<AppMonetizationDataItem>, data: DefaultData): this(1, fragment, i, addressDetails, data)
    constructor(i: Int, addressDetails: ArrayList<AppMonetizationDataItem>, fragment: SplashFragment, data: DefaultData): this(0, fragment, i, addressDetails, data)

    override fun invoke() {
        when (mode) {
            // Moves on to the next step, or finishes after the last one
            0 -> {
                // With a list of three items, index 2 completes, while indices 0 and 1 show step
                // index + 1.
                if (index == list.size - 1) {
                    fragment.onStepsCompleted(data)
                } else {
                    fragment.showStep(index + 1, list, data)
                }
            }
            // Shows the ad first and moves on to the next step afterwards
            else -> {
                fragment.nativeAdLoader.showAd(fragment.requireActivity(), AppOpenAdStep(index, list, fragment, data))
            }
        }
    }
}
