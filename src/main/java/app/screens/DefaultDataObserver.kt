/*
 * Routes a Resource result from the default-data screen's loads to the fragment: success passes
 * the value on, and failure stops the swipe-refresh spinner.
 */
package app.screens

import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentDefaultErrorBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInventory
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/**
 * Observes the default-data screen's two loads. Without onSettingsLoaded it takes the default
 * data; with it, the app settings (services 5 and 6), after which onSettingsLoaded goes on.
 */
class DefaultDataObserver(val fragment: DefaultDataFragment, val onSettingsLoaded: DefaultDataProcessor? = null) : Function1<Resource<*>?, Unit> {
    /**
     * When onSettingsLoaded is set, every result goes to settingsLoaded and the default-data
     * branch below is skipped.
     */
    override fun invoke(it: Resource<*>?): Unit {
        if (onSettingsLoaded != null) {
            settingsLoaded(it)
            return
        }
        // A null result is ignored on this path.
        if (it != null) {
            when (it) {
                is Resource.Success -> {
                    // The flag is set before processDefaultData, so code run from it already sees
                    // IS_BASE_V2_ENABLED as true.
                    ApiInventory.IS_BASE_V2_ENABLED = true
                    fragment.processDefaultData(it.value as DefaultData)
                }
                else -> {
                    (fragment.getBinding() as FragmentDefaultErrorBinding).swipeRefresh.isRefreshing = false
                    System.out.println("-----------DefaultError------------")
                }
            }
        }
    }

    private fun settingsLoaded(p1: Any?) {
        // Unlike the default-data path, null is not tolerated: the non-null cast throws.
        val settingsData = p1 as Resource<*>
        if (settingsData is Resource.Success) {
            // Settings are stored as Gson JSON before the callback runs, so code started by the
            // callback can read them.
            ApiData.getInstance().setSettingsData(fragment.requireContext(), Gson().toJson(settingsData.value))
            onSettingsLoaded!!.invoke()

        } else  {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
