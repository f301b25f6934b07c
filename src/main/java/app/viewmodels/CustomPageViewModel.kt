package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ContentRepository2
import app.remote.CustomPageLoader
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/** View model of the custom pages. */
class CustomPageViewModel(val repository: ContentRepository2) : ViewModel() {
    val customPageList = MutableLiveData<Resource<Any?>>()

    /** The terms listed at [url]. */
    fun loadCustomPages(url: String) = viewModelScope.launch {
        customPageList.value = io { CustomPageLoader(repository, url)() }
    }

    /** Runs [call] off the main thread (it may read the local database). */
    private suspend fun <T> io(call: suspend () -> T) = withContext(Dispatchers.IO) { safeApiCall(call) }
}
