/*
 * Loads what the app needs at start: the store's default data, its settings and the home
 * dashboard, each into its own LiveData as a Resource from safeApiCall. The three methods launch
 * independently on viewModelScope, so their answers may arrive in any order. fetchDashboardData
 * builds a fresh DashboardRepository from the application on each call.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ApiRepository
import app.remote.DashboardRepository
import app.remote.GetAppSettingsCall
import app.remote.GetDefaultDataCall
import app.remote.asyncDashboardLoader
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardData
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** View model of the default-data screen: the store configuration, its settings and dashboard. */
class DashboardViewModel(val repository: ApiRepository, application: Application) : AndroidViewModel(application) {
    val defaultDataLiveData = MutableLiveData<Resource<DefaultData?>>()
    /**
     * Despite its name, this holds the answer of getAllSettings, not the default data.
     */
    val defaultDataResult = MutableLiveData<Resource<SettingsData?>>()
    val dashboardData = MutableLiveData<Resource<DashboardData?>>()

    fun getDefaultData(url: String) = viewModelScope.launch {
        defaultDataLiveData.value = safeApiCall { GetDefaultDataCall(repository, url)() }
    }

    fun getAllSettings(url: String) = viewModelScope.launch {
        defaultDataResult.value = safeApiCall { GetAppSettingsCall(repository, url)() }
    }

    /** Loads the home sections; the loader keeps them in the local database for offline use. */
    fun fetchDashboardData(url: String) = viewModelScope.launch {
        val app = getApplication<Application>()
        val loader = DashboardRepository(repository.api, NetworkManager(app), AppDatabase.getDatabase(app))
        // withContext sits inside safeApiCall's block, so only the load leaves the main thread and
        // the LiveData is set back on it.
        dashboardData.value = safeApiCall { withContext(Dispatchers.IO) { loader.asyncDashboardLoader(url) } }
    }
}
