/*
 * Runs once default data is ready: it starts the dashboard fetch for some service values, stores
 * any advertisement data in ApiData, then either shows app-open ads or routes onward.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import app.viewmodels.DashboardViewModel

class DefaultDataProcessor(private val defaultData: DefaultData, nextScreen: String, private val fragment: DefaultDataFragment) :
    Function0<Unit> {
    override fun invoke() {
        // Only services 4, 5 and 6 fetch, and only when the async dashboard entry exists.
        if (defaultData.service == 4 || defaultData.service == 5 || defaultData.service == 6) {
            defaultData.api_version_info?.api_ams_wc_get_async_dashboard?.let {
                fragment.getViewModel().fetchDashboardData(it.apiUrl)
            }
        }

        // Check if there is any advertisement data
        defaultData.theme?.app_monetization?.app_monetization_data?.let {
            ApiData.instance.setAdvertisementsData(fragment.requireContext(),
                it
            )
            // The status match ignores case, but the type match does not.
            val appOpenAds = defaultData.theme?.app_monetization?.app_monetization_data?.filter { item ->
                item.ad_status.equals("active", ignoreCase = true) && item.type == "app_open"
            }
            if (!appOpenAds.isNullOrEmpty()) {
                DefaultDataFragment.showInterstitial(0, ArrayList(appOpenAds), fragment, defaultData)
            } else {
                DefaultDataFragment.routeAfterLaunch(fragment, defaultData)
            }
        } ?: run {
            DefaultDataFragment.routeAfterLaunch(fragment, defaultData)
        }

    }
}
