/*
 * Loads one named custom menu for the side menu and publishes it as a Resource. MenuLoader runs on
 * the IO dispatcher, and the result is set on the main thread.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.AppServices
import app.remote.MenuLoader
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** View model of the side menu: the store's custom menu (cached for offline use). */
class MenuViewModel(val repository: AppServices) : ViewModel() {
    val menuData = MutableLiveData<Resource<CustomMenu>>()

    fun loadMenu(url: String, menuName: String) = viewModelScope.launch {
        // Each call builds a new MenuLoader from the repository, the url and the menu name, and
        // only the load itself leaves the main thread.
        menuData.value = safeApiCall { withContext(Dispatchers.IO) { MenuLoader(repository, url, menuName, true).load() } }
    }
}
