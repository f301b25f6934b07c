package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ContentRepository
import app.remote.CustomDataWebviewRequest
import app.remote.PostDetailsRequest
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/** View model of the web pages. */
class WebviewViewModel(val repository: ContentRepository) : ViewModel() {
    val customWebview = MutableLiveData<Resource<Any?>>()
    val postDetails = MutableLiveData<Resource<Any?>>()

    /** The custom web page at [url]. */
    fun loadCustomWebview(url: String) = viewModelScope.launch {
        customWebview.value = io { CustomDataWebviewRequest(repository, url)() }
    }

    /** The post [id] from [url], for its link. */
    fun loadPost(url: String, id: String) = viewModelScope.launch {
        postDetails.value = io { PostDetailsRequest(repository, url, hashMapOf("include[]" to id))() }
    }

    /** Runs [call] off the main thread (it may read the local database). */
    private suspend fun <T> io(call: suspend () -> T) = withContext(Dispatchers.IO) { safeApiCall(call) }
}
