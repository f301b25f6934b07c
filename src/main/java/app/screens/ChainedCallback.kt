/*
 * Continuation for a sequential ad chain, so the ads in a list are shown or loaded one index after
 * another. The constructor used picks a mode. Modes 0 and 1 take a DefaultDataFragment: mode 0
 * either ends the chain or shows the next interstitial, and mode 1 shows the current one with a
 * mode-0 callback. Mode 2 asks an AdLoader for the next index.
 */
package app.screens

import androidx.fragment.app.FragmentActivity
import app.ads.AdLoader
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AppMonetizationDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/**
 * owner and data are held as Any and cast by mode, so each mode relies on the pairing its
 * constructor set up.
 */
class ChainedCallback private constructor(
    private val mode: Int,
    private val index: Int,
    private val list: ArrayList<*>,
    private val owner: Any,   // DefaultDataFragment or AdLoader
    private val data: Any     // DefaultData or FragmentActivity
) : () -> Unit {

    /**
     * The two DefaultDataFragment constructors take the same types in a different order, and that
     * order alone selects mode 0 or mode 1.
     */
    constructor(index: Int, list: ArrayList<*>, owner: DefaultDataFragment, data: DefaultData) :
        this(0, index, list, owner, data)

    constructor(owner: DefaultDataFragment, index: Int, list: ArrayList<*>, data: DefaultData) :
        this(1, index, list, owner, data)

    constructor(owner: AdLoader, activity: FragmentActivity, list: ArrayList<*>, index: Int) :
        this(2, index, list, owner, activity)

    override fun invoke() {
        when (mode) {
            // Example: with three items, index 2 is the last, so the chain ends in
            // routeAfterLaunch, while index 0 shows the interstitial at index 1.
            0 -> {
                val lastIndex = list.size - 1
                val fragment = owner as DefaultDataFragment
                if (index == lastIndex) {
                    DefaultDataFragment.routeAfterLaunch(fragment, data as DefaultData)
                } else {
                    DefaultDataFragment.showInterstitial(index + 1, list as ArrayList<AppMonetizationDataItem>, fragment, data as DefaultData)
                }
            }
            // Passes a mode-0 callback for the same index to showInterstitial, so the end-of-list
            // check above is what runs through that callback.
            1 -> {
                val f = owner as DefaultDataFragment
                f.interstitialAd.showInterstitial(
                    f.requireActivity(),
                    ChainedCallback(index, list, f, data as DefaultData)
                )
            }
            else -> {
                (owner as AdLoader).load(data as FragmentActivity, list, index + 1)
            }
        }
    }
}
