package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.AllBlogCategoriesLoader
import app.remote.AppRepository
import app.remote.CustomPageRepository
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/** View model of the category pages. */
class CategoryViewModel(val repository: AppRepository) : ViewModel() {
    val categoriesResponse = MutableLiveData<Resource<Any>>()
    val customPostsResponse = MutableLiveData<Resource<Any>>()

    /** Blog categories (with their children), from the cache when offline. */
    fun getAllCategories(url: String) = viewModelScope.launch {
        categoriesResponse.value = io {
            AllBlogCategoriesLoader(CustomPageRepository(repository.api, repository.database, repository.networkManager), url)()
        }
    }

    /** Terms of a custom taxonomy (children of a term when the url ends with its id). */
    fun getCustomPosts(url: String) = viewModelScope.launch {
        customPostsResponse.value = io { repository.api.getAllBlogCategories(url, repository.getHeaders())!! }
    }

    /** Runs [call] off the main thread (it may read the local database). */
    private suspend fun <T> io(call: suspend () -> T) = withContext(Dispatchers.IO) { safeApiCall(call) }
}
