package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.safeApiCall
import app.remote.AdminLogoutCall
import app.remote.AdminRequestService
import app.remote.AppsFetchCall
import com.galrerel.cherokee.index.citizen.co.za.interfaces.AllAppsListener
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** View model of the "my apps" chooser. */
class MyAppsViewModel(val repository: AdminRequestService) : ViewModel() {
    var listener: AllAppsListener? = null

    /** The admin-logout result. */
    val data = MutableLiveData<Resource<*>>()

    /** The search text; the app list is fetched again whenever it changes. */
    val queryFlow = MutableStateFlow("")
    var query: String
        get() = queryFlow.value
        set(value) {
            queryFlow.value = value
        }

    /** The loader now showing the apps (list or grid). */
    var loadJob: Job? = null

    /** The admin's apps whose name contains query. */
    suspend fun fetchApps(query: String) = safeApiCall { AppsFetchCall(repository, hashMapOf("search" to query)).call() }

    suspend fun logout() {
        data.value = safeApiCall { AdminLogoutCall(repository).call() }
    }
}
