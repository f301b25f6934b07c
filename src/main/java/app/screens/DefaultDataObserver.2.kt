package app.screens

import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

class DefaultDataObserver(val fragment: DefaultDataFragment, val onSettingsLoaded: StartupAdsAction) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val settingsData = p1 as Resource<DefaultData>
        // Settings are saved as JSON before onSettingsLoaded runs, so the action can read them
        // back. Any other result only stops the refresh spinner.
        if (settingsData is Resource.Success) {
            ApiData.getInstance().setSettingsData(fragment.requireContext(), Gson().toJson(settingsData.value))
            onSettingsLoaded.invoke()

        } else  {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
