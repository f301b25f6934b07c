/*
 * Loads the home screen's dashboard through a DashboardRepository built on each call from the API,
 * a network manager and the app database, and publishes it as a Resource. The loader runs on the
 * IO dispatcher, and the result is set back on the main thread.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ApiRepository
import app.remote.DashboardRepository
import app.remote.asyncDashboardLoader
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** View model of the home screen: its sections (the async dashboard; cached for offline use). */
class HomeViewModel(val repository: ApiRepository) : ViewModel() {
    val dashboard = MutableLiveData<Resource<DashboardData?>>()

    fun loadDashboard(context: Context, url: String) = viewModelScope.launch {
        // The application context is used so that the network manager and database built below
        // keep no reference to the calling Activity.
        val app = context.applicationContext
        // A new loader is built on every call; nothing is kept between loads.
        val loader = DashboardRepository(repository.api, NetworkManager(app), AppDatabase.getDatabase(app))
        // withContext moves only the loader onto IO; the assignment runs after it returns, on
        // viewModelScope's main dispatcher, as LiveData.value requires.
        dashboard.value = safeApiCall { withContext(Dispatchers.IO) { loader.asyncDashboardLoader(url) } }
    }
}
