package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import android.text.Html
import app.callbacks.safeApiCall
import app.remote.AddBookmarkCall
import app.remote.BookmarkRemover
import app.remote.PageDetailsLoader
import app.remote.PostDetailsFetcher
import app.remote.PostRepository
import app.remote.RelatedPostsFetcher
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.pageDetailResponse.PageDetailResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/** View model of the post and page details. */
class DetailsViewModel(val repository: PostRepository) : ViewModel() {
    val postDetails = MutableLiveData<Resource<Any?>>()
    val pageDetails = MutableLiveData<Resource<PageDetailResponse>>()
    /** The user's bookmarks as the store last gave them. */
    val bookmarkResponse = MutableLiveData<Resource<ArrayList<*>?>>()
    var bookmarkData: ArrayList<Long> = ArrayList()
    /** Posts related to the one shown. */
    val flow = MutableStateFlow(PagingData.empty<AMSPostListValue>())
    val stateFlow get() = flow

    /** The post [id] from [url] (first of the answer); offline from the cache. */
    fun loadPost(url: String, id: String) = viewModelScope.launch {
        postDetails.value = io {
            PostDetailsFetcher(repository, url, hashMapOf("include[]" to id)).fetch()?.firstOrNull()
        }
    }

    fun loadPage(url: String, id: String, title: String) = viewModelScope.launch {
        pageDetails.value = io { PageDetailsLoader(repository, url, id, title).load() }
    }

    /** Posts sharing a category or tag with post [id]; with [withDate], each with its date. */
    fun loadRelated(url: String, id: String, withDate: Boolean) = viewModelScope.launch {
        val result = io { RelatedPostsFetcher(repository, "$url/$id/related", hashMapOf()).fetch() }
        if (result is Resource.Success) flow.value = PagingData.from(result.value.orEmpty().map {
            AMSPostListValue().apply {
                itemId = it.id.toString()
                itemTitle = Html.fromHtml(it.title?.rendered ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
                itemImageUrl = it.featuredImageSource
                dateString = it.date
                showDate = withDate
                webLink = it.link
            }
        })
    }

    /** Adds ([add]) or removes post [id] on the user's bookmarks at [url]; the local flag follows. */
    fun setBookmark(url: String, auth: String, id: Long, add: Boolean) = viewModelScope.launch {
        val body = hashMapOf<String, Any>("post_ids" to arrayListOf(id))
        bookmarkResponse.value = io {
            if (add) AddBookmarkCall(repository, url, auth, body)() else BookmarkRemover(repository, url, auth, body).remove()
        }
    }

    /** Runs [call] off the main thread (it may read the local database). */
    private suspend fun <T> io(call: suspend () -> T) = withContext(Dispatchers.IO) { safeApiCall(call) }
}
