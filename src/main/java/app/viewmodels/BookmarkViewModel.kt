package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.callbacks.safeApiCall
import app.paging.PostPagingSource
import app.remote.BookmarkRepository
import app.remote.RemoveBookmarkRequest
import app.screens.BookmarksFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/** View model of the bookmarks. */
class BookmarkViewModel(val repository: BookmarkRepository) : ViewModel() {
    /** The bookmarked posts [ids] of [url], 20 a page; offline from the cache. */
    fun bookmarks(url: String, ids: ArrayList<Long>, listener: BookmarksFragment, token: String) =
        Pager(PagingConfig(20)) {
            PostPagingSource(
                repository, url, hashMapOf("include" to ids.joinToString(",")), listener, true, true, true,
                ids, ids, token
            )
        }.flow.cachedIn(viewModelScope)

    /** Takes [ids] off the user's bookmarks on the store and clears their local flag. */
    fun removeBookmarks(url: String, ids: ArrayList<Long>, auth: String) = viewModelScope.launch {
        io { RemoveBookmarkRequest(repository, url, auth, hashMapOf<String, Any?>("post_ids" to ids))() }
    }

    /** Runs [call] off the main thread (it may read the local database). */
    private suspend fun <T> io(call: suspend () -> T) = withContext(Dispatchers.IO) { safeApiCall(call) }
}
